/*
 * Records one hot topic: a boxed database id, a topic id and its list of news ids. writeToParcel
 * sends these as a long, a string and a list, and the Parcel constructor reads them back in the
 * same order into a fresh ArrayList.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HotTopicItemBean implements Parcelable {
    /**
     * Boxed, so it can be null until a row id is assigned.
     */
    private Long id;
    public String hotTopicId;
    public List<String> newsId;

    public HotTopicItemBean(Long id, String hotTopicId, List<String> newsId) {
        this.id = id;
        this.hotTopicId = hotTopicId;
        this.newsId = newsId;
    }

    /**
     * The read order must match writeToParcel; reading the string before the long would misalign
     * every later value.
     */
    protected HotTopicItemBean(Parcel in) {
        id = in.readLong();
        hotTopicId = in.readString();
        newsId = new ArrayList<>();
        // Fills a new list because readList only appends; a null list written on the other side
        // returns as an empty list.
        in.readList(newsId, String.class.getClassLoader());
    }

    public static final Creator<HotTopicItemBean> CREATOR = new Creator<HotTopicItemBean>() {
        @Override
        public HotTopicItemBean createFromParcel(Parcel in) {
            return new HotTopicItemBean(in);
        }

        @Override
        public HotTopicItemBean[] newArray(int size) {
            return new HotTopicItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxes id, so a bean with null id cannot be parcelled.
        dest.writeLong(id);
        dest.writeString(hotTopicId);
        dest.writeList(newsId);
    }

    public HotTopicItemBean() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHotTopicId() {
        return this.hotTopicId;
    }

    public void setHotTopicId(String hotTopicId) {
        this.hotTopicId = hotTopicId;
    }

    public List<String> getNewsId() {
        return this.newsId;
    }

    public void setNewsId(List<String> newsId) {
        this.newsId = newsId;
    }
}
