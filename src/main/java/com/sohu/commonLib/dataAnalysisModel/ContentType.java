/*
 * Holds two String constants, "article" and "feed", with no behaviour.
 */
package com.sohu.commonLib.dataAnalysisModel;

public class ContentType {
    public static final String ARTICLE = "article";// 主题：文章
    public static final String FEED = "feed";// 主题：feed流
}
