/*
 * Holds five long values (start, end, deadline and publish times, and a status) and parcels them.
 * writeToParcel and the Parcel constructor both use the order starttime, endtime, deadlinetime,
 * publishtime, status, so a new field must be added at the same position in both.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuessInfo implements Parcelable {
    public long starttime;
    public long endtime;
    public long deadlinetime;
    public long publishtime;
    public long status;

    public GuessInfo() {
    }

    protected GuessInfo(Parcel in) {
        this.starttime = in.readLong();
        this.endtime = in.readLong();
        this.deadlinetime = in.readLong();
        this.publishtime = in.readLong();
        // status is a long on both sides, so changing its type means changing the write and the
        // read together.
        this.status = in.readLong();
    }

    public static final Parcelable.Creator<GuessInfo> CREATOR = new Parcelable.Creator<GuessInfo>() {
        @Override
        public GuessInfo createFromParcel(Parcel source) {
            return new GuessInfo(source);
        }

        @Override
        public GuessInfo[] newArray(int size) {
            return new GuessInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.starttime);
        dest.writeLong(this.endtime);
        dest.writeLong(this.deadlinetime);
        dest.writeLong(this.publishtime);
        dest.writeLong(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
