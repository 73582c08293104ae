package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.UnConfusion;

import org.json.JSONObject;

/**
 * 广告视频素材
 */
public class Video implements Parcelable, UnConfusion {

    private String url;
    //时长，秒
    private int duration;
    //宽高比
    private float ratio;

    public Video(String url, int duration, float ratio) {
        this.url = url;
        this.duration = duration;
        this.ratio = ratio;
    }

    /**
     * Keys: url, duration (seconds), ratio. Null for a null object.
     */
    static Video parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new Video(json.optString("url"), json.optInt("duration"), (float) json.optDouble("ratio", 0));
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(duration);
        dest.writeFloat(ratio);
    }

    protected Video(Parcel in) {
        url = in.readString();
        duration = in.readInt();
        ratio = in.readFloat();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
