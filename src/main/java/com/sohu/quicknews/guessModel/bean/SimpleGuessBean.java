/*
 * Summary of one guess (its id, three time points, result and join flags, and two gold amounts)
 * that can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in exactly the same order and types, and CREATOR is what
 * the framework calls to rebuild an object from a parcel.
 */
package com.sohu.quicknews.guessModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleGuessBean implements Parcelable {
    public String guessId;
    public long startTime;
    public long deadlineTime;
    public long endTime;
    public int hasResult;
    public int isjoin;
    public long gainGolds;
    public long beanpool;

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reading constructor. Swapping, say, startTime and endTime
        // on one side only would still read without error, but the two values would trade places,
        // since both are longs.
        dest.writeString(this.guessId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.deadlineTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.hasResult);
        dest.writeInt(this.isjoin);
        dest.writeLong(this.gainGolds);
        dest.writeLong(this.beanpool);
    }

    public SimpleGuessBean() {
    }

    protected SimpleGuessBean(Parcel in) {
        this.guessId = in.readString();
        this.startTime = in.readLong();
        this.deadlineTime = in.readLong();
        this.endTime = in.readLong();
        this.hasResult = in.readInt();
        this.isjoin = in.readInt();
        this.gainGolds = in.readLong();
        this.beanpool = in.readLong();
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild beans; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<SimpleGuessBean> CREATOR = new Creator<SimpleGuessBean>() {
        @Override
        public SimpleGuessBean createFromParcel(Parcel source) {
            return new SimpleGuessBean(source);
        }

        @Override
        public SimpleGuessBean[] newArray(int size) {
            return new SimpleGuessBean[size];
        }
    };
}
