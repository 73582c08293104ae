/*
 * Pairs a click action with the tracking URLs to report when that action fires, and carries both
 * across Android parcels. Instances are built once through the public constructor or a parcel, and
 * are then only read through the two getters. NativeAdImpl uses the action as a button's click
 * action and reports its tracking list on button clicks.
 */
package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.UnConfusion;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击动作及其点击监测地址
 */
public class ActionCall implements Parcelable, UnConfusion {

    //点击链接地址的类型及对应地址
    private ClickAction clickAction;
    //点击监测地址
    private List<TrackingUrl> clickTrackings;

    public ActionCall(ClickAction clickAction, List<TrackingUrl> clickTrackings) {
        this.clickAction = clickAction;
        this.clickTrackings = clickTrackings;
    }

    public ClickAction getClickAction() {
        return clickAction;
    }

    public List<TrackingUrl> getClickTrackings() {
        return clickTrackings;
    }

    /********************************************************************
     **********************  START Parcelable 代码块 **********************
     ********************************************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (action first, then the list) must match the read order in the Parcel
        // constructor, or the fields come back shifted.
        dest.writeParcelable(this.clickAction, flags);
        dest.writeList(this.clickTrackings);
    }

    protected ActionCall(Parcel in) {
        this.clickAction = in.readParcelable(ClickAction.class.getClassLoader());
        // readList fills an existing list rather than returning one, so an empty list is created
        // first.
        this.clickTrackings = new ArrayList<TrackingUrl>();
        in.readList(this.clickTrackings, TrackingUrl.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this static CREATOR; it must stay public static and be
     * named CREATOR.
     */
    public static final Creator<ActionCall> CREATOR = new Creator<ActionCall>() {
        @Override
        public ActionCall createFromParcel(Parcel source) {
            return new ActionCall(source);
        }

        @Override
        public ActionCall[] newArray(int size) {
            return new ActionCall[size];
        }
    };
    /********************************************************************
     **********************  END Parcelable 代码块 **********************
     ********************************************************************/


}
