/*
 * Carries sign-in reward counts for today, tomorrow and treasure, a treasure flag and a sign
 * count, and passes them between Android components as a Parcelable of five ints.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInBean implements Parcelable {


    /**
     * todayReward : 100
     * tomorrowReward : 200
     * treasureReward : 0
     * hasTreasure : 0
     */

    public int todayReward;
    public int tomorrowReward;
    public int treasureReward;
    public int hasTreasure;
    public int signCount;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five ints are written in a fixed order that the Parcel constructor reads back one
        // for one; a new field must go at the same position in both places.
        dest.writeInt(this.todayReward);
        dest.writeInt(this.tomorrowReward);
        dest.writeInt(this.treasureReward);
        dest.writeInt(this.hasTreasure);
        dest.writeInt(this.signCount);
    }

    public SignInBean() {
    }

    protected SignInBean(Parcel in) {
        this.todayReward = in.readInt();
        this.tomorrowReward = in.readInt();
        this.treasureReward = in.readInt();
        this.hasTreasure = in.readInt();
        this.signCount = in.readInt();
    }

    /**
     * Framework entry point for rebuilding a SignInBean from a Parcel or allocating an array of
     * them.
     */
    public static final Parcelable.Creator<SignInBean> CREATOR = new Parcelable.Creator<SignInBean>() {
        @Override
        public SignInBean createFromParcel(Parcel source) {
            return new SignInBean(source);
        }

        @Override
        public SignInBean[] newArray(int size) {
            return new SignInBean[size];
        }
    };
}
