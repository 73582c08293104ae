/*
 * Parcelable pair of TagInfoBean lists, feedstags and alltags. Each list is written as a typed
 * list and rebuilt with TagInfoBean.CREATOR, with feedstags before alltags on both sides. If only
 * one side changed that order, the two lists would come back swapped.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecTagBean implements Parcelable {


    public List<TagInfoBean> feedstags;
    public List<TagInfoBean> alltags;

    public RecTagBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.feedstags);
        dest.writeTypedList(this.alltags);
    }

    protected RecTagBean(Parcel in) {
        this.feedstags = in.createTypedArrayList(TagInfoBean.CREATOR);
        this.alltags = in.createTypedArrayList(TagInfoBean.CREATOR);
    }

    public static final Creator<RecTagBean> CREATOR = new Creator<RecTagBean>() {
        @Override
        public RecTagBean createFromParcel(Parcel in) {
            return new RecTagBean(in);
        }

        @Override
        public RecTagBean[] newArray(int size) {
            return new RecTagBean[size];
        }
    };
}
