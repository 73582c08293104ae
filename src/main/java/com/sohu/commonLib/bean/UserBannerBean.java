/*
 * Carries one banner's image, action and range as plain strings that are set and read with no
 * checks.
 */
package com.sohu.commonLib.bean;

public class UserBannerBean {
    /**
     * range : 0
     */

    private String range;
    private String img;
    private String action;

    public String getAction() {
        return action;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns range as stored text; nothing here parses it into a number.
     */
    public String getRange() {
        return range;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
