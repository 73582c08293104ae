/*
 * Holds one entry of the stored quiz order: a nullable id and a news id. It is Parcelable, and
 * writeToParcel and the Parcel constructor must keep the same order, id first and newsId second.
 */
package com.sohu.quicknews.guessModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

//竞猜的顺序是由于最新是由置顶或者接口返回的数据顺序决定，所以竞猜那里用数据库存储，每次从数据库里面取出对应的信息,文章id，竞猜结果
public class GuessSortBean implements Parcelable {

    private Long id;
    public String newsId;


    public GuessSortBean(Long id, String newsId) {
        this.id = id;
        this.newsId = newsId;
    }

    public GuessSortBean() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id as null after unmarshalling, which writeLong could not do.
        dest.writeValue(this.id);
        dest.writeString(this.newsId);
    }

    protected GuessSortBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.newsId = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding a GuessSortBean from a Parcel.
     */
    public static final Parcelable.Creator<GuessSortBean> CREATOR = new Parcelable.Creator<GuessSortBean>() {
        @Override
        public GuessSortBean createFromParcel(Parcel source) {
            return new GuessSortBean(source);
        }

        @Override
        public GuessSortBean[] newArray(int size) {
            return new GuessSortBean[size];
        }
    };
}
