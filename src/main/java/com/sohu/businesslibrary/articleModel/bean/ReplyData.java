/*
 * Parcelable record of one reply: its id and content, the replying user, the target user and
 * reply, the comment author, and a creation time. Every field except createTime is a string, and
 * writeToParcel and the Parcel constructor handle them in one fixed order.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyData implements Parcelable {

    public String targetUserName;
    public long createTime;
    public String commentUserName;
    public String userId;
    public String userPic;
    public String userName;
    public String commentUserId;
    public String targetReplyId;
    public String targetUserId;
    public String content;
    public String targetUserPic;
    public String replyId;
    public String commentUserPic;

    public ReplyData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetUserName);
        // createTime is the only long and sits second. Reading it with readString, or at another
        // position, would shift every later field.
        dest.writeLong(this.createTime);
        dest.writeString(this.commentUserName);
        dest.writeString(this.userId);
        dest.writeString(this.userPic);
        dest.writeString(this.userName);
        dest.writeString(this.commentUserId);
        dest.writeString(this.targetReplyId);
        dest.writeString(this.targetUserId);
        dest.writeString(this.content);
        dest.writeString(this.targetUserPic);
        dest.writeString(this.replyId);
        dest.writeString(this.commentUserPic);
    }

    protected ReplyData(Parcel in) {
        this.targetUserName = in.readString();
        this.createTime = in.readLong();
        this.commentUserName = in.readString();
        this.userId = in.readString();
        this.userPic = in.readString();
        this.userName = in.readString();
        this.commentUserId = in.readString();
        this.targetReplyId = in.readString();
        this.targetUserId = in.readString();
        this.content = in.readString();
        this.targetUserPic = in.readString();
        this.replyId = in.readString();
        this.commentUserPic = in.readString();
    }

    /**
     * CommentDataBean also uses this creator to rebuild its reply list from a Parcel.
     */
    public static final Creator<ReplyData> CREATOR = new Creator<ReplyData>() {
        @Override
        public ReplyData createFromParcel(Parcel source) {
            return new ReplyData(source);
        }

        @Override
        public ReplyData[] newArray(int size) {
            return new ReplyData[size];
        }
    };
}
