/*
 * Parcelable response holding a list of hot words and the URL of their hot list page. The
 * JSONField annotation makes fastjson fill realTimeHotListUrl from the url key instead of the
 * field name.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 实时热点响应实体
 */
public class HotwordsResponseBean implements Parcelable {
    //热词列表
    public List<String> hotWords;
    //热词对应的热词榜页面url
    @JSONField(name = "url")
    public String realTimeHotListUrl;

    public HotwordsResponseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The words are written as a string list first, then the URL. The constructor reads them
        // with createStringArrayList and readString in the same order.
        dest.writeStringList(this.hotWords);
        dest.writeString(this.realTimeHotListUrl);
    }

    protected HotwordsResponseBean(Parcel in) {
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
}
