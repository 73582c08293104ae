/*
 * Extends PageItem with the article, channel, position, keyword and reward data used to open one
 * article page, and parcels these after the superclass's own data. Writing and reading follow the
 * same order, with the superclass part first.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;

public class ArticlePageItem extends PageItem {

    public ArticleItemBean article;
    public int pageSource;
    public ChannelBean channel;
    public int position;
    public String keyword;
    public int keywordSource;
    public boolean autoScrollToComment;
    public int reward;

    public int clickPosition;//点击位置


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its data first, so the constructor must call super(in) before
        // reading any field here.
        super.writeToParcel(dest, flags);
        // The article is written in ArticleItemBean's own format and rebuilt through its CREATOR;
        // a null article comes back as null.
        dest.writeParcelable(this.article, flags);
        dest.writeInt(this.pageSource);
        dest.writeParcelable(this.channel, flags);
        dest.writeInt(this.position);
        dest.writeString(this.keyword);
        dest.writeInt(this.keywordSource);
        // Stored as one byte, read back with a nonzero test.
        dest.writeByte(this.autoScrollToComment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reward);
        dest.writeInt(this.clickPosition);
    }

    public ArticlePageItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch shifts every later field.
     */
    protected ArticlePageItem(Parcel in) {
        super(in);
        this.article = in.readParcelable(ArticleItemBean.class.getClassLoader());
        this.pageSource = in.readInt();
        this.channel = in.readParcelable(ChannelBean.class.getClassLoader());
        this.position = in.readInt();
        this.keyword = in.readString();
        this.keywordSource = in.readInt();
        this.autoScrollToComment = in.readByte() != 0;
        this.reward = in.readInt();
        this.clickPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds the page item from a Parcel.
     */
    public static final Parcelable.Creator<ArticlePageItem> CREATOR = new Parcelable.Creator<ArticlePageItem>() {
        @Override
        public ArticlePageItem createFromParcel(Parcel source) {
            return new ArticlePageItem(source);
        }

        @Override
        public ArticlePageItem[] newArray(int size) {
            return new ArticlePageItem[size];
        }
    };
}
