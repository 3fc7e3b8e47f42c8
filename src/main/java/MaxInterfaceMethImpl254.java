/**
 * Defines a class with no fields that implements MaxInterfaceMeth254 through 254 overrides,
 * method_0 through method_253. Each override has the same shape: it takes five int parameters,
 * never reads them, and prints its own name as one line on standard output. main creates one
 * instance and calls only method_253, so running the class prints the single line "method_253".
 * The class has no state, so the methods do not depend on each other or on the order in which they
 * are called. The class is concrete, so the compiler requires a body here for every abstract
 * method of MaxInterfaceMeth254.
 */
public class MaxInterfaceMethImpl254 implements MaxInterfaceMeth254 {
    /**
     * The args array is never read, so command-line input has no effect. Control goes to one
     * method only: none of the other 253 overrides runs when the class is started as a program.
     */
    public static void main(String[] args) {
        // The literals 0 to 4 bind in order to first through fifth. method_253 ignores all five,
        // so passing 9, 9, 9, 9, 9 would print the same line. The instance is created for this one
        // call and is not kept.
        new MaxInterfaceMethImpl254().method_253(0, 1, 2, 3, 4);
    }

    @Override
    public void method_0(int first, int second, int third, int fourth, int fifth) {
        // println adds the platform line separator after the text, so each call writes exactly one
        // line. The printed text is the method's own name, which ties each output line to the
        // method that produced it.
        System.out.println("method_0");
    }

    @Override
    public void method_1(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_1");
    }

    /**
     * The methods are ordered by their names as strings, not by number. "method_10" follows
     * "method_1" because it extends that name, and "method_100" follows "method_10" for the same
     * reason. The next name after "method_109" is therefore "method_11".
     */
    @Override
    public void method_10(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_10");
    }

    @Override
    public void method_100(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_100");
    }

    @Override
    public void method_101(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_101");
    }

    @Override
    public void method_102(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_102");
    }

    @Override
    public void method_103(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_103");
    }

    @Override
    public void method_104(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_104");
    }

    @Override
    public void method_105(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_105");
    }

    @Override
    public void method_106(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_106");
    }

    @Override
    public void method_107(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_107");
    }

    @Override
    public void method_108(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_108");
    }

    @Override
    public void method_109(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_109");
    }

    @Override
    public void method_11(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_11");
    }

    @Override
    public void method_110(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_110");
    }

    @Override
    public void method_111(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_111");
    }

    @Override
    public void method_112(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_112");
    }

    @Override
    public void method_113(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_113");
    }

    @Override
    public void method_114(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_114");
    }

    @Override
    public void method_115(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_115");
    }

    @Override
    public void method_116(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_116");
    }

    @Override
    public void method_117(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_117");
    }

    @Override
    public void method_118(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_118");
    }

    @Override
    public void method_119(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_119");
    }

    @Override
    public void method_12(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_12");
    }

    @Override
    public void method_120(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_120");
    }

    @Override
    public void method_121(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_121");
    }

    @Override
    public void method_122(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_122");
    }

    @Override
    public void method_123(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_123");
    }

    @Override
    public void method_124(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_124");
    }

    @Override
    public void method_125(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_125");
    }

    @Override
    public void method_126(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_126");
    }

    @Override
    public void method_127(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_127");
    }

    @Override
    public void method_128(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_128");
    }

    @Override
    public void method_129(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_129");
    }

    @Override
    public void method_13(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_13");
    }

    @Override
    public void method_130(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_130");
    }

    @Override
    public void method_131(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_131");
    }

    @Override
    public void method_132(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_132");
    }

    @Override
    public void method_133(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_133");
    }

    @Override
    public void method_134(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_134");
    }

    @Override
    public void method_135(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_135");
    }

    @Override
    public void method_136(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_136");
    }

    @Override
    public void method_137(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_137");
    }

    @Override
    public void method_138(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_138");
    }

