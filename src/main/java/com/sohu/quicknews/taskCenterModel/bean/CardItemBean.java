/*
 * Parcelable pair of an icon string and a text string, nested inside CardDataBean's item list. The
 * write and read order is icon first, then text.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardItemBean implements Parcelable {
    public String icon;
    public String text;

    @Override
    public String toString() {
        StringBuilder str =  new StringBuilder();
        str.append("[");
        str.append("icon = ");
        // String concatenation prints a null field as "null".
        str.append(""+icon);
        str.append("\n");
        str.append("text = ");
        str.append(""+text);
        str.append("\n");
        return str.append("]").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below, since strings in a parcel are read
        // back purely by position.
        dest.writeString(this.icon);
        dest.writeString(this.text);
    }

    public CardItemBean() {
    }

    /**
     * Reads icon and then text, mirroring writeToParcel; null strings written there come back as
     * null.
     */
    protected CardItemBean(Parcel in) {
        this.icon = in.readString();
        this.text = in.readString();
    }

    public static final Creator<CardItemBean> CREATOR = new Creator<CardItemBean>() {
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
