/*
 * Bit-pattern view flags: changeable primary (31) and secondary (33) values, and a fixed MAX_FLAG
 * of 85.
 */
package com.sohu.uilib.style;

/**
 * <p/>
 * View的属性标识
 */
public class ViewFlags {
    public static int primaryFlag       = 0b00011111;// 大字号
    public static int secondaryFlag     = 0b00100001;// 小字号
    public static final int MAX_FLAG    = 0b01010101;//最大不能超过该值
}
