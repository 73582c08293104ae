package com.sohu.quicknews.articleModel.bean;

/**
 * 专题频道的图标
 */
public class SpecialIconsBean {
    public String url;
}
