/*
 * Holds named byte constants for protocol codes; each is a public static final field with no
 * behavior, read directly by other code.
 */
package app.constants;

/**
 * 协议代码常量类
 * 统一管理所有数字类型的协议代码
 */
public class ProtocolCodes {
    /**
     * Each value here is a compile-time constant, so Java copies it into every class that reads
     * it; changing one means recompiling those classes, not just this one.
     */
    public static final byte CODE_83 = 83;
    public static final byte CODE_84 = 84;
    public static final byte CODE_85 = 85;
    public static final byte CODE_87 = 87;
    public static final byte CODE_92 = 92;
    public static final byte CODE_96 = 96;
    public static final byte CODE_86 = 86;
    public static final byte CODE_25 = 25;
    public static final byte CODE_24 = 24;
    public static final byte CODE_71 = 71;
    public static final byte CODE_56 = 56;
    public static final byte CODE_6 = 6;
    public static final byte CODE_32 = 32;
    public static final byte CODE_16 = 16;
    /**
     * Java bytes are signed, range -128 to 127, so this code is stored as -104; read as an
     * unsigned byte (value & 0xFF) it is 152.
     */
    public static final byte CODE_NEG_104 = -104;
    public static final byte CODE_1 = 1;
    public static final byte CODE_65 = 65;
    public static final byte CODE_2 = 2;
    public static final byte CODE_66 = 66;
    public static final byte CODE_3 = 3;
    public static final byte CODE_4 = 4;
    public static final byte CODE_5 = 5;
    public static final byte CODE_9 = 9;
    public static final byte CODE_11 = 11;
    public static final byte CODE_75 = 75;
    public static final byte CODE_19 = 19;
    public static final byte CODE_34 = 34;
    public static final byte CODE_39 = 39;
    public static final byte CODE_18 = 18;
    public static final byte CODE_46 = 46;
    public static final byte CODE_54 = 54;
    public static final byte CODE_22 = 22;
    public static final byte CODE_33 = 33;
    public static final byte CODE_42 = 42;
    public static final byte CODE_43 = 43;
    public static final byte CODE_35 = 35;
    public static final byte CODE_77 = 77;
    public static final byte CODE_37 = 37;
    public static final byte CODE_38 = 38;
    public static final byte CODE_81 = 81;
    public static final byte CODE_82 = 82;
}
