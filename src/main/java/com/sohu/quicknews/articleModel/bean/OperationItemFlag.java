/*
 * Describes a label drawn on an item (type, text, icon and colours) and parcels it. writeToParcel
 * writes type, text and icon, then bgColor, borderColor, fontColor and fillBgColor, which is not
 * the declaration order. The Parcel constructor reads the same sequence, so the two lists must
 * change together.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OperationItemFlag implements Parcelable {

    public int type;// 标签类别，0：直角标，1：自定义标
    public String text;//  标签文字
    public String icon;// 标签图标
    public String bgColor;// 背景颜色
    public String fillBgColor;// 填充的颜色值 hex 格式
    public String fontColor;//字体颜色
    public String borderColor; //边框颜色

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeString(this.icon);
        dest.writeString(this.bgColor);
        // All four colours are strings, so reading them in a different order would put values in
        // the wrong fields without any error.
        dest.writeString(this.borderColor);
        dest.writeString(this.fontColor);
        dest.writeString(this.fillBgColor);
    }

    public OperationItemFlag() {
    }

    protected OperationItemFlag(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
        this.icon = in.readString();
        this.bgColor = in.readString();
        this.borderColor = in.readString();
        this.fontColor = in.readString();
        this.fillBgColor = in.readString();
    }

    public static final Parcelable.Creator<OperationItemFlag> CREATOR = new Parcelable.Creator<OperationItemFlag>() {
        @Override
        public OperationItemFlag createFromParcel(Parcel source) {
            return new OperationItemFlag(source);
        }

        @Override
        public OperationItemFlag[] newArray(int size) {
            return new OperationItemFlag[size];
        }
    };
}
