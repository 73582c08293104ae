/*
 * Holds the file path of one picked picture, the only data the picture list uses.
 */
package com.sohu.feedbackModel;

public class PicItem {

    private String path;

    public PicItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
