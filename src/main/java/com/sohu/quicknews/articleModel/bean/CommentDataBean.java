/*
 * Carries one comment (author, text, like and reply counts, tags, reward coins and a list of
 * ReplyData replies) and flattens it into a Parcel. writeToParcel and the Parcel constructor walk
 * the fields in one shared order. That order is not the declaration order: commentTag, rewardCoin,
 * bgColor and tagPic follow commentType, and the two booleans come last. CREATOR rebuilds comments
 * through that constructor, and ReplyData.CREATOR decodes each nested reply.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentDataBean implements Parcelable {

    public int replyCount;
    public int diggCount;//点赞总数
    public String content;//评分内容
    public String userId;
    public String userName;
    public String pic;
    public String commentId;//评论ID
    public long createTime; //评论时间
    public int commentType; // 评论的类型 0：热评 1：最新
    public boolean expand; // 是否展开
    public String commentTag;//评论头像右下角的标识
    public String tagPic;//金牌达人标识
    public String bgColor;//文章作者标识
    public boolean hasPraised; //是否已点赞，0：未点赞，1：已点赞
    public List<ReplyData> replyList; //回复列表（只有热评有）
    public int rewardCoin;//我觉得很赞 评论的打赏狐币数量

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeTypedList writes a count and then each reply through ReplyData.writeToParcel; a
        // null list is written as a count of -1.
        dest.writeTypedList(this.replyList);
        // Each flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.expand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPraised ? (byte) 1 : (byte) 0);
    }

    public CommentDataBean() {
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
        // Reads the list back through ReplyData.CREATOR; a list written as null comes back null,
        // and an empty one comes back empty.
        this.replyList = in.createTypedArrayList(ReplyData.CREATOR);
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.expand = in.readByte() != 0;
        this.hasPraised = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CommentDataBean> CREATOR = new Parcelable.Creator<CommentDataBean>() {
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
