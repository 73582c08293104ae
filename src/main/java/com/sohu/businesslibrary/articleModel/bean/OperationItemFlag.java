/*
 * Parcelable style for an item's flag: a type code, the flag text and icon, and colour strings for
 * the card background, border, font and fill. Both parcel methods handle type first and then the
 * six strings in declaration order. A new field must therefore be added at the same place in
 * writeToParcel and in the Parcel constructor.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OperationItemFlag implements Parcelable {
    // 标签类型。0：标签和文字都不展示，1：展示标签，2：展示文字
    public int    type;
    // 标签文字
    public String text;
    // 标签配图
    public String icon;
    // 卡片背景色
    public String bgColor;
    // 标签边框色
    public String borderColor;
    // 标签字体色
    public String fontColor;
    // 标签填充色
    public String fillBgColor;

    public OperationItemFlag() {
    }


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
        dest.writeString(this.borderColor);
        dest.writeString(this.fontColor);
        dest.writeString(this.fillBgColor);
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

    /**
     * Rebuilds a flag from a Parcel through the protected constructor, and sizes arrays when
     * several flags are read together.
     */
    public static final Parcelable.Creator<OperationItemFlag> CREATOR = new Parcelable.Creator<OperationItemFlag>() {
        @Override
        public OperationItemFlag createFromParcel(Parcel in) {
            return new OperationItemFlag(in);
        }

        @Override
        public OperationItemFlag[] newArray(int size) {
            return new OperationItemFlag[size];
        }
    };
}
