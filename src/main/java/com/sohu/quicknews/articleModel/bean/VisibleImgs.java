/*
 * Pairs a news id with an int array named imgs and has no logic.
 */
package com.sohu.quicknews.articleModel.bean;

public class VisibleImgs{
    public int[] imgs;
    public String newsId;
}
