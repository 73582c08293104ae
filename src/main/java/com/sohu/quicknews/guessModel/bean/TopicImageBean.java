/*
 * Holds one topic image: URL, dimensions, type and size text.
 */
package com.sohu.quicknews.guessModel.bean;

public class TopicImageBean {

    public String url;
    public int width;
    public String type;
    public int height;
    public String size;
}
