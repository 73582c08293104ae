/*
 * Extends RedPacketBean with a task id and a subtask id, which travel through Parcels after the
 * parent's own data.
 */
package com.sohu.quicknews.articleModel.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.uilib.bean.RedPacketBean;

public class CommonRedPacketBean extends RedPacketBean {

    public int taskId;
    public int subTaskId;
    public CommonRedPacketBean(){

    }

    /**
     * The parent writes first, so these two ints must come after its data and be read back after
     * super(in).
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(taskId);
        out.writeInt(subTaskId);
    }

    protected CommonRedPacketBean(Parcel in) {
        super(in);
        taskId = in.readInt();
        subTaskId = in.readInt();
    }

    /**
     * With taskId 3 and subTaskId 5 this yields "[taskId = 3\n,subTaskId = 5", then the parent's
     * string directly, then "]".
     */
    @Override
    public String toString() {
        String be = taskId+"";
        String be1 = subTaskId+"";

        return  "[taskId = " + be + "\n" +
               "," + "subTaskId = " + be1 + super.toString() + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that reading from a Parcel yields this subclass rather than a plain
     * RedPacketBean.
     */
    public static final Parcelable.Creator<CommonRedPacketBean> CREATOR = new Parcelable.Creator<CommonRedPacketBean>() {
        @Override
        public CommonRedPacketBean createFromParcel(Parcel in) {
            return new CommonRedPacketBean(in);
        }

        @Override
        public CommonRedPacketBean[] newArray(int size) {
            return new CommonRedPacketBean[size];
        }
    };
}
