/*
 * Parcelable holder for the activities at one position: a list of ActTaskBean entries plus
 * response time, last update time and an update flag. writeToParcel sets the field order, and both
 * the protected constructor and readFromParcel must read in that same order. CREATOR builds new
 * instances through the constructor.
 */
package com.sohu.businesslibrary.userModel.bean;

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

    public ActBean() {

    }

    /**
     * Refills an existing instance from a parcel and replaces showList with a new list. It expects
     * the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        positionId = in.readString();
        showList = new ArrayList<>();
        // Passing ActTaskBean's class loader lets readList rebuild each element as an ActTaskBean.
        in.readList(showList, ActTaskBean.class.getClassLoader());
        responseTime = in.readLong();
        lastUpdateTime = in.readLong();
        needUpdate = in.readInt();
    }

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
        // The order is positionId, list, two longs, then the int; both readers depend on this
        // order.
        dest.writeList(this.showList);
        dest.writeLong(this.responseTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.needUpdate);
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
