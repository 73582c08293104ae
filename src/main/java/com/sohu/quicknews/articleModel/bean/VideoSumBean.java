package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.quicknews.commonLib.widget.video.VideoInfo;

import java.util.List;

/**
 * 文章里的视频: 播放地址、时长(秒)、大小、宽高比和各清晰度的地址
 */
public class VideoSumBean implements Parcelable {
    private String url;
    private int duration;
    private long size;
    private float rate;
    private List<VideoInfo> definitionInfos;

    public VideoSumBean() {
    }

    protected VideoSumBean(Parcel in) {
        url = in.readString();
        duration = in.readInt();
        size = in.readLong();
        rate = in.readFloat();
        definitionInfos = in.createTypedArrayList(VideoInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(duration);
        dest.writeLong(size);
        dest.writeFloat(rate);
        dest.writeTypedList(definitionInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoSumBean> CREATOR = new Creator<VideoSumBean>() {
        @Override
        public VideoSumBean createFromParcel(Parcel in) {
            return new VideoSumBean(in);
        }

        @Override
        public VideoSumBean[] newArray(int size) {
            return new VideoSumBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public List<VideoInfo> getDefinitionInfos() {
        return definitionInfos;
    }

    public void setDefinitionInfos(List<VideoInfo> definitionInfos) {
        this.definitionInfos = definitionInfos;
    }
}
