/*
 * Holds a quiz picture's URL and size; it is Serializable so GuessArticleBean can write its pics
 * list into a Parcel.
 */
package com.sohu.quicknews.guessModel.bean;

import java.io.Serializable;

// 竞猜图片，用于GuessArticleBean
public class GuessPicBean implements Serializable {
    public String url;
    public int width;
    public int height;
}
