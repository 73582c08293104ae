/*
 * Holds one reward task: its time window, reward size and kind, red packet kind and level, title,
 * a list of sub-tasks and a set of image fields. It travels between Android components as a
 * Parcelable. Identity rests on taskId alone, because equals and hashCode both read only that
 * field. getMRedPacketType and getMRewardType turn the raw int codes into RedPacketBean enums, and
 * each falls back to its first choice for unknown codes. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.sohu.businesslibrary.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.commonLib.constant.Constants;
import com.sohu.uilib.bean.RedPacketBean;

import java.util.ArrayList;
import java.util.List;

public class RedPacketTaskBean implements Parcelable {
    //业务-收益任务数据
    public int taskId;
    public long startTime;
    public long endTime;
    public int maxReward;//最大奖励
    public int rewardType;//奖励类型,gold 、cash
    public int redType;
    public int redLevel;
    public String title;
    public List<SubRedPacketTaskBean> times;
    public String coverPic;
    public String coverOpenPic;
    public String closePic;
    public String envelopeBasePic;
    public String envelopeBottomPic;
    public String shareButtonPic;
    public String rewardBasePic;

    /**
     * 相等
     **/
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false. Two beans with the same
        // taskId are equal even when every other field differs.
        if (obj instanceof RedPacketTaskBean) {
            return taskId == ((RedPacketTaskBean) obj).taskId;
        }
        return false;
    }

    /**
     * redType 1 gives LIMIT_TIME and 2 gives ACTIVITY_RED_BAG. Any other value, such as 0 on a
     * bean never filled in, also gives LIMIT_TIME.
     */
    public RedPacketBean.TYPE getMRedPacketType() {
        if (redType == 1) {
            return RedPacketBean.TYPE.LIMIT_TIME;
        } else if (redType == 2) {
            return RedPacketBean.TYPE.ACTIVITY_RED_BAG;
        }
        return RedPacketBean.TYPE.LIMIT_TIME;
    }

    /**
     * Codes are matched against two Constants values rather than literals. A rewardType matching
     * neither falls back to gold.
     */
    public RedPacketBean.REWARDTYPE getMRewardType() {
        if (rewardType == Constants.RESULT_1_ALT) {
            return RedPacketBean.REWARDTYPE.gold;
        } else if (rewardType == Constants.RESULT_2_ALT) {
            return RedPacketBean.REWARDTYPE.cash;
        }
        return RedPacketBean.REWARDTYPE.gold;
    }

    /**
     * hashcode
     **/
    @Override
    public int hashCode() {
        // Agrees with equals, since beans with the same taskId get the same hash and collide in
        // hash-based collections.
        return taskId;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("[");
        sBuilder.append("taskId = ").append("" + taskId);
        sBuilder.append("\n,startTime = ").append("" + startTime);
        sBuilder.append("\n,endTime = ").append("" + endTime);
        sBuilder.append("\n,maxReward = ").append("" + maxReward);
        sBuilder.append("\n,rewardType = ").append("" + rewardType);
        sBuilder.append("\n,redType = ").append("" + redType);
        sBuilder.append("\n,redLevel = ").append("" + redLevel);
        sBuilder.append("\n,title = ").append("" + title);
        // times is null on a bean built with the no-arg constructor and never filled, so the
        // sub-task part is then skipped. The image fields are never part of this text.
        if (times != null) {
            sBuilder.append("\n,times = ");
            for (SubRedPacketTaskBean time : times) {
                sBuilder.append(time.toString());
            }
        }
        sBuilder.append("]");
        return sBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. The Parcel constructor reads in exactly this
        // order, so a new field must go in at the same position in both.
        dest.writeInt(this.taskId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.maxReward);
        dest.writeInt(this.rewardType);
        dest.writeInt(this.redType);
        dest.writeInt(this.redLevel);
        dest.writeString(this.title);
        dest.writeList(this.times);
        dest.writeString(this.coverPic);
        dest.writeString(this.coverOpenPic);
        dest.writeString(this.closePic);
        dest.writeString(this.envelopeBasePic);
        dest.writeString(this.envelopeBottomPic);
        dest.writeString(this.shareButtonPic);
        dest.writeString(this.rewardBasePic);
    }

    public RedPacketTaskBean() {
    }

    /**
     * Reads each field in the order writeToParcel wrote it. Because most fields share a type, a
     * misplaced read would silently shift values rather than fail.
     */
    protected RedPacketTaskBean(Parcel in) {
        this.taskId = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.maxReward = in.readInt();
        this.rewardType = in.readInt();
        this.redType = in.readInt();
        this.redLevel = in.readInt();
        this.title = in.readString();
        // A fresh list is made because readList fills an existing list, which means times is never
        // null after unparcelling.
        this.times = new ArrayList<SubRedPacketTaskBean>();
        in.readList(this.times, SubRedPacketTaskBean.class.getClassLoader());
        this.coverPic = in.readString();
        this.coverOpenPic = in.readString();
        this.closePic = in.readString();
        this.envelopeBasePic = in.readString();
        this.envelopeBottomPic = in.readString();
        this.shareButtonPic = in.readString();
        this.rewardBasePic = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances. newArray
     * supplies typed arrays for parcelled collections.
     */
    public static final Creator<RedPacketTaskBean> CREATOR = new Creator<RedPacketTaskBean>() {
        @Override
        public RedPacketTaskBean createFromParcel(Parcel source) {
            return new RedPacketTaskBean(source);
        }

        @Override
        public RedPacketTaskBean[] newArray(int size) {
            return new RedPacketTaskBean[size];
        }
    };
}
