package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.UnConfusion;

import org.json.JSONObject;

/**
 * 广告图片素材
 */
public class Image implements Parcelable, UnConfusion {

    //组图中的位置
    public static final String POSITION_LEFT = "left";
    public static final String POSITION_MIDDLE = "middle";
    public static final String POSITION_RIGHT = "right";
    /**
     * Positions by index in a picture group.
     */
    public static final String[] POSITIONS = {POSITION_LEFT, POSITION_MIDDLE, POSITION_RIGHT};

    private String position;
    private String url;
    private int width;
    private int height;

    public Image(String position, String url, int width, int height) {
        this.position = position;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Keys: position, url, width, height. Null for a null object.
     */
    static Image parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new Image(json.optString("position"), json.optString("url"), json.optInt("width"),
                json.optInt("height"));
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    protected Image(Parcel in) {
        position = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
