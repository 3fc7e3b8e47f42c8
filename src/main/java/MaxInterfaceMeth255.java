/**
 * Declares a contract of 255 abstract methods, method_0 through method_254, each taking five int
 * arguments and returning nothing. It holds no fields, constants, default or static methods, so it
 * carries no state and imposes no order of calls of its own. Every concrete class that implements
 * it must supply a body for all 255 methods. Because it has more than one abstract method, it
 * cannot be the target of a lambda or a method reference. The abstract modifier on the interface
 * itself is implicit in Java and changes nothing.
 */
public abstract interface MaxInterfaceMeth255
{
  /**
   * As with every member here, public and abstract are implicit for interface methods and could be
   * removed without changing meaning. The five ints are passed by value, so an implementation
   * cannot change the caller's variables.
   */
  public abstract void method_0(int first, int second, int third, int fourth, int fifth);
  
  /**
   * Parameter names are not part of the signature, so an implementing class may rename first
   * through fifth freely. Only the method name and the five int parameter types decide which
   * declaration it overrides.
   */
  public abstract void method_1(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_2(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_3(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_4(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_5(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_6(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_7(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_8(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_9(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_10(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_11(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_12(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_13(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_14(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_15(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_16(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_17(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_18(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_19(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_20(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_21(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_22(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_23(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_24(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_25(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_26(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_27(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_28(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_29(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_30(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_31(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_32(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_33(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_34(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_35(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_36(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_37(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_38(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_39(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_40(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_41(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_42(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_43(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_44(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_45(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_46(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_47(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_48(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_49(int first, int second, int third, int fourth, int fifth);
  
  /**
   * The return type is void, so any result from an implementation can reach the caller only
   * through side effects, such as fields or objects the implementing class holds, or through an
   * exception.
   */
  public abstract void method_50(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_51(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_52(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_53(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_54(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_55(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_56(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_57(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_58(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_59(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_60(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_61(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_62(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_63(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_64(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_65(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_66(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_67(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_68(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_69(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_70(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_71(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_72(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_73(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_74(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_75(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_76(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_77(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_78(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_79(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_80(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_81(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_82(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_83(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_84(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_85(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_86(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_87(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_88(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_89(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_90(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_91(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_92(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_93(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_94(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_95(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_96(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_97(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_98(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_99(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_100(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_101(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_102(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_103(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_104(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_105(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_106(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_107(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_108(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_109(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_110(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_111(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_112(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_113(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_114(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_115(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_116(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_117(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_118(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_119(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_120(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_121(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_122(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_123(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_124(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_125(int first, int second, int third, int fourth, int fifth);
  
  /**
   * Every name in the list is distinct, so overload resolution never has to choose between these
   * members. A call with byte, short or char arguments widens them to int, while long, float or
   * double arguments fail to compile without an explicit cast.
   */
  public abstract void method_126(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_127(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_128(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_129(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_130(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_131(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_132(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_133(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_134(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_135(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_136(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_137(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_138(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_139(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_140(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_141(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_142(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_143(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_144(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_145(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_146(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_147(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_148(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_149(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_150(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_151(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_152(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_153(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_154(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_155(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_156(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_157(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_158(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_159(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_160(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_161(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_162(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_163(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_164(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_165(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_166(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_167(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_168(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_169(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_170(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_171(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_172(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_173(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_174(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_175(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_176(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_177(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_178(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_179(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_180(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_181(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_182(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_183(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_184(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_185(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_186(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_187(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_188(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_189(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_190(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_191(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_192(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_193(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_194(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_195(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_196(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_197(int first, int second, int third, int fourth, int fifth);
  
  /**
   * Adding another abstract method to this list makes every existing implementing class fail to
   * compile until it provides a body. Adding a default method instead leaves those classes
   * compiling unchanged.
   */
  public abstract void method_198(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_199(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_200(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_201(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_202(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_203(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_204(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_205(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_206(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_207(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_208(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_209(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_210(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_211(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_212(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_213(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_214(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_215(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_216(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_217(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_218(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_219(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_220(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_221(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_222(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_223(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_224(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_225(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_226(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_227(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_228(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_229(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_230(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_231(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_232(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_233(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_234(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_235(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_236(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_237(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_238(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_239(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_240(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_241(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_242(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_243(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_244(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_245(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_246(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_247(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_248(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_249(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_250(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_251(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_252(int first, int second, int third, int fourth, int fifth);
  
  public abstract void method_253(int first, int second, int third, int fourth, int fifth);
  
  /**
   * This is the last declaration. The suffixes run from 0 to 254 with no gaps, so the member count
   * is one more than the highest suffix.
   */
  public abstract void method_254(int first, int second, int third, int fourth, int fifth);
}
