/*
 * One activity entry holding display, link, login and sort data. Equality and hashing go by actId
 * alone, so collections treat entries with the same actId as one entry. Fields are written and
 * read in a single fixed order shared by writeToParcel, the protected constructor and
 * readFromParcel.
 */
package com.sohu.businesslibrary.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * showList
 */
public class ActTaskBean implements Parcelable {

    public String actId;
    public String showId;
    public String activityName;
    public String picUrl;
    public String activityUrl;
    public String action;
    public int needLogin;
    public int width;
    public int height;
    public int sort;
    public boolean hasShow;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Only another ActTaskBean can be equal, and it returns false when the other entry's actId
        // is null.
        if (obj instanceof ActTaskBean) {
            String thisActid = ((ActTaskBean) obj).actId;
            if (thisActid == null) {
                return false;
            } else {
                // The other entry's actId is compared against this one's; a null this.actId makes
                // String.equals return false.
                return thisActid.equals(this.actId);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes actId alone, which matches equals so that equal entries hash alike.
        return actId.hashCode();
    }


    /**
     * Refills an existing instance in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        actId = in.readString();
        showId = in.readString();
        activityName = in.readString();
        picUrl = in.readString();
        activityUrl = in.readString();
        action = in.readString();
        needLogin = in.readInt();
        width = in.readInt();
        height = in.readInt();
        sort = in.readInt();
        // A zero byte means false and any other value means true, matching the 1 or 0 that
        // writeToParcel writes.
        hasShow = in.readByte() == 0 ? false : true;
    }


    @Override
    public String toString() {
        return "ActTaskBean{" +
                "actId='" + actId + '\'' +
                ", showId='" + showId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", action='" + action + '\'' +
                ", needLogin=" + needLogin +
                ", width=" + width +
                ", height=" + height +
                ", sort=" + sort +
                ", hasShow=" + hasShow +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actId);
        dest.writeString(this.showId);
        dest.writeString(this.activityName);
        dest.writeString(this.picUrl);
        dest.writeString(this.activityUrl);
        dest.writeString(this.action);
        dest.writeInt(this.needLogin);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.sort);
        // hasShow goes last as a single byte, written as 1 or 0.
        dest.writeByte(this.hasShow ? (byte) 1 : (byte) 0);
    }

    public ActTaskBean() {
    }

    protected ActTaskBean(Parcel in) {
        this.actId = in.readString();
        this.showId = in.readString();
        this.activityName = in.readString();
        this.picUrl = in.readString();
        this.activityUrl = in.readString();
        this.action = in.readString();
        this.needLogin = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.sort = in.readInt();
        this.hasShow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ActTaskBean> CREATOR = new Parcelable.Creator<ActTaskBean>() {
        @Override
        public ActTaskBean createFromParcel(Parcel source) {
            return new ActTaskBean(source);
        }

        @Override
        public ActTaskBean[] newArray(int size) {
            return new ActTaskBean[size];
        }
    };
}
