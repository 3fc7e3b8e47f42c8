/**
 * Declares 256 abstract methods named method_0 through method_255 with no gaps. Each one is public
 * by default, returns void and takes five int parameters, and the type has no default, static or
 * constant members. A concrete class that implements it must give a body for every one of the 256,
 * so adding or renaming a declaration breaks every such class. Because it has more than one
 * abstract method, it is not a functional interface and cannot be the target of a lambda or method
 * reference.
 */
public interface MaxInterfaceMeth256 {

  /**
   * The parameter names i to m are not part of the signature, so an implementation may rename
   * them. Only the order and the five int types must match for an override.
   */
  void method_0(int i,int j,int k,int l,int m);

  void method_1(int i,int j,int k,int l,int m);

  void method_2(int i,int j,int k,int l,int m);

  void method_3(int i,int j,int k,int l,int m);

  /**
   * method_0 through method_4 match MaxInterfaceMeth5 in name and parameter list, so a class
   * implementing both interfaces needs only one body for each of these five.
   */
  void method_4(int i,int j,int k,int l,int m);

  /**
   * From here on, the names exist only in this interface, so implementing MaxInterfaceMeth5 alone
   * never requires these methods.
   */
  void method_5(int i,int j,int k,int l,int m);

  void method_6(int i,int j,int k,int l,int m);

  void method_7(int i,int j,int k,int l,int m);

  void method_8(int i,int j,int k,int l,int m);

  void method_9(int i,int j,int k,int l,int m);

  void method_10(int i,int j,int k,int l,int m);

  void method_11(int i,int j,int k,int l,int m);

  void method_12(int i,int j,int k,int l,int m);

  void method_13(int i,int j,int k,int l,int m);

  void method_14(int i,int j,int k,int l,int m);

  void method_15(int i,int j,int k,int l,int m);

  void method_16(int i,int j,int k,int l,int m);

  void method_17(int i,int j,int k,int l,int m);

  void method_18(int i,int j,int k,int l,int m);

  void method_19(int i,int j,int k,int l,int m);

  void method_20(int i,int j,int k,int l,int m);

  void method_21(int i,int j,int k,int l,int m);

  void method_22(int i,int j,int k,int l,int m);

  void method_23(int i,int j,int k,int l,int m);

  void method_24(int i,int j,int k,int l,int m);

  void method_25(int i,int j,int k,int l,int m);

  void method_26(int i,int j,int k,int l,int m);

  void method_27(int i,int j,int k,int l,int m);

  void method_28(int i,int j,int k,int l,int m);

  void method_29(int i,int j,int k,int l,int m);

  void method_30(int i,int j,int k,int l,int m);

  void method_31(int i,int j,int k,int l,int m);

  void method_32(int i,int j,int k,int l,int m);

  void method_33(int i,int j,int k,int l,int m);

  void method_34(int i,int j,int k,int l,int m);

  void method_35(int i,int j,int k,int l,int m);

  void method_36(int i,int j,int k,int l,int m);

  void method_37(int i,int j,int k,int l,int m);

  void method_38(int i,int j,int k,int l,int m);

  void method_39(int i,int j,int k,int l,int m);

  void method_40(int i,int j,int k,int l,int m);

  void method_41(int i,int j,int k,int l,int m);

  void method_42(int i,int j,int k,int l,int m);

  void method_43(int i,int j,int k,int l,int m);

  void method_44(int i,int j,int k,int l,int m);

  void method_45(int i,int j,int k,int l,int m);

  void method_46(int i,int j,int k,int l,int m);

  void method_47(int i,int j,int k,int l,int m);

  void method_48(int i,int j,int k,int l,int m);

  void method_49(int i,int j,int k,int l,int m);

  void method_50(int i,int j,int k,int l,int m);

  void method_51(int i,int j,int k,int l,int m);

  void method_52(int i,int j,int k,int l,int m);

  void method_53(int i,int j,int k,int l,int m);

  void method_54(int i,int j,int k,int l,int m);

  void method_55(int i,int j,int k,int l,int m);

  void method_56(int i,int j,int k,int l,int m);

  void method_57(int i,int j,int k,int l,int m);

  void method_58(int i,int j,int k,int l,int m);

  void method_59(int i,int j,int k,int l,int m);

  void method_60(int i,int j,int k,int l,int m);

  void method_61(int i,int j,int k,int l,int m);

  void method_62(int i,int j,int k,int l,int m);

  void method_63(int i,int j,int k,int l,int m);

  void method_64(int i,int j,int k,int l,int m);

  void method_65(int i,int j,int k,int l,int m);

  void method_66(int i,int j,int k,int l,int m);

  void method_67(int i,int j,int k,int l,int m);

  void method_68(int i,int j,int k,int l,int m);

  void method_69(int i,int j,int k,int l,int m);

  void method_70(int i,int j,int k,int l,int m);

  void method_71(int i,int j,int k,int l,int m);

  void method_72(int i,int j,int k,int l,int m);

  void method_73(int i,int j,int k,int l,int m);

  void method_74(int i,int j,int k,int l,int m);

