/*
 * Holds a festival red packet: an activity id, a show state, image strings for the unopened and
 * opened looks, and two Drawables for the same looks. Each field has a plain getter and setter,
 * and nothing here links the image strings to the Drawables.
 */
package com.sohu.commonLib.bean;

import android.graphics.drawable.Drawable;

public class GetFestivalRedPacketInfoBean{
    private int activityId;
    /**
     * Image of the packet before it is opened, paired with openedImg below.
     */
    private String unOpenImg;
    private String openedImg;
    /**
     * Set only through its setter; this class never builds it from openedImg.
     */
    private Drawable openDrawable;
    /**
     * Set only through its setter; this class never builds it from unOpenImg.
     */
    private Drawable unOpenDrawable;
    private int showStatus;

    public Drawable getUnOpenDrawable() {
        return unOpenDrawable;
    }

    public void setUnOpenDrawable(Drawable unOpenDrawable) {
        this.unOpenDrawable = unOpenDrawable;
    }

    public Drawable getOpenDrawable() {
        return openDrawable;
    }

    public void setOpenDrawable(Drawable openDrawable) {
        this.openDrawable = openDrawable;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getUnOpenImg() {
        return unOpenImg;
    }

    public void setUnOpenImg(String unOpenImg) {
        this.unOpenImg = unOpenImg;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getOpenedImg() {
        return openedImg;
    }

    public void setOpenedImg(String openedImg) {
        this.openedImg = openedImg;
    }
}
