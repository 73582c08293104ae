/*
 * Holds one card sub-item, an icon and a text, and can travel in a Parcel. It is written and read
 * as two strings in a fixed order, and toString prints both fields for logging.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardItemBean implements Parcelable {
    public String icon;
    public String text;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("icon = ");
        builder.append(icon + "");
        builder.append("\ntext = ");
        builder.append(text + "");
        builder.append("\n]");
        return builder.toString();
    }

    public CardItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The icon is written first and the text second. CardItemBean(Parcel) reads them in the
        // same order.
        dest.writeString(this.icon);
        dest.writeString(this.text);
    }

    protected CardItemBean(Parcel in) {
        this.icon = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<CardItemBean> CREATOR = new Parcelable.Creator<CardItemBean>() {
        @Override
        public CardItemBean createFromParcel(Parcel source) {
            return new CardItemBean(source);
        }

        @Override
        public CardItemBean[] newArray(int size) {
            return new CardItemBean[size];
        }
    };
}
