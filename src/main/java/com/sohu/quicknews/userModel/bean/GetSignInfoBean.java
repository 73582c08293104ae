/*
 * Sign-in status for the current user: totals, today's and tomorrow's coin counts, make-up card
 * count, streak length and a list of per-day SignInfo entries. It is Parcelable, and the
 * constructor and writeToParcel share one field order.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetSignInfoBean implements Parcelable {
    /**
     *累计签到多少天
     */
    public int signCount;
    /**
     * 今天是否已经签到 0-否 1-是
     */
    public int isSignedToday;
    /**
     * 今天金币数量
     */
    public int todayCoin;
    /**
     * 明天金币数量
     */
    public int tomorrowCoin;
    /**
     *补签卡数量
     */
    public int compensateSignCardCount;
    /**
     *连续签到多少天
     */
    public int continuousSignDayCount;

    public List<SignInfo> signInfoList;

    public GetSignInfoBean() {

    }

    protected GetSignInfoBean(Parcel in) {
        this.signCount = in.readInt();
        // todayCoin comes before isSignedToday in the parcel, unlike the declaration order. Reads
        // must keep the writeToParcel order, or these two ints swap silently.
        this.todayCoin = in.readInt();
        this.isSignedToday = in.readInt();
        this.tomorrowCoin = in.readInt();
        this.compensateSignCardCount = in.readInt();
        this.continuousSignDayCount = in.readInt();
        // A new list is filled using SignInfo's class loader, so signInfoList is never null after
        // reading.
        this.signInfoList = new ArrayList<SignInfo>();
        in.readList(signInfoList, SignInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.signCount);
        dest.writeInt(this.todayCoin);
        dest.writeInt(this.isSignedToday);
        dest.writeInt(this.tomorrowCoin);
        dest.writeInt(this.compensateSignCardCount);
        dest.writeInt(this.continuousSignDayCount);
        // The list comes last, after the six ints, matching the constructor.
        dest.writeList(signInfoList);
    }

    public static final Creator<GetSignInfoBean> CREATOR = new Creator<GetSignInfoBean>() {
        @Override
        public GetSignInfoBean createFromParcel(Parcel source) {
            return new GetSignInfoBean(source);
        }

        @Override
        public GetSignInfoBean[] newArray(int size) {
            return new GetSignInfoBean[size];
        }
    };
}
