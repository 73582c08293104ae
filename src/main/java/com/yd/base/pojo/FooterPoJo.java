package com.yd.base.pojo;

/**
 * 列表尾部文字
 */
public class FooterPoJo {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
