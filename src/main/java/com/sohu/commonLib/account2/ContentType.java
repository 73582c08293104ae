/*
 * Defines two string constants for the article and feed content types.
 */
package com.sohu.commonLib.account2;

public class ContentType {
    public static final String ARTICLE="article";
    public static final String FEED="feed";

}
