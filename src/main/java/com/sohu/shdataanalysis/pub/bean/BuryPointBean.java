/*
 * Carries the parameters of one tracking-log upload and makes them Parcelable, so they can pass
 * between Android components. The Parcel constructor and writeToParcel must handle the eight
 * fields in the same order, and CREATOR is what Android calls to rebuild an instance from a
 * Parcel.
 */
package com.sohu.shdataanalysis.pub.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 埋点的数据结构，用来传递上传日志所需的参数。
 */
public class BuryPointBean implements Parcelable {

    // 事件名称
    public String eventName = "";
    // 开始时间
    public String startTime = "0";
    // 结束时间
    public String endTime = "0";
    // 设备信息
    public String deviceInfo = "";
    // APP版本
    public String appVersion = "";
    // 透传信息
    public String extraInfo = "";
    // 页面信息
    public PageInfoBean pageInfo = null;
    // 日志标识
    public boolean flagged = false;


    public BuryPointBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only would shift every later read.
     */
    protected BuryPointBean(Parcel in) {
        eventName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        deviceInfo = in.readString();
        appVersion = in.readString();
        extraInfo = in.readString();
        pageInfo = in.readParcelable(PageInfoBean.class.getClassLoader());
        // The boolean travels as a single byte, 1 for true and 0 for false, so any nonzero byte
        // reads back as true.
        flagged = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(deviceInfo);
        dest.writeString(appVersion);
        dest.writeString(extraInfo);
        dest.writeParcelable(pageInfo, flags);
        dest.writeByte((byte) (flagged ? 1 : 0));
    }

    public static final Creator<BuryPointBean> CREATOR = new Creator<BuryPointBean>() {
        @Override
        public BuryPointBean createFromParcel(Parcel in) {
            return new BuryPointBean(in);
        }

        @Override
        public BuryPointBean[] newArray(int size) {
            return new BuryPointBean[size];
        }
    };
}