    @Override
    public void method_139(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_139");
    }

    @Override
    public void method_14(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_14");
    }

    @Override
    public void method_140(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_140");
    }

    @Override
    public void method_141(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_141");
    }

    @Override
    public void method_142(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_142");
    }

    @Override
    public void method_143(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_143");
    }

    @Override
    public void method_144(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_144");
    }

    @Override
    public void method_145(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_145");
    }

    @Override
    public void method_146(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_146");
    }

    @Override
    public void method_147(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_147");
    }

    @Override
    public void method_148(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_148");
    }

    @Override
    public void method_149(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_149");
    }

    @Override
    public void method_15(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_15");
    }

    @Override
    public void method_150(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_150");
    }

    @Override
    public void method_151(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_151");
    }

    @Override
    public void method_152(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_152");
    }

    @Override
    public void method_153(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_153");
    }

    @Override
    public void method_154(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_154");
    }

    @Override
    public void method_155(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_155");
    }

    @Override
    public void method_156(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_156");
    }

    @Override
    public void method_157(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_157");
    }

    @Override
    public void method_158(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_158");
    }

    @Override
    public void method_159(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_159");
    }

    @Override
    public void method_16(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_16");
    }

    @Override
    public void method_160(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_160");
    }

    @Override
    public void method_161(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_161");
    }

    @Override
    public void method_162(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_162");
    }

    @Override
    public void method_163(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_163");
    }

    @Override
    public void method_164(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_164");
    }

    @Override
    public void method_165(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_165");
    }

    @Override
    public void method_166(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_166");
    }

    @Override
    public void method_167(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_167");
    }

    @Override
    public void method_168(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_168");
    }

    @Override
    public void method_169(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_169");
    }

    @Override
    public void method_17(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_17");
    }

    @Override
    public void method_170(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_170");
    }

    @Override
    public void method_171(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_171");
    }

    @Override
    public void method_172(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_172");
    }

    @Override
    public void method_173(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_173");
    }

    @Override
    public void method_174(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_174");
    }

    @Override
    public void method_175(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_175");
    }

    @Override
    public void method_176(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_176");
    }

    @Override
    public void method_177(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_177");
    }

    @Override
    public void method_178(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_178");
    }

    @Override
    public void method_179(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_179");
    }

    @Override
    public void method_18(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_18");
    }

    @Override
    public void method_180(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_180");
    }

    @Override
    public void method_181(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_181");
    }

    @Override
    public void method_182(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_182");
    }

    @Override
    public void method_183(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_183");
    }

    @Override
    public void method_184(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_184");
    }

    @Override
    public void method_185(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_185");
    }

    @Override
    public void method_186(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_186");
    }

    @Override
    public void method_187(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_187");
    }

    @Override
    public void method_188(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_188");
    }

    @Override
    public void method_189(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_189");
    }

    @Override
    public void method_19(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_19");
    }

    @Override
    public void method_190(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_190");
    }

    @Override
    public void method_191(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_191");
    }

    @Override
    public void method_192(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_192");
    }

    @Override
    public void method_193(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_193");
    }

    @Override
    public void method_194(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_194");
    }

    @Override
    public void method_195(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_195");
    }

    @Override
    public void method_196(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_196");
    }

    @Override
    public void method_197(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_197");
    }

    @Override
    public void method_198(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_198");
    }

    @Override
    public void method_199(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_199");
    }

    /**
     * method_2 comes after method_199 in the string order. The first character where "method_2"
     * and "method_199" differ is '2' against '1', and '2' sorts later. When adding or finding a
     * method, look for it by this rule rather than by numeric position.
     */
    @Override
    public void method_2(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_2");
    }

    @Override
    public void method_20(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_20");
    }

    @Override
    public void method_200(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_200");
    }

    @Override
    public void method_201(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_201");
    }

    @Override
    public void method_202(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_202");
    }

    @Override
    public void method_203(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_203");
    }

