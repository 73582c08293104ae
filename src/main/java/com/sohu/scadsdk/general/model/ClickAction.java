/*
 * Describes where a click leads: a jump type from the ACTION_TYPE constants, a target URL, and a
 * flag for whether an app may be opened directly. It also carries these values across Android
 * parcels. NativeAdImpl hands instances out as the default click action and as the button click
 * action.
 */
package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.UnConfusion;

/**
 * 点击动作
 */
public class ClickAction implements Parcelable, UnConfusion {

    //webview打开
    public static final int ACTION_TYPE_WEBVIEW = 1;
    //下载
    public static final int ACTION_TYPE_DOWNLOAD = 2;
    //应用打开
    public static final int ACTION_TYPE_DEEPLINK = 3;

    //转跳类型
    private int type;
    //转跳地址
    private String url;
    //支持应用打开，0表示支持
    private int supportDeeplink;

    /**
     * supportDeeplink is not set here, so it stays 0 and isSupportDeeplink() returns true until
     * setSupportDeeplink gives it another value.
     */
    public ClickAction(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setSupportDeeplink(int supportDeeplink) {
        this.supportDeeplink = supportDeeplink;
    }

    /**
     * The flag is inverted: 0 means supported, and any other value, such as 1, means not
     * supported.
     */
    public boolean isSupportDeeplink() {
        return supportDeeplink == 0;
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
        // Order is supportDeeplink, type, then url, and it must match the reads in the Parcel
        // constructor. The flag is written so that a value set through setSupportDeeplink survives
        // parceling.
        dest.writeInt(this.supportDeeplink);
        dest.writeInt(this.type);
        dest.writeString(this.url);
    }

    protected ClickAction(Parcel in) {
        this.supportDeeplink = in.readInt();
        this.type = in.readInt();
        this.url = in.readString();
    }

    public static final Creator<ClickAction> CREATOR = new Creator<ClickAction>() {
        @Override
        public ClickAction createFromParcel(Parcel source) {
            return new ClickAction(source);
        }

        @Override
        public ClickAction[] newArray(int size) {
            return new ClickAction[size];
        }
    };
    /********************************************************************
     **********************  END Parcelable 代码块 **********************
     ********************************************************************/
}
