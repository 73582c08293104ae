/*
 * One picture with width, height, url and an int position. The POSITION enum pairs left, middle
 * and right with 1, 2 and 3. writeToParcel and the Parcel constructor handle the four fields in
 * declaration order.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PicBean implements Parcelable {
    public int width;
    public int height;
    public String url;
    /**
     * position is a plain int; POSITION.getValue supplies the number for each place, for example 3
     * for POSITION_RIGHT.
     */
    public int position;
    public enum POSITION{
        POSITION_LEFT(1),
        POSITION_MIDDLE(2),
        POSITION_RIGHT(3);

        POSITION(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.url);
        dest.writeInt(this.position);
    }

    public PicBean() {
    }

    protected PicBean(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.url = in.readString();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<PicBean> CREATOR = new Parcelable.Creator<PicBean>() {
        @Override
        public PicBean createFromParcel(Parcel source) {
            return new PicBean(source);
        }

        @Override
        public PicBean[] newArray(int size) {
            return new PicBean[size];
        }
    };
}