    @Override
    public void method_204(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_204");
    }

    @Override
    public void method_205(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_205");
    }

    @Override
    public void method_206(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_206");
    }

    @Override
    public void method_207(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_207");
    }

    @Override
    public void method_208(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_208");
    }

    @Override
    public void method_209(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_209");
    }

    @Override
    public void method_21(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_21");
    }

    @Override
    public void method_210(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_210");
    }

    @Override
    public void method_211(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_211");
    }

    @Override
    public void method_212(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_212");
    }

    @Override
    public void method_213(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_213");
    }

    @Override
    public void method_214(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_214");
    }

    @Override
    public void method_215(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_215");
    }

    @Override
    public void method_216(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_216");
    }

    @Override
    public void method_217(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_217");
    }

    @Override
    public void method_218(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_218");
    }

    @Override
    public void method_219(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_219");
    }

    @Override
    public void method_22(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_22");
    }

    @Override
    public void method_220(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_220");
    }

    @Override
    public void method_221(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_221");
    }

    @Override
    public void method_222(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_222");
    }

    @Override
    public void method_223(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_223");
    }

    @Override
    public void method_224(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_224");
    }

    @Override
    public void method_225(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_225");
    }

    @Override
    public void method_226(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_226");
    }

    @Override
    public void method_227(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_227");
    }

    @Override
    public void method_228(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_228");
    }

    @Override
    public void method_229(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_229");
    }

    @Override
    public void method_23(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_23");
    }

    @Override
    public void method_230(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_230");
    }

    @Override
    public void method_231(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_231");
    }

    @Override
    public void method_232(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_232");
    }

    @Override
    public void method_233(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_233");
    }

    @Override
    public void method_234(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_234");
    }

    @Override
    public void method_235(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_235");
    }

    @Override
    public void method_236(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_236");
    }

    @Override
    public void method_237(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_237");
    }

    @Override
    public void method_238(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_238");
    }

    @Override
    public void method_239(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_239");
    }

    @Override
    public void method_24(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_24");
    }

    @Override
    public void method_240(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_240");
    }

    @Override
    public void method_241(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_241");
    }

    @Override
    public void method_242(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_242");
    }

    @Override
    public void method_243(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_243");
    }

    @Override
    public void method_244(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_244");
    }

    @Override
    public void method_245(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_245");
    }

    @Override
    public void method_246(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_246");
    }

    @Override
    public void method_247(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_247");
    }

    @Override
    public void method_248(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_248");
    }

    @Override
    public void method_249(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_249");
    }

    @Override
    public void method_25(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_25");
    }

    @Override
    public void method_250(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_250");
    }

    @Override
    public void method_251(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_251");
    }

    @Override
    public void method_252(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_252");
    }

    /**
     * method_253 is the only override that main calls. Its println produces the program's whole
     * output, so changing its text changes what a run prints.
     */
    @Override
    public void method_253(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_253");
    }

    /**
     * method_26 follows method_253 because "26" and "253" share the prefix "2", and at the next
     * character '6' sorts after '5'.
     */
    @Override
    public void method_26(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_26");
    }

    @Override
    public void method_27(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_27");
    }

    @Override
    public void method_28(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_28");
    }

    @Override
    public void method_29(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_29");
    }

    /**
     * Unlike the other methods up to here, method_3 is not reached by main. Its line appears only
     * if other code calls it on an instance of this class or through the interface type.
     */
    @Override
    public void method_3(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_3");
    }

    @Override
    public void method_30(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_30");
    }

    @Override
    public void method_31(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_31");
    }

    @Override
    public void method_32(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_32");
    }

    @Override
    public void method_33(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_33");
    }

    @Override
    public void method_34(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_34");
    }

    @Override
    public void method_35(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_35");
    }

    @Override
    public void method_36(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_36");
    }

    @Override
    public void method_37(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_37");
    }

    @Override
    public void method_38(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_38");
    }

