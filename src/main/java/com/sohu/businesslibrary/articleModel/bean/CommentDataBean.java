/*
 * Parcelable comment record holding the author, content, counts, tag styling, reward coins and a
 * nested list of ReplyData replies, plus expand and praise flags. writeToParcel and the Parcel
 * constructor handle the same fields in one fixed order, which differs from the declaration order.
 * CREATOR rebuilds instances through that constructor.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentDataBean implements Parcelable {

    public String userId;
    public int diggCount;
    public String pic;
    public String userName;
    public String content;
    public String commentId;
    public long createTime;
    public int replyCount;
    public List<ReplyData> replyList;
    public boolean hasPraised;
    public int commentType;
    public String commentTag;
    // 是否展开，默认是false
    public boolean expand ;
    public String bgColor;
    public String tagPic;
    public int rewardCoin;

    public CommentDataBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor exactly. Moving one
        // write, say diggCount before replyCount, would swap the two values on read.
        dest.writeInt(this.replyCount);
        dest.writeInt(this.diggCount);
        dest.writeString(this.content);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.pic);
        dest.writeString(this.commentId);
        dest.writeLong(this.createTime);
        dest.writeInt(this.commentType);
        dest.writeString(this.commentTag);
        dest.writeInt(this.rewardCoin);
        dest.writeString(this.bgColor);
        dest.writeString(this.tagPic);
        // Replies go through ReplyData's parcel methods, and the reader rebuilds them with
        // ReplyData.CREATOR.
        dest.writeTypedList(this.replyList);
        // Each boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(this.expand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPraised ? (byte) 1 : (byte) 0);
    }

    protected CommentDataBean(Parcel in) {
        this.replyCount = in.readInt();
        this.diggCount = in.readInt();
        this.content = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.pic = in.readString();
        this.commentId = in.readString();
        this.createTime = in.readLong();
        this.commentType = in.readInt();
        this.commentTag = in.readString();
        this.rewardCoin = in.readInt();
        this.bgColor = in.readString();
        this.tagPic = in.readString();
        this.replyList = in.createTypedArrayList(ReplyData.CREATOR);
        // Any non-zero byte reads back as true, so the 1 written for true restores it.
        this.expand = in.readByte() != 0;
        this.hasPraised = in.readByte() != 0;
    }

    public static final Creator<CommentDataBean> CREATOR = new Creator<CommentDataBean>() {
        @Override
        public CommentDataBean createFromParcel(Parcel source) {
            return new CommentDataBean(source);
        }

        @Override
        public CommentDataBean[] newArray(int size) {
            return new CommentDataBean[size];
        }
    };
}
