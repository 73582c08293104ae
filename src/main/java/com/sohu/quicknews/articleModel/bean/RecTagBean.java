/*
 * Holds two lists of TagInfoBean, the recommended tags and the remaining full tag list. Both are
 * parcelled as typed lists in the order feedstags then alltags, and each element is decoded
 * through TagInfoBean.CREATOR.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecTagBean implements Parcelable {

    public List<TagInfoBean> feedstags; // 推荐tag
    public List<TagInfoBean> alltags; // 全量tag列表（除去推荐tag）

    public RecTagBean() {
    }

    protected RecTagBean(Parcel in) {
        // A list written as null comes back null rather than empty, so code that iterates it has
        // to check for null first.
        this.feedstags = in.createTypedArrayList(TagInfoBean.CREATOR);
        this.alltags = in.createTypedArrayList(TagInfoBean.CREATOR);
    }

    public static final Creator<RecTagBean> CREATOR = new Creator<RecTagBean>() {
        @Override
        public RecTagBean createFromParcel(Parcel source) {
            return new RecTagBean(source);
        }

        @Override
        public RecTagBean[] newArray(int size) {
            return new RecTagBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.feedstags);
        dest.writeTypedList(this.alltags);
    }
}
