/*
 * Pairs a quiz's detail bean with its live info bean in one object.
 */
package com.sohu.quicknews.guessModel.bean;

public class GuessBaseInfoBean {
    public GuessDetailBean guessDetailBean;
    public GuessInfoBean guessInfoBean;
}
