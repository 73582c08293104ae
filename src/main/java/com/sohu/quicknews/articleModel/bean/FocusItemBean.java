/*
 * Records one focus entry: a boxed database id, a focus id and the list of news ids that belong to
 * it. The bean is parcelled as a long, a string and a list, in that order, and the Parcel
 * constructor reads them back the same way.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FocusItemBean implements Parcelable {
    /**
     * Boxed so it may be null before a row id is assigned.
     */
    private Long id;
    public String focusId;
    public List<String> newsId;

    public FocusItemBean() {
    }

    public FocusItemBean(Long id, String focusId, List<String> newsId) {
        this.id = id;
        this.focusId = focusId;
        this.newsId = newsId;
    }

    /**
     * Reads in the order writeToParcel writes: long, string, list.
     */
    protected FocusItemBean(Parcel in) {
        id = in.readLong();
        focusId = in.readString();
        newsId = new ArrayList<>();
        // readList appends to the list, so a new one is created first; a null written list comes
        // back empty.
        in.readList(newsId, String.class.getClassLoader());
    }

    public static final Creator<FocusItemBean> CREATOR = new Creator<FocusItemBean>() {
        @Override
        public FocusItemBean createFromParcel(Parcel in) {
            return new FocusItemBean(in);
        }

        @Override
        public FocusItemBean[] newArray(int size) {
            return new FocusItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is unboxed here, so it must hold a value before the bean is parcelled or a
        // NullPointerException is thrown.
        dest.writeLong(id);
        dest.writeString(focusId);
        dest.writeList(newsId);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<String> getNewsId() {
        return this.newsId;
    }

    public void setNewsId(List<String> newsId) {
        this.newsId = newsId;
    }

    public String getFocusId() {
        return this.focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }
}
