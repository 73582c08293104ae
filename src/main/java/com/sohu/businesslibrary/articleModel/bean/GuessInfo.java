/*
 * Parcelable record of a prediction's schedule and status, stored as five long values.
 * writeToParcel writes starttime, endtime, deadlinetime, publishtime and status in that order. The
 * Parcel constructor reads them back in the same order, so swapping any pair on one side would mix
 * up the times.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 竞猜信息
 */

public class GuessInfo implements Parcelable {

    // 预测信息投放开始时间
    public long starttime;

    //预测截止时间
    public long endtime;

    //. 竞猜预测结果公布时间, 用于显示竞猜结果的截止时间
    public long deadlinetime;

    //竞猜结果公布时间
    public long publishtime;

    //预测状态
    public long status;

    public GuessInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.starttime);
        dest.writeLong(this.endtime);
        dest.writeLong(this.deadlinetime);
        dest.writeLong(this.publishtime);
        dest.writeLong(this.status);
    }

    protected GuessInfo(Parcel in) {
        this.starttime = in.readLong();
        this.endtime = in.readLong();
        this.deadlinetime = in.readLong();
        this.publishtime = in.readLong();
        this.status = in.readLong();
    }

    /**
     * Rebuilds a GuessInfo from a Parcel through the protected constructor.
     */
    public static final Creator<GuessInfo> CREATOR = new Creator<GuessInfo>() {
        @Override
        public GuessInfo createFromParcel(Parcel in) {
            return new GuessInfo(in);
        }

        @Override
        public GuessInfo[] newArray(int size) {
            return new GuessInfo[size];
        }
    };
}
