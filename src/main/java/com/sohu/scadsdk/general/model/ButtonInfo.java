/*
 * Holds one button caption and carries it across Android parcels. NativeAdImpl reads the right and
 * left button captions of floating ads from it.
 */
package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.UnConfusion;

/**
 * 按钮文案信息
 */
public class ButtonInfo implements Parcelable, UnConfusion {

    //按钮文案
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // text is the only field, so the Parcel constructor reads it back with a single
        // readString.
        dest.writeString(this.text);
    }

    /**
     * Leaves text null until setText is called.
     */
    public ButtonInfo() {
    }

    protected ButtonInfo(Parcel in) {
        this.text = in.readString();
    }

    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel source) {
            return new ButtonInfo(source);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
