/*
 * Holds the related-articles reply: an error code, a message and the articles as ArticleItemBean
 * objects.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

import java.util.List;

public class GuessReferResponse {

    public int errorCode;
    public String message;
    public List<ArticleItemBean> articles;
}
