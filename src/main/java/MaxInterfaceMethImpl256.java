/**
 * Declares 256 public instance methods, method_0 to method_255, plus a main that does nothing;
 * each method takes five int arguments and returns at once without reading them. The class has no
 * fields and no declared constructor, so the compiler supplies a public no-argument one and every
 * instance is stateless. Because the class is not abstract, Java requires it to give a body to
 * each abstract method of MaxInterfaceMeth256. The methods here must therefore keep their exact
 * names, parameter lists and void return for the class to compile against that interface. Nothing
 * in the file calls any of them.
 */
public class MaxInterfaceMethImpl256 implements MaxInterfaceMeth256
{
/**
 * Ignores args entirely, so it returns normally whether args is empty, holds values or is null
 * when called directly; launching the class therefore ends without printing anything.
 */
public static void main(String[] args)
{
}

 /**
  * The empty body means the five ints are copied in by value and never read. Any value from
  * Integer.MIN_VALUE to Integer.MAX_VALUE is accepted with no check and no exception. The
  * semicolon after the closing brace is an empty declaration that Java permits in a class body,
  * and it has no effect.
  */
 public void method_0(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * The modifier public cannot be dropped here or on any sibling. Methods declared in an interface
  * are implicitly public, and an implementation with narrower access fails to compile if
  * MaxInterfaceMeth256 declares this method.
  */
 public void method_1(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_2(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_3(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * These are instance methods, not static ones. A static method cannot implement an interface
  * method, so adding static would break compilation for any method the interface declares.
  */
 public void method_4(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_5(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_6(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_7(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Callers may pass byte, short or char values, which widen to int implicitly. A long or double
  * argument needs an explicit cast, and a long such as 4294967297L cast to int arrives as 1.
  */
 public void method_8(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_9(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_10(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_11(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * The parameter names _int0 to _int4 repeat in every method without clashing because each
  * parameter list opens its own scope. Renaming them changes nothing for callers, since Java
  * matches an implementation by name and parameter types only.
  */
 public void method_12(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_13(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_14(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_15(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_16(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_17(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_18(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_19(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Argument expressions are evaluated left to right before the body is entered. Side effects in
  * them, such as i++ or a method call, still happen even though this body ignores the values; an
  * int overflow in them, such as Integer.MAX_VALUE + 1, wraps silently to Integer.MIN_VALUE before
  * the call.
  */
 public void method_20(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_21(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_22(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_23(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_24(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_25(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_26(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_27(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_28(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_29(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_30(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_31(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Every method name in the file is distinct, so no call here involves overload resolution.
  * Declaring a second method_32 with the same five int parameters would be a duplicate-method
  * compile error.
  */
 public void method_32(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_33(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_34(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_35(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_36(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_37(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_38(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_39(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_40(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_41(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_42(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_43(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_44(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_45(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_46(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_47(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Passing an Integer that is null makes the caller's automatic unboxing throw
  * NullPointerException before this method starts, so the empty body never sees that case.
  */
 public void method_48(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_49(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_50(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_51(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_52(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_53(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_54(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_55(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_56(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_57(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_58(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_59(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_60(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_61(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_62(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_63(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_64(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_65(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_66(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_67(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_68(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_69(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_70(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_71(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_72(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_73(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_74(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_75(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_76(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_77(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_78(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_79(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * The class and its methods are not final, so a subclass may override any of them, and calls
  * through a MaxInterfaceMeth256 or MaxInterfaceMethImpl256 reference would then reach the
  * subclass body instead.
  */
 public void method_80(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_81(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_82(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_83(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_84(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_85(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_86(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_87(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_88(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_89(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_90(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_91(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * No method reads or writes shared state, so any of them can be called concurrently from several
  * threads on one instance with no synchronization and no visible effect.
  */
 public void method_92(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_93(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_94(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_95(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_96(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_97(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_98(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_99(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_100(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_101(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_102(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_103(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_104(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_105(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_106(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_107(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_108(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_109(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_110(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_111(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * main is static, so calling one of these methods from it needs an instance first, for example
  * new MaxInterfaceMethImpl256(), which the implicit public constructor allows.
  */
 public void method_112(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_113(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_114(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_115(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_116(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_117(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_118(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_119(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_120(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_121(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_122(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_123(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_124(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_125(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_126(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_127(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * A caller holding a MaxInterfaceMeth256 reference reaches these bodies through virtual dispatch
  * at run time, so the only observable result of such a call is that it returns. Giving any body
  * real work changes the behaviour for every such caller.
  */
 public void method_128(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_129(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_130(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_131(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_132(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_133(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_134(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_135(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_136(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_137(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_138(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_139(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_140(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_141(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Reflection through getDeclaredMethods returns these methods in no specified order, so code that
  * looks them up that way must match on name rather than on position or numbering.
  */
 public void method_142(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_143(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_144(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_145(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_146(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_147(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_148(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_149(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_150(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_151(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_152(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_153(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_154(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_155(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_156(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_157(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_158(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_159(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_160(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_161(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * The return type must stay void. An implementation may narrow a reference return type
  * covariantly, but a void or primitive return must match exactly, so changing it here fails
  * compilation against a void interface declaration.
  */
 public void method_162(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_163(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_164(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_165(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_166(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_167(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_168(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_169(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_170(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_171(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_172(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_173(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_174(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_175(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_176(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_177(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * The class inherits equals and hashCode from Object, so two instances compare as unequal even
  * though neither holds any state.
  */
 public void method_178(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_179(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_180(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_181(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_182(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_183(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_184(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_185(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_186(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_187(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_188(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_189(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_190(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_191(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Adding a checked exception to a throws clause here fails compilation unless the interface
  * method declares a compatible one; unchecked exceptions may be thrown without any declaration.
  */
 public void method_192(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_193(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_194(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_195(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_196(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_197(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_198(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_199(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_200(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_201(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_202(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_203(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_204(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_205(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_206(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_207(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Every body is identical, so a call to any one of these methods behaves the same as a call to
  * any other: it returns immediately and changes nothing in the caller's arguments or in the
  * instance.
  */
 public void method_208(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_209(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_210(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_211(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_212(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_213(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_214(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_215(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_216(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_217(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_218(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_219(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_220(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_221(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * With numbering from method_0 through method_255, the class declares 256 such methods and main
  * in source, plus the no-argument constructor the compiler adds.
  */
 public void method_222(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_223(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_224(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_225(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_226(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_227(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_228(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_229(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_230(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_231(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_232(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_233(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_234(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_235(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_236(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_237(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_238(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_239(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * Because Java passes primitives by value, a future body that reassigned _int0 to _int4 would
  * still leave the caller's variables unchanged.
  */
 public void method_240(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_241(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_242(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_243(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_244(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_245(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_246(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_247(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_248(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_249(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_250(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_251(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_252(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_253(int _int0, int _int1, int _int2, int _int3, int _int4){};
 public void method_254(int _int0, int _int1, int _int2, int _int3, int _int4){};
 /**
  * method_255 closes the sequence. A further method added after it compiles on its own, but it is
  * reachable through a MaxInterfaceMeth256 reference only if the interface declares it as well.
  */
 public void method_255(int _int0, int _int1, int _int2, int _int3, int _int4){};

}