  void method_75(int i,int j,int k,int l,int m);

  void method_76(int i,int j,int k,int l,int m);

  void method_77(int i,int j,int k,int l,int m);

  void method_78(int i,int j,int k,int l,int m);

  void method_79(int i,int j,int k,int l,int m);

  void method_80(int i,int j,int k,int l,int m);

  void method_81(int i,int j,int k,int l,int m);

  void method_82(int i,int j,int k,int l,int m);

  void method_83(int i,int j,int k,int l,int m);

  void method_84(int i,int j,int k,int l,int m);

  void method_85(int i,int j,int k,int l,int m);

  void method_86(int i,int j,int k,int l,int m);

  void method_87(int i,int j,int k,int l,int m);

  void method_88(int i,int j,int k,int l,int m);

  void method_89(int i,int j,int k,int l,int m);

  void method_90(int i,int j,int k,int l,int m);

  void method_91(int i,int j,int k,int l,int m);

  void method_92(int i,int j,int k,int l,int m);

  void method_93(int i,int j,int k,int l,int m);

  void method_94(int i,int j,int k,int l,int m);

  void method_95(int i,int j,int k,int l,int m);

  void method_96(int i,int j,int k,int l,int m);

  void method_97(int i,int j,int k,int l,int m);

  void method_98(int i,int j,int k,int l,int m);

  void method_99(int i,int j,int k,int l,int m);

  void method_100(int i,int j,int k,int l,int m);

  void method_101(int i,int j,int k,int l,int m);

  void method_102(int i,int j,int k,int l,int m);

  void method_103(int i,int j,int k,int l,int m);

  void method_104(int i,int j,int k,int l,int m);

  void method_105(int i,int j,int k,int l,int m);

  void method_106(int i,int j,int k,int l,int m);

  void method_107(int i,int j,int k,int l,int m);

  void method_108(int i,int j,int k,int l,int m);

  void method_109(int i,int j,int k,int l,int m);

  void method_110(int i,int j,int k,int l,int m);

  void method_111(int i,int j,int k,int l,int m);

  void method_112(int i,int j,int k,int l,int m);

  void method_113(int i,int j,int k,int l,int m);

  void method_114(int i,int j,int k,int l,int m);

  void method_115(int i,int j,int k,int l,int m);

  void method_116(int i,int j,int k,int l,int m);

  void method_117(int i,int j,int k,int l,int m);

  void method_118(int i,int j,int k,int l,int m);

  void method_119(int i,int j,int k,int l,int m);

  void method_120(int i,int j,int k,int l,int m);

  void method_121(int i,int j,int k,int l,int m);

  void method_122(int i,int j,int k,int l,int m);

  void method_123(int i,int j,int k,int l,int m);

  void method_124(int i,int j,int k,int l,int m);

  void method_125(int i,int j,int k,int l,int m);

  void method_126(int i,int j,int k,int l,int m);

  void method_127(int i,int j,int k,int l,int m);

  void method_128(int i,int j,int k,int l,int m);

  void method_129(int i,int j,int k,int l,int m);

  void method_130(int i,int j,int k,int l,int m);

  void method_131(int i,int j,int k,int l,int m);

  void method_132(int i,int j,int k,int l,int m);

  void method_133(int i,int j,int k,int l,int m);

  void method_134(int i,int j,int k,int l,int m);

  void method_135(int i,int j,int k,int l,int m);

  void method_136(int i,int j,int k,int l,int m);

  void method_137(int i,int j,int k,int l,int m);

  void method_138(int i,int j,int k,int l,int m);

  void method_139(int i,int j,int k,int l,int m);

  void method_140(int i,int j,int k,int l,int m);

  void method_141(int i,int j,int k,int l,int m);

  void method_142(int i,int j,int k,int l,int m);

  void method_143(int i,int j,int k,int l,int m);

  void method_144(int i,int j,int k,int l,int m);

  void method_145(int i,int j,int k,int l,int m);

  void method_146(int i,int j,int k,int l,int m);

  void method_147(int i,int j,int k,int l,int m);

  void method_148(int i,int j,int k,int l,int m);

  void method_149(int i,int j,int k,int l,int m);

  void method_150(int i,int j,int k,int l,int m);

  void method_151(int i,int j,int k,int l,int m);

  void method_152(int i,int j,int k,int l,int m);

  void method_153(int i,int j,int k,int l,int m);

  void method_154(int i,int j,int k,int l,int m);

  void method_155(int i,int j,int k,int l,int m);

  void method_156(int i,int j,int k,int l,int m);

  void method_157(int i,int j,int k,int l,int m);

  void method_158(int i,int j,int k,int l,int m);

  void method_159(int i,int j,int k,int l,int m);

  void method_160(int i,int j,int k,int l,int m);

  void method_161(int i,int j,int k,int l,int m);

  void method_162(int i,int j,int k,int l,int m);

  void method_163(int i,int j,int k,int l,int m);

  void method_164(int i,int j,int k,int l,int m);

  void method_165(int i,int j,int k,int l,int m);

