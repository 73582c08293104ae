/*
 * Plain holder for one hot entry: an int tag and its word text, with a getter and setter for each.
 */
package com.sohu.businesslibrary.articleModel.bean;

public class HotItem {

    /**
     * tag : 0
     * word : 暴雨\u4E2D美国\u9A7B\u534E\u5927\u4F7F\u6B63\u4F7F\u7528\u4E2D\u56FD\u9A6C\u6843
     */

    private int    tag;
    private String word;

    public int getTag() {
        return tag;
    }

    public String getWord() {
        return word;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
