/*
 * Describes one pager page and carries it across a Parcel: a random UUID id, a type code from the
 * constants below, its position and an optional Bundle of arguments. The protected constructor
 * must read the fields in the same order that writeToParcel writes them.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class PageItem implements Parcelable {

    public static final int DEFAULT = 0;
    public static final int ARTICLE = 1;
    public static final int GUESS = 2;
    public static final int SEARCH = 3;
    public static final int VIDEO = 4;
    public static final int OUTLINK = 5;
    public static final int SIGNANDLIMITEDTASK = 6;
    public static final int FORTUNE = 7;

    /**
     * Set to a random UUID string by the public constructor; PageFragment.findObject uses it as
     * its storage key.
     */
    public String id;
    public int type;             //设置type
    public int pagePosition;
    public Bundle bundle;        //传递数据

    public PageItem() {
        id = UUID.randomUUID().toString();
    }

    protected PageItem(Parcel in) {
        id = in.readString();
        type = in.readInt();
        pagePosition = in.readInt();
        bundle = in.readBundle();
    }

    public static final Creator<PageItem> CREATOR = new Creator<PageItem>() {
        @Override
        public PageItem createFromParcel(Parcel in) {
            return new PageItem(in);
        }

        @Override
        public PageItem[] newArray(int size) {
            return new PageItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here is id, type, pagePosition, bundle; reordering without changing
        // PageItem(Parcel) would misread every field that follows.
        parcel.writeString(id);
        parcel.writeInt(type);
        parcel.writeInt(pagePosition);
        parcel.writeBundle(bundle);

    }


}