  void method_166(int i,int j,int k,int l,int m);

  void method_167(int i,int j,int k,int l,int m);

  void method_168(int i,int j,int k,int l,int m);

  void method_169(int i,int j,int k,int l,int m);

  void method_170(int i,int j,int k,int l,int m);

  void method_171(int i,int j,int k,int l,int m);

  void method_172(int i,int j,int k,int l,int m);

  void method_173(int i,int j,int k,int l,int m);

  void method_174(int i,int j,int k,int l,int m);

  void method_175(int i,int j,int k,int l,int m);

  void method_176(int i,int j,int k,int l,int m);

  void method_177(int i,int j,int k,int l,int m);

  void method_178(int i,int j,int k,int l,int m);

  void method_179(int i,int j,int k,int l,int m);

  void method_180(int i,int j,int k,int l,int m);

  void method_181(int i,int j,int k,int l,int m);

  void method_182(int i,int j,int k,int l,int m);

  void method_183(int i,int j,int k,int l,int m);

  void method_184(int i,int j,int k,int l,int m);

  void method_185(int i,int j,int k,int l,int m);

  void method_186(int i,int j,int k,int l,int m);

  void method_187(int i,int j,int k,int l,int m);

  void method_188(int i,int j,int k,int l,int m);

  void method_189(int i,int j,int k,int l,int m);

  void method_190(int i,int j,int k,int l,int m);

  void method_191(int i,int j,int k,int l,int m);

  void method_192(int i,int j,int k,int l,int m);

  void method_193(int i,int j,int k,int l,int m);

  void method_194(int i,int j,int k,int l,int m);

  void method_195(int i,int j,int k,int l,int m);

  void method_196(int i,int j,int k,int l,int m);

  void method_197(int i,int j,int k,int l,int m);

  void method_198(int i,int j,int k,int l,int m);

  void method_199(int i,int j,int k,int l,int m);

  void method_200(int i,int j,int k,int l,int m);

  void method_201(int i,int j,int k,int l,int m);

  void method_202(int i,int j,int k,int l,int m);

  void method_203(int i,int j,int k,int l,int m);

  void method_204(int i,int j,int k,int l,int m);

  void method_205(int i,int j,int k,int l,int m);

  void method_206(int i,int j,int k,int l,int m);

  void method_207(int i,int j,int k,int l,int m);

  void method_208(int i,int j,int k,int l,int m);

  void method_209(int i,int j,int k,int l,int m);

  void method_210(int i,int j,int k,int l,int m);

  void method_211(int i,int j,int k,int l,int m);

  void method_212(int i,int j,int k,int l,int m);

  void method_213(int i,int j,int k,int l,int m);

  void method_214(int i,int j,int k,int l,int m);

  void method_215(int i,int j,int k,int l,int m);

  void method_216(int i,int j,int k,int l,int m);

  void method_217(int i,int j,int k,int l,int m);

  void method_218(int i,int j,int k,int l,int m);

  void method_219(int i,int j,int k,int l,int m);

  void method_220(int i,int j,int k,int l,int m);

  void method_221(int i,int j,int k,int l,int m);

  void method_222(int i,int j,int k,int l,int m);

  void method_223(int i,int j,int k,int l,int m);

  void method_224(int i,int j,int k,int l,int m);

  void method_225(int i,int j,int k,int l,int m);

  void method_226(int i,int j,int k,int l,int m);

  void method_227(int i,int j,int k,int l,int m);

  void method_228(int i,int j,int k,int l,int m);

  void method_229(int i,int j,int k,int l,int m);

  void method_230(int i,int j,int k,int l,int m);

  void method_231(int i,int j,int k,int l,int m);

  void method_232(int i,int j,int k,int l,int m);

  void method_233(int i,int j,int k,int l,int m);

  void method_234(int i,int j,int k,int l,int m);

  void method_235(int i,int j,int k,int l,int m);

  void method_236(int i,int j,int k,int l,int m);

  void method_237(int i,int j,int k,int l,int m);

  void method_238(int i,int j,int k,int l,int m);

  void method_239(int i,int j,int k,int l,int m);

  void method_240(int i,int j,int k,int l,int m);

  void method_241(int i,int j,int k,int l,int m);

  void method_242(int i,int j,int k,int l,int m);

  void method_243(int i,int j,int k,int l,int m);

  void method_244(int i,int j,int k,int l,int m);

  void method_245(int i,int j,int k,int l,int m);

  void method_246(int i,int j,int k,int l,int m);

  void method_247(int i,int j,int k,int l,int m);

  void method_248(int i,int j,int k,int l,int m);

  void method_249(int i,int j,int k,int l,int m);

  void method_250(int i,int j,int k,int l,int m);

  void method_251(int i,int j,int k,int l,int m);

  void method_252(int i,int j,int k,int l,int m);

  void method_253(int i,int j,int k,int l,int m);

  void method_254(int i,int j,int k,int l,int m);

  /**
   * This is the last declaration; the suffixes run from 0 to 255, which gives the count of 256.
   */
  void method_255(int i,int j,int k,int l,int m);
}
