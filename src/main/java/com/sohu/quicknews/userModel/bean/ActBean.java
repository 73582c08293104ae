/*
 * Parcelable holder for one position's list of ActTaskBean items, its two timestamps and its
 * needUpdate flag. writeToParcel, readFromParcel and the Parcel constructor all walk the five
 * fields in the same order, which is what lets a written parcel be read back. CREATOR builds
 * instances through the constructor.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ActBean implements Parcelable {
    public String positionId;
    public List<ActTaskBean> showList;
    public long responseTime;
    public long lastUpdateTime;
    public int needUpdate;

    @Override
    public String toString() {
        return "ActBean{" +
                "positionId='" + positionId + '\'' +
                ", showList=" + showList +
                ", responseTime=" + responseTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", needUpdate=" + needUpdate +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.positionId);
        // writeList stores each element along with its type, so the reading side must pass
        // ActTaskBean's class loader to rebuild the elements.
        dest.writeList(this.showList);
        dest.writeLong(this.responseTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.needUpdate);
    }

    /**
     * Refills an existing instance from a parcel, reading in the same order as the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.positionId = source.readString();
        // A fresh list is assigned before readList fills it, so showList is never null after
        // reading.
        this.showList = new ArrayList<ActTaskBean>();
        source.readList(this.showList, ActTaskBean.class.getClassLoader());
        this.responseTime = source.readLong();
        this.lastUpdateTime = source.readLong();
        this.needUpdate = source.readInt();
    }

    public ActBean() {
    }

    protected ActBean(Parcel in) {
        this.positionId = in.readString();
        this.showList = new ArrayList<ActTaskBean>();
        in.readList(this.showList, ActTaskBean.class.getClassLoader());
        this.responseTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.needUpdate = in.readInt();
    }

    public static final Parcelable.Creator<ActBean> CREATOR = new Parcelable.Creator<ActBean>() {
        @Override
        public ActBean createFromParcel(Parcel source) {
            return new ActBean(source);
        }

        @Override
        public ActBean[] newArray(int size) {
            return new ActBean[size];
        }
    };
}