    @Override
    public void method_39(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_39");
    }

    @Override
    public void method_4(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_4");
    }

    @Override
    public void method_40(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_40");
    }

    @Override
    public void method_41(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_41");
    }

    @Override
    public void method_42(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_42");
    }

    @Override
    public void method_43(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_43");
    }

    @Override
    public void method_44(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_44");
    }

    @Override
    public void method_45(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_45");
    }

    @Override
    public void method_46(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_46");
    }

    @Override
    public void method_47(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_47");
    }

    @Override
    public void method_48(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_48");
    }

    @Override
    public void method_49(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_49");
    }

    /**
     * In the string order, method_5 comes after method_49: at the first differing character, '5'
     * is greater than '4'.
     */
    @Override
    public void method_5(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_5");
    }

    @Override
    public void method_50(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_50");
    }

    @Override
    public void method_51(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_51");
    }

    @Override
    public void method_52(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_52");
    }

    @Override
    public void method_53(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_53");
    }

    @Override
    public void method_54(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_54");
    }

    @Override
    public void method_55(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_55");
    }

    @Override
    public void method_56(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_56");
    }

    @Override
    public void method_57(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_57");
    }

    @Override
    public void method_58(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_58");
    }

    @Override
    public void method_59(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_59");
    }

    @Override
    public void method_6(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_6");
    }

    @Override
    public void method_60(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_60");
    }

    @Override
    public void method_61(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_61");
    }

    @Override
    public void method_62(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_62");
    }

    @Override
    public void method_63(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_63");
    }

    @Override
    public void method_64(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_64");
    }

    @Override
    public void method_65(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_65");
    }

    @Override
    public void method_66(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_66");
    }

    @Override
    public void method_67(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_67");
    }

    @Override
    public void method_68(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_68");
    }

    @Override
    public void method_69(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_69");
    }

    @Override
    public void method_7(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_7");
    }

    @Override
    public void method_70(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_70");
    }

    @Override
    public void method_71(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_71");
    }

    @Override
    public void method_72(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_72");
    }

    @Override
    public void method_73(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_73");
    }

    @Override
    public void method_74(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_74");
    }

    @Override
    public void method_75(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_75");
    }

    @Override
    public void method_76(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_76");
    }

    @Override
    public void method_77(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_77");
    }

    @Override
    public void method_78(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_78");
    }

    @Override
    public void method_79(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_79");
    }

    @Override
    public void method_8(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_8");
    }

    @Override
    public void method_80(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_80");
    }

    @Override
    public void method_81(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_81");
    }

    @Override
    public void method_82(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_82");
    }

    @Override
    public void method_83(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_83");
    }

    @Override
    public void method_84(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_84");
    }

    @Override
    public void method_85(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_85");
    }

    @Override
    public void method_86(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_86");
    }

    @Override
    public void method_87(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_87");
    }

    @Override
    public void method_88(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_88");
    }

    @Override
    public void method_89(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_89");
    }

    /**
     * method_9 sorts after method_89 because its name differs at the first digit, '9' against '8'.
     * The two-digit names method_90 to method_99 that follow it close the sequence.
     */
    @Override
    public void method_9(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_9");
    }

    @Override
    public void method_90(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_90");
    }

    @Override
    public void method_91(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_91");
    }

    @Override
    public void method_92(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_92");
    }

    @Override
    public void method_93(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_93");
    }

    @Override
    public void method_94(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_94");
    }

    @Override
    public void method_95(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_95");
    }

    @Override
    public void method_96(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_96");
    }

    @Override
    public void method_97(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_97");
    }

    @Override
    public void method_98(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_98");
    }

    /**
     * method_99 is last because no name in the set sorts after "99". Any new name starting with
     * "method_99", such as method_990, would go after this method.
     */
    @Override
    public void method_99(int first, int second, int third, int fourth, int fifth) {
        System.out.println("method_99");
    }
}
