/*
 * Holder pairing a news id with an int array of image entries.
 */
package com.sohu.businesslibrary.articleModel.bean;

public class VisibleImgs {
    public String newsId;
    public int[] imgs;
}
