package com.yd.em;

/**
 * 资讯页底部 tab 的文字颜色
 */
public class EmTabStyle {
    public String selectedTextColor;
    public String normalTextColor;
}
