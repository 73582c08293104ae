/*
 * Parcelable holder for a video url and a long size, written to a Parcel and read back in the same
 * order.
 */
package com.sohu.quicknews.commonLib.widget.video;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {

    public String url;
    public long size;

    public VideoInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The url is written first and the size second; the Parcel constructor must read them in
        // this same order.
        dest.writeString(this.url);
        dest.writeLong(this.size);
    }

    protected VideoInfo(Parcel in) {
        this.url = in.readString();
        this.size = in.readLong();
    }

    /**
     * Android's Parcelable contract requires CREATOR, which rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
