/*
 * Parcelable sign-in state: six integer counters plus a list of SignInfo entries. writeToParcel
 * writes the six ints and then the list, and the protected constructor reads them back in that
 * order. CREATOR builds new instances through the constructor.
 */
package com.sohu.businesslibrary.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetSignInfoBean implements Parcelable {
    public int signCount;  // 今日署名进度
    public int isSignedToday;  // 是否已签到
    public int todayCoin;  // 今日署名可获得的金币数
    public int tomorrowCoin;  // 明日署名可获得的金币数
    public int compensateSignCardCount;  // 补签卡数量
    public int continuousSignDayCount;  // 连续签到天数
    public List<SignInfo> signInfoList;

    public GetSignInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.signCount);
        dest.writeInt(this.isSignedToday);
        dest.writeInt(this.todayCoin);
        dest.writeInt(this.tomorrowCoin);
        dest.writeInt(this.compensateSignCardCount);
        dest.writeInt(this.continuousSignDayCount);
        // The list is written last, so adding a field means inserting it at the matching spot in
        // both this method and the constructor.
        dest.writeList(signInfoList);
    }

    protected GetSignInfoBean(Parcel in) {
        this.signCount = in.readInt();
        this.isSignedToday = in.readInt();
        this.todayCoin = in.readInt();
        this.tomorrowCoin = in.readInt();
        this.compensateSignCardCount = in.readInt();
        this.continuousSignDayCount = in.readInt();
        this.signInfoList = new ArrayList<>();
        // Starts from a new list and passes SignInfo's class loader so each element is rebuilt as
        // a SignInfo.
        in.readList(signInfoList, SignInfo.class.getClassLoader());
    }

    public static final Creator<GetSignInfoBean> CREATOR = new Creator<GetSignInfoBean>() {
        @Override
        public GetSignInfoBean createFromParcel(Parcel in) {
            return new GetSignInfoBean(in);
        }

        @Override
        public GetSignInfoBean[] newArray(int size) {
            return new GetSignInfoBean[size];
        }
    };
}
