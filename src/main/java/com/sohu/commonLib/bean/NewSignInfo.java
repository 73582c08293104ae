/*
 * Describes one day of sign-in data as four public int fields and makes it Parcelable. The Parcel
 * constructor and writeToParcel handle the four ints in the same order, so adding a field needs a
 * matching line in both.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewSignInfo implements Parcelable {

    public int earnCoin; //还可以领取的金币数
    /**
     * The yes/no values are ints, not booleans, and use writeInt and readInt like the coin count;
     * this class does not limit them to 0 and 1.
     */
    public int thatDaySigned; //这一天是否已经签过
    public int hasTreasure;
    public int isToday;   //是否是当前日期

    public static final Creator<NewSignInfo> CREATOR = new Creator<NewSignInfo>() {
        @Override
        public NewSignInfo createFromParcel(Parcel in) {
            return new NewSignInfo(in);
        }

        @Override
        public NewSignInfo[] newArray(int size) {
            return new NewSignInfo[size];
        }
    };

    public NewSignInfo() {
    }

    protected NewSignInfo(Parcel in) {
        earnCoin = in.readInt();
        thatDaySigned = in.readInt();
        hasTreasure = in.readInt();
        isToday = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(earnCoin);
        dest.writeInt(thatDaySigned);
        dest.writeInt(hasTreasure);
        dest.writeInt(isToday);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
