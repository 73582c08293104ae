/*
 * Holds a single public landingPage string and has no methods.
 */
package com.sohu.quicknews.articleModel.bean;

public class ReplaceUrlResponseBean {
    public String landingPage;
}
