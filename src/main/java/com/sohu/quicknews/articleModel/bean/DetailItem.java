/*
 * Carries what a detail page needs, namely the article, the page source, the position and the
 * current channel, through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * four fields in the same order, because a Parcel is read back in the order it was written.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailItem implements Parcelable {
    public ArticleItemBean article; // 文章Item数据
    public int pageSource; // 页面来源
    public int pagePosition; // 位置
    public ChannelBean channel; // 当前频道

    public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
        @Override
        public DetailItem createFromParcel(Parcel in) {
            DetailItem item = new DetailItem();
            // Reads the fields back in exactly the order writeToParcel wrote them, and restores
            // each nested bean with its own class loader.
            item.article = in.readParcelable(ArticleItemBean.class.getClassLoader());
            item.pageSource = in.readInt();
            item.pagePosition = in.readInt();
            item.channel = in.readParcelable(ChannelBean.class.getClassLoader());
            return item;
        }

        @Override
        public DetailItem[] newArray(int size) {
            return new DetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(article, flags);
        dest.writeInt(pageSource);
        dest.writeInt(pagePosition);
        dest.writeParcelable(channel, flags);
    }
}
