/*
 * Holds one tracking link as a type and a URL, and makes it passable between Android components
 * through Parcelable. writeToParcel writes type and then url, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.UnConfusion;

/**
 * @Description: 监控链接
 */
public class TrackingUrl implements Parcelable, UnConfusion {

    // 类型
    public static final String TYPE_SOHU = "sohu";
    public static final String TYPE_ADMASTER_SDK = "admaster_sdk";
    public static final String TYPE_MIAOZHEN_SDK = "miaozhen_sdk";
    public static final String TYPE_OTHER = "other";

    /**
     * type is not checked against the constants above, so any string, or null, is stored as given.
     */
    private String type;            // 监测url类型
    private String url;             // 请求地址

    /**
     * The read order must match writeToParcel; swapping the two reads would exchange type and url.
     */
    protected TrackingUrl(Parcel in) {
        type = in.readString();
        url = in.readString();
    }

    public static final Creator<TrackingUrl> CREATOR = new Creator<TrackingUrl>() {
        @Override
        public TrackingUrl createFromParcel(Parcel in) {
            return new TrackingUrl(in);
        }

        @Override
        public TrackingUrl[] newArray(int size) {
            return new TrackingUrl[size];
        }
    };

    public TrackingUrl(String type, String url){
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
    }
}
