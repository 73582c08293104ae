/*
 * Defines int constants whose names carry their own values, so each EVENT_N field equals N. The
 * fields are declared in an interleaved order rather than sorted. The class has no methods or
 * state, and callers read the fields directly. Each field is a static final int set from a
 * literal, so the compiler copies the value into every class that uses it. A changed number
 * therefore only reaches code that is recompiled against this class.
 */
package com.sohu.commonLib.constant;

/**
 * The numbers are not contiguous: for example 2, 8 to 10, 13, 19, 20, 30, 35 to 40 and 47 to 50
 * have no constant, so a loop over a range cannot assume a field exists for each value.
 */
public class EventTag {
    /**
     * The first lines alternate between a run starting at 41 and one starting at 106, and later
     * lines mix in values from 1 upward. Search the whole class, not just nearby lines, before
     * adding a number, so that no value is declared twice.
     */
    public static final int EVENT_41 = 41;
    public static final int EVENT_106 = 106;
    public static final int EVENT_42 = 42;
    public static final int EVENT_107 = 107;
    public static final int EVENT_43 = 43;
    public static final int EVENT_108 = 108;
    public static final int EVENT_44 = 44;
    public static final int EVENT_109 = 109;
    public static final int EVENT_45 = 45;
    public static final int EVENT_110 = 110;
    public static final int EVENT_46 = 46;
    public static final int EVENT_111 = 111;
    public static final int EVENT_51 = 51;
    public static final int EVENT_112 = 112;
    public static final int EVENT_52 = 52;
    public static final int EVENT_113 = 113;
    public static final int EVENT_53 = 53;
    public static final int EVENT_114 = 114;
    public static final int EVENT_55 = 55;
    public static final int EVENT_115 = 115;
    public static final int EVENT_56 = 56;
    public static final int EVENT_116 = 116;
    public static final int EVENT_60 = 60;
    public static final int EVENT_117 = 117;
    public static final int EVENT_58 = 58;
    public static final int EVENT_118 = 118;
    public static final int EVENT_59 = 59;
    public static final int EVENT_119 = 119;
    public static final int EVENT_61 = 61;
    public static final int EVENT_120 = 120;
    public static final int EVENT_62 = 62;
    public static final int EVENT_121 = 121;
    public static final int EVENT_63 = 63;
    public static final int EVENT_122 = 122;
    public static final int EVENT_64 = 64;
    public static final int EVENT_123 = 123;
    public static final int EVENT_65 = 65;
    public static final int EVENT_124 = 124;
    public static final int EVENT_66 = 66;
    public static final int EVENT_125 = 125;
    public static final int EVENT_67 = 67;
    public static final int EVENT_126 = 126;
    public static final int EVENT_68 = 68;
    public static final int EVENT_127 = 127;
    public static final int EVENT_69 = 69;
    public static final int EVENT_128 = 128;
    public static final int EVENT_70 = 70;
    public static final int EVENT_129 = 129;
    public static final int EVENT_71 = 71;
    /**
     * 130 has no constant; this run jumps from 129 to 131.
     */
    public static final int EVENT_131 = 131;
    public static final int EVENT_74 = 74;
    public static final int EVENT_132 = 132;
    /**
     * 1 is the smallest value and first appears here, between the 75 and 133 entries; 2 is
     * skipped.
     */
    public static final int EVENT_1 = 1;
    public static final int EVENT_75 = 75;
    public static final int EVENT_133 = 133;
    public static final int EVENT_3 = 3;
    public static final int EVENT_77 = 77;
    public static final int EVENT_134 = 134;
    public static final int EVENT_4 = 4;
    public static final int EVENT_78 = 78;
    public static final int EVENT_135 = 135;
    public static final int EVENT_5 = 5;
    public static final int EVENT_79 = 79;
    public static final int EVENT_136 = 136;
    public static final int EVENT_6 = 6;
    public static final int EVENT_81 = 81;
    public static final int EVENT_137 = 137;
    public static final int EVENT_7 = 7;
    public static final int EVENT_83 = 83;
    public static final int EVENT_138 = 138;
    public static final int EVENT_11 = 11;
    public static final int EVENT_84 = 84;
    public static final int EVENT_139 = 139;
    public static final int EVENT_12 = 12;
    public static final int EVENT_85 = 85;
    public static final int EVENT_140 = 140;
    public static final int EVENT_14 = 14;
    public static final int EVENT_86 = 86;
    public static final int EVENT_141 = 141;
    public static final int EVENT_15 = 15;
    public static final int EVENT_87 = 87;
    /**
     * After 141 the run resumes at 150, so 142 to 149 have no constant.
     */
    public static final int EVENT_150 = 150;
    public static final int EVENT_16 = 16;
    public static final int EVENT_88 = 88;
    public static final int EVENT_151 = 151;
    public static final int EVENT_17 = 17;
    public static final int EVENT_89 = 89;
    public static final int EVENT_152 = 152;
    public static final int EVENT_18 = 18;
    public static final int EVENT_92 = 92;
    /**
     * 10001 is the only value above 152, so an array indexed by these values would need 10002
     * slots because of this one field.
     */
    public static final int EVENT_10001 = 10001;
    public static final int EVENT_21 = 21;
    public static final int EVENT_93 = 93;
    public static final int EVENT_22 = 22;
    public static final int EVENT_94 = 94;
    public static final int EVENT_23 = 23;
    public static final int EVENT_95 = 95;
    public static final int EVENT_24 = 24;
    public static final int EVENT_96 = 96;
    public static final int EVENT_25 = 25;
    public static final int EVENT_97 = 97;
    public static final int EVENT_26 = 26;
    public static final int EVENT_98 = 98;
    public static final int EVENT_27 = 27;
    public static final int EVENT_99 = 99;
    public static final int EVENT_28 = 28;
    public static final int EVENT_100 = 100;
    public static final int EVENT_29 = 29;
    public static final int EVENT_101 = 101;
    public static final int EVENT_31 = 31;
    public static final int EVENT_102 = 102;
    public static final int EVENT_32 = 32;
    public static final int EVENT_103 = 103;
    public static final int EVENT_33 = 33;
    public static final int EVENT_104 = 104;
    public static final int EVENT_34 = 34;
    public static final int EVENT_105 = 105;
}
