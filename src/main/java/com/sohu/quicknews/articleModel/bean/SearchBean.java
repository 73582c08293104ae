/*
 * Holds a page of search results together with paging counters and optional weather, and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. The CREATOR field is how the platform rebuilds an
 * instance from a Parcel.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchBean implements Parcelable{

    public int errorCode;
    public String message;
    public int totalNum;
    public int hasMore;
    /**
     * Not written to the Parcel, so an instance rebuilt from a Parcel always has a null id.
     */
    private Long id;
    public List<ArticleItemBean> Articles;
    public int totalCount;
    public String  searchInfo;
    public int searchId;
    public int offset;
    public int lastSeeOffset;
    /**
     * Defaults to -1. Only the no-argument constructor leaves it there, since the other two
     * constructors assign it.
     */
    public int position = -1;
    public WeatherBean weather;



   public SearchBean(){}
    /**
     * Reads the fields in exactly the order writeToParcel wrote them: errorCode, message,
     * totalNum, hasMore, totalCount, searchInfo, searchId, offset, position, lastSeeOffset, the
     * article list, then weather. Swapping any two reads would put values into the wrong fields.
     */
    protected SearchBean(Parcel in) {
        errorCode = in.readInt();
        message = in.readString();
        totalNum = in.readInt();
        hasMore = in.readInt();
        totalCount = in.readInt();
        searchInfo = in.readString();
        searchId = in.readInt();
        offset = in.readInt();
        position = in.readInt();
        lastSeeOffset = in.readInt();
        // A fresh list is created first because readList appends into an existing list rather than
        // returning a new one.
        Articles = new ArrayList<>();
        in.readList(Articles, ArticleItemBean.class.getClassLoader());
        weather = in.readParcelable(WeatherBean.class.getClassLoader());
    }

    /**
     * errorCode, message and totalCount are not parameters, so they keep their defaults of 0, null
     * and 0. The articles list is stored as passed, not copied.
     */
    public SearchBean(Long id, int totalNum, int hasMore, String searchInfo, int searchId, int offset, int lastSeeOffset, int position, List<ArticleItemBean> articles,WeatherBean weather) {
        this.id = id;
        this.totalNum = totalNum;
        this.hasMore = hasMore;
        this.searchInfo = searchInfo;
        this.searchId = searchId;
        this.offset = offset;
        this.lastSeeOffset = lastSeeOffset;
        this.position = position;
        Articles = articles;
        this.weather = weather;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(message);
        dest.writeInt(totalNum);
        dest.writeInt(hasMore);
        dest.writeInt(totalCount);
        dest.writeString(searchInfo);
        dest.writeInt(searchId);
        dest.writeInt(offset);
        dest.writeInt(position);
        dest.writeInt(lastSeeOffset);
        // Each article is written through Parcel.writeValue, so ArticleItemBean must be a type
        // that Parcel can write, such as a Parcelable.
        dest.writeList(Articles);
        dest.writeParcelable(weather,flags);
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild SearchBean instances and arrays
     * from a Parcel.
     */
    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel in) {
            return new SearchBean(in);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public List<ArticleItemBean> getArticles() {
        return Articles;
    }

    public void setArticles(List<ArticleItemBean> articles) {
        Articles = articles;
    }
    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
    public int getLastSeeOffset() {
        return lastSeeOffset;
    }

    public void setLastSeeOffset(int lastSeeOffset) {
        this.lastSeeOffset = lastSeeOffset;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }
}
