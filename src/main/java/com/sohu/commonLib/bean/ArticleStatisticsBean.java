/*
 * Holds an author's article count and total page views, and parcels them as an int followed by a
 * long.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleStatisticsBean implements Parcelable {

    private int articleCount;
    /**
     * A long rather than an int, so totals above 2147483647 fit; it must be written with writeLong
     * and read with readLong to keep the Parcel aligned.
     */
    private long totalPv;

    public ArticleStatisticsBean() {
    }

    public int getArticleCount() {
        return articleCount;
    }

    public long getTotalPv() {
        return totalPv;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setTotalPv(long totalPv) {
        this.totalPv = totalPv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.articleCount);
        dest.writeLong(this.totalPv);
    }

    /**
     * Reads in the same order writeToParcel writes: the int count first, then the long views.
     */
    protected ArticleStatisticsBean(Parcel in) {
        this.articleCount = in.readInt();
        this.totalPv = in.readLong();
    }

    public static final Parcelable.Creator<ArticleStatisticsBean> CREATOR = new Parcelable.Creator<ArticleStatisticsBean>() {
        @Override
        public ArticleStatisticsBean createFromParcel(Parcel source) {
            return new ArticleStatisticsBean(source);
        }

        @Override
        public ArticleStatisticsBean[] newArray(int size) {
            return new ArticleStatisticsBean[size];
        }
    };
}
