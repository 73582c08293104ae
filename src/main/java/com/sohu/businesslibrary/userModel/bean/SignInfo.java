/*
 * Describes one sign-in day: coins earned, whether that day is signed (1 signed, 0 not), a
 * treasure flag and whether it is today. It is passed as a Parcelable of four ints.
 */
package com.sohu.businesslibrary.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInfo implements Parcelable{

    public int earnCoin;
    public int thatDaySigned;//1:已签到 0:未签到
    public int hasTreasure;
    public int isToday;

    public SignInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.earnCoin);
        dest.writeInt(this.thatDaySigned);
        dest.writeInt(this.hasTreasure);
        dest.writeInt(this.isToday);
    }

    /**
     * The reads mirror writeToParcel's order, and both must change together because all four
     * fields are ints.
     */
    protected SignInfo(Parcel in) {
        this.earnCoin = in.readInt();
        this.thatDaySigned = in.readInt();
        this.hasTreasure = in.readInt();
        this.isToday = in.readInt();
    }

    public static final Parcelable.Creator<SignInfo> CREATOR = new Parcelable.Creator<SignInfo>() {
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
