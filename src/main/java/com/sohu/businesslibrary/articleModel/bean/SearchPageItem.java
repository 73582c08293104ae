/*
 * A PageItem carrying search parameters: a source code, a search id and the search text. Without a
 * Parcel they default to 0, -1 and the empty string.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.businesslibrary.commonLib.widget.fragmentPager.bean.PageItem;

public class SearchPageItem extends PageItem {
    //0代表搜索页智能词搜索，2 h5传来的参数为空的时候，需要搜索原词的时候，null搜索内容为原词传给服务端
    public int source = 0;
    //搜索框的原词
    public int searchId = -1;
    //搜索内容
    public String searchInfo = "";

    public SearchPageItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first, then searchId, searchInfo and source, which differs from the
        // declaration order. The Parcel constructor reads them in the same order after super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(this.searchId);
        dest.writeString(this.searchInfo);
        dest.writeInt(this.source);
    }

    protected SearchPageItem(Parcel in) {
        super(in);
        this.searchId = in.readInt();
        this.searchInfo = in.readString();
        this.source = in.readInt();
    }

    public static final Creator<SearchPageItem> CREATOR = new Creator<SearchPageItem>() {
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
