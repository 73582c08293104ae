/*
 * Describes one day's sign-in state (coins earned plus int flags for signed, treasure and whether
 * it is today) and travels between Android components as a Parcelable.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInfo implements Parcelable {

    /**
     * earnCoin : 35
     * thatDaySigned : 0
     * hasTreasure : 0
     * isToday : 1
     */

    public int earnCoin;
    public int thatDaySigned;
    public int hasTreasure;
    public int isToday; //是否今日签到

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order earnCoin, thatDaySigned, hasTreasure, isToday must match the
        // constructor's read order, since a Parcel stores no field names.
        dest.writeInt(this.earnCoin);
        dest.writeInt(this.thatDaySigned);
        dest.writeInt(this.hasTreasure);
        dest.writeInt(this.isToday);
    }

    public SignInfo() {
    }

    protected SignInfo(Parcel in) {
        this.earnCoin = in.readInt();
        this.thatDaySigned = in.readInt();
        this.hasTreasure = in.readInt();
        this.isToday = in.readInt();
    }

    public static final Creator<SignInfo> CREATOR = new Creator<SignInfo>() {
        @Override
        public SignInfo createFromParcel(Parcel source) {
            return new SignInfo(source);
        }

        @Override
        public SignInfo[] newArray(int size) {
            return new SignInfo[size];
        }
    };
}
