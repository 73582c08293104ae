/*
 * Holds a first-level tab switch report: which tab it was and how long the user stayed.
 */
package com.sohu.quicknews.reportModel.bean;

/**
 * 一级tab切换
 */
public class ChangeTabBean {
    public int tab;

    public int stayingTime;


}
