/*
 * Holds the quiz list reply: counts, load time, version, display text, error fields, the quiz
 * entries and extra elements.
 */
package com.sohu.quicknews.guessModel.bean;

import java.util.List;

/**
 * 竞猜返回结果
 */
public class GuessResponseBean {
    public int totalNum;
    public long loadtime;
    public String guessversion;
    public String displayInfo;
    public int errorCode;
    public String message;

    public List<GuessArticleBean> articles;
    public List<ExtsBean> exts;
}
