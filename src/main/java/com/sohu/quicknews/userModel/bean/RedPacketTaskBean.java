/*
 * Holds one red-packet task (its time window, reward size and kind, display images and a list of
 * sub-slots) and passes it between Android components as a Parcelable. Identity rests on taskId
 * alone, so hashCode and equals treat two copies of a task as the same whatever their other
 * fields. Two getters turn raw int codes into RedPacketBean enums, and toString builds a
 * multi-line dump that nests each sub-slot's own dump.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.uilib.bean.RedPacketBean;

import java.util.ArrayList;
import java.util.List;

public class RedPacketTaskBean implements Parcelable {


    /**
     * taskId : int                    // 任务ID
     * startTime :long                // 开始时间
     * endTime :long                  //结束时间
     * maxReward : int                // 金币值
     * rewardType : 1               // 奖励类型
     * times                       // 多个小红包时间段
     * [{
     * startTime                     //开始时间段
     * endTime                      //结束时间段
     * subTaskId                   // 小任务ID
     * hasDone                     // 是否完成
     * }]
     */

    /**
     * closePic : 关闭按钮
     * coverOpenPic : 封面图open
     * coverPic : 封面图close
     * rewardBasePic : 奖励结果弹窗的单个循环图
     * shareButtonPic : "分享按钮图片"
     * envelopeBottomPic ：拆红包弹层下半部
     * envelopeBasePic：拆红包弹层上半部
     **/
    public int taskId;
    public long startTime;
    public long endTime;
    public int maxReward;
    public int rewardType;
    public int redType;
    public int redLevel;
    public String title;
    /**
     * After a round trip through a Parcel, a null list comes back as an empty ArrayList, because
     * the reading constructor always creates a list before filling it.
     */
    public List<SubRedPacketTaskBean> times;
    public String coverPic;
    public String coverOpenPic;
    public String closePic;
    public String shareButtonPic;
    public String rewardBasePic;
    public String envelopeBottomPic;
    public String envelopeBasePic;

    @Override
    public int hashCode() {
        return taskId;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and other types are unequal because instanceof is false for them; otherwise only
        // taskId counts, e.g. two beans with taskId 7 but different titles are equal, matching the
        // taskId hash above.
        return obj instanceof RedPacketTaskBean ? taskId == ((RedPacketTaskBean) obj).taskId : false;
    }

    /**
     * Only CASH yields cash. GOLD and any unknown rewardType both fall back to gold.
     */
    public RedPacketBean.REWARDTYPE getMRewardType() {
        if (rewardType == RedPacketBean.GOLD) return RedPacketBean.REWARDTYPE.gold;
        else if (rewardType == RedPacketBean.CASH) return RedPacketBean.REWARDTYPE.cash;
        else return RedPacketBean.REWARDTYPE.gold;
    }

    /**
     * redType 1 gives LIMIT_TIME, 2 gives ACTIVITY_RED_BAG, and any other value, such as 0 for an
     * unset field, falls back to LIMIT_TIME.
     */
    public RedPacketBean.TYPE getMRedPacketType() {
        if (redType == 1) return RedPacketBean.TYPE.LIMIT_TIME;
        if (redType == 2) return RedPacketBean.TYPE.ACTIVITY_RED_BAG;
        return RedPacketBean.TYPE.LIMIT_TIME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor must read the same types in
        // exactly this order, or every later value shifts, e.g. swapping two writeString calls
        // would hand closePic's value to envelopeBasePic.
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
        // The last four image strings go out as envelopeBasePic, envelopeBottomPic,
        // shareButtonPic, rewardBasePic, unlike the declaration order; the reader follows this
        // order.
        dest.writeString(this.envelopeBasePic);
        dest.writeString(this.envelopeBottomPic);
        dest.writeString(this.shareButtonPic);
        dest.writeString(this.rewardBasePic);
    }

    public RedPacketTaskBean() {
    }

    protected RedPacketTaskBean(Parcel in) {
        this.taskId = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.maxReward = in.readInt();
        this.rewardType = in.readInt();
        this.redType = in.readInt();
        this.redLevel = in.readInt();
        this.title = in.readString();
        // A fresh list is needed because readList appends into an existing list rather than
        // returning one.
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
     * Creator the framework uses to rebuild instances from a Parcel; newArray only allocates,
     * leaving every slot null.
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

    @Override
    public String toString() {
        // Each field goes on its own line with a leading comma; a null title prints as null, and
        // times is added only when non-null, its elements joined with no separator.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        stringBuilder.append("taskId = ");
        stringBuilder.append(taskId + "");
        stringBuilder.append("\n");
        stringBuilder.append(",startTime = ");
        stringBuilder.append(startTime + "");
        stringBuilder.append("\n");
        stringBuilder.append(",endTime = ");
        stringBuilder.append(endTime + "");
        stringBuilder.append("\n");
        stringBuilder.append(",maxReward = ");
        stringBuilder.append(maxReward + "");
        stringBuilder.append("\n");
        stringBuilder.append(",rewardType = ");
        stringBuilder.append(rewardType + "");
        stringBuilder.append("\n");
        stringBuilder.append(",redType = ");
        stringBuilder.append(redType + "");
        stringBuilder.append("\n");
        stringBuilder.append(",redLevel = ");
        stringBuilder.append(redLevel + "");
        stringBuilder.append("\n");
        stringBuilder.append(",title = ");
        stringBuilder.append(title + "");
        if (times != null) {
            stringBuilder.append("\n");
            stringBuilder.append(",times = ");
            for (SubRedPacketTaskBean bean:times) {
                stringBuilder.append(bean.toString());
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
