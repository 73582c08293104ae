/*
 * A pager page item for search that adds a result position, a keyword and a source code to the
 * PageItem fields, and parcels them after the base fields.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;

public class SearchPageItem extends PageItem{
    /**
     * An item built with the no-argument constructor starts with -1, an empty keyword and source
     * 0.
     */
    public int searchId = -1;// 返回将跳转至新闻列表中哪一项
    public String searchInfo = "";// 搜索关键词
    public int source = 0;//0:静默埋点时跳转搜索页， 1：从搜索页跳转搜索结果页


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PageItem fields go first, then searchId, searchInfo and source. The constructor reads them back
        // in that order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.searchId);
        dest.writeString(this.searchInfo);
        dest.writeInt(this.source);
    }

    public SearchPageItem() {
    }

    protected SearchPageItem(Parcel in) {
        // The base fields were written first, so super(in) must consume them before the search
        // fields are read.
        super(in);
        this.searchId = in.readInt();
        this.searchInfo = in.readString();
        // source is read last; any field added to writeToParcel must be read here at the matching
        // position.
        this.source = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchPageItem> CREATOR = new Parcelable.Creator<SearchPageItem>() {
        @Override
        public SearchPageItem createFromParcel(Parcel source) {
            return new SearchPageItem(source);
        }

        @Override
        public SearchPageItem[] newArray(int size) {
            return new SearchPageItem[size];
        }
    };
}
