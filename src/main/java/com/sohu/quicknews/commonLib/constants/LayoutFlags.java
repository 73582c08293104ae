/*
 * Holds only int constants and has no methods. The public MASK_* values are fixed numbers, and the
 * private FLAG_* and BASE_FLAG_* values are single bits built by left shifts.
 */
package com.sohu.quicknews.commonLib.constants;

/**
 * 布局常用标识
 * MASK_A通用标识组合
 * MASK_B通用标识组合文章
 * MASK_C通用标识组合文章自媒体
 * MASK_D通用标识组合文章自媒体
 * MASK_E通用通用Layout左右标识组合
 * MASK_F通用通用Layout上下标识组合
 * MASK_G通用头部组合(头条头条号)
 * MASK_H通用底部组合(头条号)
 * MASK_I通用标识组合(头条号)
 * MASK_J底部位置标识组合
 * MASK_K预留
 * MASK_L左右的For头条
 * MASK_M左右的For头条视频
 * MASK_N标识组合占位部分
 * MASK_O标识组合左右的占位部分
 * MASK_P标识组合顶部的占位部分
 * MASK_Q标识组合底部的占位部分
 */


public class LayoutFlags {

    /**
     * MASK_A, MASK_E and MASK_F all equal 1, so they cannot be told apart by value.
     */
    public static final int MASK_A = 1;
    public static final int MASK_B = 2045;
    public static final int MASK_C = 2037;
    public static final int MASK_D = 513;

    public static final int MASK_E = 1;
    public static final int MASK_F = 1;

    public static final int MASK_G = 24535;
    public static final int MASK_H = 24471;
    public static final int MASK_I = 2055;

    public static final int MASK_J = 23;
    public static final int MASK_K = 3;

    public static final int MASK_L = 520;
    public static final int MASK_M = 2112;

    /**
     * MASK_N, MASK_O, MASK_P and MASK_Q are each a single bit, equal to 1<<3, 1<<6, 1<<9 and
     * 1<<11.
     */
    public static final int MASK_N = 8;
    public static final int MASK_O = 64;

    public static final int MASK_P = 512;
    public static final int MASK_Q = 2048;

    /**
     * FLAG_1024 equals FLAG_1024_B (1<<10), and FLAG_4096 equals FLAG_4096_B (1<<12).
     */
    private static final int FLAG_1024 = (1 << 10);
    private static final int FLAG_4096 = (1 << 12);

    /**
     * Each FLAG_n holds the value n, as a single bit from 1<<1 up to 1<<14.
     */
    private static final int FLAG_2 = (1 << 1);
    private static final int FLAG_4 = (1 << 2);
    private static final int FLAG_8 = (1 << 3);
    private static final int FLAG_16 = (1 << 4);
    private static final int FLAG_32 = (1 << 5);
    private static final int FLAG_64 = (1 << 6);
    private static final int FLAG_128 = (1 << 7);
    private static final int FLAG_256 = (1 << 8);
    private static final int FLAG_512 = (1 << 9);
    private static final int FLAG_1024_B = (1 << 10);

    private static final int FLAG_2048 = (1 << 11);
    private static final int FLAG_4096_B = (1 << 12);
    private static final int FLAG_8192 = (1 << 13);

    private static final int FLAG_16384 = (1 << 14);

    /**
     * The BASE_FLAG_* values repeat FLAG_2 through FLAG_512 bit for bit; being private, they are
     * visible only inside this class.
     */
    private static final int BASE_FLAG_2 = (1 << 1);
    private static final int BASE_FLAG_4 = (1 << 2);
    private static final int BASE_FLAG_8 = (1 << 3);
    private static final int BASE_FLAG_16 = (1 << 4);
    private static final int BASE_FLAG_32 = (1 << 5);
    private static final int BASE_FLAG_64 = (1 << 6);
    private static final int BASE_FLAG_128 = (1 << 7);
    private static final int BASE_FLAG_256 = (1 << 8);
    private static final int BASE_FLAG_512 = (1 << 9);

}
