/*
 * Describes one activity entry (image, link, size, sort order and login need) and whether it has
 * already been shown. Identity rests on actId alone: equals and hashCode both use it. Collections
 * therefore treat two beans with the same actId as one, even when their other fields differ. The
 * Parcelable methods write and read all eleven fields in one fixed order, with hasShow carried as
 * a single byte.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActTaskBean implements Parcelable {
    public String actId;
    public String showId;
    public String activityName;
    public String picUrl;
    public String activityUrl;
    public String action;
    public int needLogin;//是否需要登陆 1-需要登陆0-不需要
    public int width;
    public int height;
    public int sort;
    /**
     * equals does not compare this flag, so toggling it does not change the bean's identity in a
     * set.
     */
    public boolean hasShow = false;//已经显示过的弹框

    @Override
    public int hashCode() {
        // Matches equals, so beans that are equal by actId share this hash.
        return actId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }
        if (obj instanceof ActTaskBean){
            String otherId = ((ActTaskBean)obj).actId;
            // An argument whose actId is null is never equal, even to a bean whose own actId is
            // null.
            if (otherId==null){
                return false;
            }
            return otherId.equals(actId);
        }else {
            return false;
        }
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
        // The boolean is written as one byte, 1 for true and 0 for false. The readers map any
        // nonzero byte back to true.
        dest.writeByte(this.hasShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same field order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.actId = source.readString();
        this.showId = source.readString();
        this.activityName = source.readString();
        this.picUrl = source.readString();
        this.activityUrl = source.readString();
        this.action = source.readString();
        this.needLogin = source.readInt();
        this.width = source.readInt();
        this.height = source.readInt();
        this.sort = source.readInt();
        this.hasShow = source.readByte() != 0;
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

    /**
     * Parcel readers such as readList rebuild instances through this creator, which calls the
     * protected constructor.
     */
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
