/*
 * Parcelable pair of a gold gain and a guess time. writeToParcel writes gainGolds and then
 * guessTime, and the Parcel constructor reads them back in that order, so the two must always be
 * changed together.
 */
package com.sohu.quicknews.guessModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserGuessStatus implements Parcelable{
    public long gainGolds;
    public long guessTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gainGolds);
        dest.writeLong(this.guessTime);
    }

    public UserGuessStatus() {
    }

    protected UserGuessStatus(Parcel in) {
        this.gainGolds = in.readLong();
        this.guessTime = in.readLong();
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor; newArray only allocates
     * an empty array.
     */
    public static final Creator<UserGuessStatus> CREATOR = new Creator<UserGuessStatus>() {
        @Override
        public UserGuessStatus createFromParcel(Parcel source) {
            return new UserGuessStatus(source);
        }

        @Override
        public UserGuessStatus[] newArray(int size) {
            return new UserGuessStatus[size];
        }
    };
}
