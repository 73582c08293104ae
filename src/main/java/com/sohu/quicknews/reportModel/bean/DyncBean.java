/*
 * Plain holder of a tab, an element, an array and several strings. None of them has an
 * initializer, so every String and the array start as null.
 */
package com.sohu.quicknews.reportModel.bean;

public class DyncBean {
    public int tab;
    public int element;
    public String[] expActall;
    public String actA;
    public String actB;
    public String actC;
    public String actD;
    public String id;
    public String ext;

}
