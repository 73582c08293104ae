/*
 * Holds a list of hot search words and one url string, filled from JSON by fastjson and
 * parcelable. writeToParcel writes the list and then the url, and the Parcel constructor reads
 * them in that order.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HotwordsResponseBean implements Parcelable {
    public List<String> hotWords;
    /**
     * fastjson fills realTimeHotListUrl from the JSON key "url" rather than from the field name.
     */
    @JSONField(name = "url")
    public String realTimeHotListUrl;

    public HotwordsResponseBean(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.hotWords);
        dest.writeString(this.realTimeHotListUrl);
    }

    protected HotwordsResponseBean(Parcel in) {
        // createStringArrayList returns null when a null list was written, and a new list
        // otherwise.
        this.hotWords = in.createStringArrayList();
        this.realTimeHotListUrl = in.readString();
    }

    public static final Parcelable.Creator<HotwordsResponseBean> CREATOR = new Parcelable.Creator<HotwordsResponseBean>() {
        @Override
        public HotwordsResponseBean createFromParcel(Parcel source) {
            return new HotwordsResponseBean(source);
        }

        @Override
        public HotwordsResponseBean[] newArray(int size) {
            return new HotwordsResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
