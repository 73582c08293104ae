/*
 * Holds a user's guessing win and loss counts and makes them Parcelable. writeToParcel writes
 * winCount, then loseCount, as ints, and the Parcel constructor, reached through CREATOR, reads
 * them back in that order.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuessMyInfoBean implements Parcelable {

    private int winCount;
    private int loseCount;

    public static final Parcelable.Creator<GuessMyInfoBean> CREATOR = new Parcelable.Creator<GuessMyInfoBean>() {
        @Override
        public GuessMyInfoBean createFromParcel(Parcel in) {
            return new GuessMyInfoBean(in);
        }

        @Override
        public GuessMyInfoBean[] newArray(int size) {
            return new GuessMyInfoBean[size];
        }
    };

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Win must come before lose here, as in the constructor, or the two counts come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.winCount);
        dest.writeInt(this.loseCount);
    }

    public GuessMyInfoBean() {
    }

    protected GuessMyInfoBean(Parcel in) {
        this.winCount = in.readInt();
        this.loseCount = in.readInt();
    }
}
