/*
 * Holds the display data for one red packet: ids, count, reward kind, type, priority, title and a
 * set of image URLs. Implements Parcelable so it can pass between components. writeToParcel and
 * the Parcel constructor must read and write fields in exactly the same order. Enums travel as
 * their ordinal, with -1 standing for null.
 */
package com.sohu.uilib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;

/**
 * 红包结构体
 */

public class RedPacketBean implements Parcelable {
	/** 表示限时红包 */
	public static final int LIMIT_TIME = 1;
	/** 表示新年红包 */
	public static final int NEW_YEAR = 2;
	/** 表示新人红包 */
	public static final int NEW_PERSON = 3;
	
	public static final int GOLD = 1;
	public static final int CASH = 2;
	
    /**
     * The ordinal, not the name, is parceled, so reordering or inserting constants changes how
     * existing parcels decode.
     */
    public enum TYPE{
        ACTIVITY_RED_BAG, LIMIT_TIME, NEW_PERSON
    }
    /**
     * Parceled by ordinal: cash is 0 and gold is 1, so the order of the constants must stay fixed.
     */
    public enum REWARDTYPE {
        cash, gold
    }
    
    public int id;
    public int number;
    public REWARDTYPE rewardType;
    public TYPE type;
    @IntRange(from = 1, to = 10)
    public int priority;
    public String title;
    //礼包logo
    public String coverPic;
    /**
     * 拆红包之前的封面图
     */
    public String coverOpenPic;
    /**
     * 关闭按钮图
     */
    public String closePic;
    /**
     * 红包icon
     */
    public String envelopeBasePic;
    /**
     * 露出的图片，弹簧那张 的图
     */
    public String envelopeBottomPic;
    /**
     * 分享按钮图
     */
    public String shareButtonPic;
    /**
     * 奖励底图
     */
    public String rewardBasePic;

    @Override
    public String toString() {
        // Concatenating with "" turns a null enum or title into the text "null" instead of
        // throwing.
        String idTemp = "" + id;
        String numberTemp = "" + number;
        String rewardTypeTemp = "" + rewardType;
        String typeTemp = "" + type;
        String priorityTemp = "" + priority;
        String titleTemp = "" + title;
        return "[id = " + idTemp + "\n" + ",number = " + numberTemp + "\n" + ",rewardType = " + rewardTypeTemp + "\n" + ",type = " + typeTemp + "\n" + ",priority = " + priorityTemp + "\n" + ",title = " + titleTemp + "]";
    }
    /**
     * Leaves the ints at 0 and the enums and strings null until the caller fills them in.
     */
    public RedPacketBean(){

    }
    
	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    dest.writeInt(this.id);
	    dest.writeInt(this.number);
	    // The -1 marker lets the constructor restore null instead of indexing values().
	    dest.writeInt(this.rewardType == null ? -1 : this.rewardType.ordinal());
	    dest.writeInt(this.type == null ? -1 : this.type.ordinal());
	    dest.writeInt(this.priority);
	    dest.writeString(this.title);
	    dest.writeString(this.coverPic);
	    dest.writeString(this.coverOpenPic);
	    dest.writeString(this.closePic);
	    dest.writeString(this.envelopeBasePic);
	    dest.writeString(this.envelopeBottomPic);
	    dest.writeString(this.shareButtonPic);
	    dest.writeString(this.rewardBasePic);
	}

	/**
	 * Example: a written reward ordinal of 1 reads back as values()[1], which is gold. An ordinal
	 * outside the enum range throws ArrayIndexOutOfBoundsException.
	 */
	protected RedPacketBean(Parcel in) {
	    this.id = in.readInt();
	    this.number = in.readInt();
	    int tmpRewardType = in.readInt();
	    this.rewardType = tmpRewardType == -1 ? null : REWARDTYPE.values()[tmpRewardType];
	    int tmpType = in.readInt();
	    this.type = tmpType == -1 ? null : TYPE.values()[tmpType];
	    this.priority = in.readInt();
	    this.title = in.readString();
	    this.coverPic = in.readString();
	    this.coverOpenPic = in.readString();
	    this.closePic = in.readString();
	    this.envelopeBasePic = in.readString();
	    this.envelopeBottomPic = in.readString();
	    this.shareButtonPic = in.readString();
	    this.rewardBasePic = in.readString();
	}

	/**
	 * Parcelable requires this static CREATOR field for the framework to rebuild instances and
	 * arrays.
	 */
	public static final Parcelable.Creator<RedPacketBean> CREATOR = new Parcelable.Creator<RedPacketBean>() {
	    @Override
	    public RedPacketBean createFromParcel(Parcel source) {
	        return new RedPacketBean(source);
	    }

	    @Override
	    public RedPacketBean[] newArray(int size) {
	        return new RedPacketBean[size];
	    }
	};
}
