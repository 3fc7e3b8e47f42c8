import java.util.Observable;
import java.util.Observer;

/*
 *
 * The implementation of this interface will have as many methods as possible
 *
 */
public class MaxInterfaceMethImpl255 implements MaxInterfaceMeth255, MaxInterfaceMeth254, Observer {
	/**
	 * Running this class does nothing and prints nothing. The args array is never read, so any
	 * number of arguments, including none, is accepted. No instance is created here, so none of
	 * the methods below runs from this entry point.
	 */
	public static void main(String[] args) {
	}

	/**
	 * This is the Observer callback, reached through Observable.notifyObservers. Neither o nor arg
	 * is read, so a null observable, a null payload or any other object is ignored. The class has
	 * no fields, so a notification leaves nothing changed. Observer declares update as public, so
	 * this method must stay public for the class to compile.
	 */
	public void update(Observable o, Object arg) {
		
		// Do Nothing
	}

	/**
	 * Every method_N has the same shape: five int parameters, a void result and an empty body. The
	 * bodies read nothing, so any values pass, including negatives, zero and Integer.MIN_VALUE,
	 * and a call has no effect beyond its own invocation. As an instance method, each call takes
	 * six parameter slots (the receiver plus five ints), well under the JVM limit of 255. The
	 * class is not abstract, so any of these signatures declared in MaxInterfaceMeth255 or
	 * MaxInterfaceMeth254 must stay here and stay public; deleting one or narrowing its access
	 * stops the class from compiling. A signature declared in both interfaces is satisfied by this
	 * single body.
	 */
	public void method_0(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_1(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_2(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_3(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_4(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_5(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_6(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_7(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_8(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_9(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	/**
	 * The methods come in blocks of ten (method_0 to method_9, method_10 to method_19, and so on),
	 * with a blank line between blocks. All of them share one parameter list, and Java cannot hold
	 * two methods with the same name and the same parameter types, so the numeric suffix is the
	 * only thing keeping each declaration distinct. A new method copied from one of these must get
	 * an unused number.
	 */
	public void method_10(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_11(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_12(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_13(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_14(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_15(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_16(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_17(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_18(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_19(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_20(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_21(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_22(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_23(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_24(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_25(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_26(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_27(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_28(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_29(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_30(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_31(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_32(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_33(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_34(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_35(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_36(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_37(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_38(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_39(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_40(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_41(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_42(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_43(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_44(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_45(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_46(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_47(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_48(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_49(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_50(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_51(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_52(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_53(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_54(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_55(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_56(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_57(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_58(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_59(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_60(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_61(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_62(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_63(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_64(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_65(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_66(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_67(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_68(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_69(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_70(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_71(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_72(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_73(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_74(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_75(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_76(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_77(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_78(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_79(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_80(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_81(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_82(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_83(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_84(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_85(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_86(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_87(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_88(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_89(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_90(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_91(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_92(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_93(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_94(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_95(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_96(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_97(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_98(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_99(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_100(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_101(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_102(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_103(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_104(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_105(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_106(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_107(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_108(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_109(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_110(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_111(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_112(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_113(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_114(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_115(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_116(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_117(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_118(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_119(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_120(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_121(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_122(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_123(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_124(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_125(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_126(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_127(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_128(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_129(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_130(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_131(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_132(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_133(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_134(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_135(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_136(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_137(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_138(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_139(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_140(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_141(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_142(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_143(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_144(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_145(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_146(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_147(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_148(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_149(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_150(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_151(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_152(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_153(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_154(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_155(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_156(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_157(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_158(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_159(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_160(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_161(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_162(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_163(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_164(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_165(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_166(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_167(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_168(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_169(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_170(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_171(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_172(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_173(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_174(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_175(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_176(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_177(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_178(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_179(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_180(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_181(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_182(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_183(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_184(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_185(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_186(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_187(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_188(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_189(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_190(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_191(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_192(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_193(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_194(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_195(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_196(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_197(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_198(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_199(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_200(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_201(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_202(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_203(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_204(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_205(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_206(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_207(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_208(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_209(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_210(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_211(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_212(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_213(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_214(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_215(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_216(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_217(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_218(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_219(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_220(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_221(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_222(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_223(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_224(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_225(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_226(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_227(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_228(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_229(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_230(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_231(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_232(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_233(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_234(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_235(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_236(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_237(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_238(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_239(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	public void method_240(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_241(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_242(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_243(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_244(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_245(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_246(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_247(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_248(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_249(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

	/**
	 * The last block holds only five methods, method_250 to method_254. Counting from 0, that
	 * gives 255 method_N methods in all: 25 full blocks of ten plus these five. With main and
	 * update, the class declares 257 methods.
	 */
	public void method_250(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_251(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_252(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_253(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}
	public void method_254(int i1, int i2, int i3, int i4, int i5){
		// Do nothing		
	}

}
