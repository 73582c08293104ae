/*
 * Red packet bean that adds a task id and a sub-task id to RedPacketBean. It extends the parent's
 * Parcelable form by appending both ints after the parent's own fields.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.uilib.bean.RedPacketBean;

public class CommonRedPacketBean extends RedPacketBean {

    public int taskId;
    public int subTaskId;

    public CommonRedPacketBean() {
    }

    @Override
    public String toString() {
        String sTaskId = (taskId + "");
        String sSubTaskId = (subTaskId + "");
        // The output opens with the task id, then a line break, then the sub-task id. The parent's
        // text follows directly, with no separator.
        return "[taskId = " + sTaskId + "\n" +
                ",subTaskId = " + sSubTaskId + super.toString() + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first and the two ints go last. The Parcel constructor
        // likewise calls super(in) before reading them, so both sides keep the parent's layout in
        // front.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.taskId);
        dest.writeInt(this.subTaskId);
    }

    protected CommonRedPacketBean(Parcel in) {
        super(in);
        this.taskId = in.readInt();
        this.subTaskId = in.readInt();
    }

    public static final Parcelable.Creator<CommonRedPacketBean> CREATOR = new Parcelable.Creator<CommonRedPacketBean>() {
        @Override
        public CommonRedPacketBean createFromParcel(Parcel source) {
            return new CommonRedPacketBean(source);
        }

        @Override
        public CommonRedPacketBean[] newArray(int size) {
            return new CommonRedPacketBean[size];
        }
    };
}
