/*
 * A notification message that can travel between Android components as a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to the framework when it rebuilds single objects or arrays. Public fields can be set
 * directly or through the getters and setters, which just read and write the same fields.
 */
package com.sohu.quicknews.userModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgBean implements Parcelable{

    public String noticeId;  //通知ID
    public int noticeType;      //通知类型
    public long createTime;     //通知创建时间
    public String content;      //通知内容
    public boolean isRead;      //是否已读。
    public String uid;          //通知UID
    public String title;        //标题
    public String contentAction;//点击进详情的action
    public String referDesc;    //引用的内部描述
    public String referAction;  //引用的内容唯一标识
    public String senderNick;   //发送者用户昵称
    public String senderAvatar; //发送者用户头像

    /**
     * Leaves every field at its default: null strings, 0 numbers and isRead false.
     */
    public MsgBean() {
    }
    /**
     * Order must match writeToParcel field for field; a swap would shift every later value into
     * the wrong field or type.
     */
    protected MsgBean(Parcel in) {
        noticeId = in.readString();
        noticeType = in.readInt();
        createTime = in.readLong();
        content = in.readString();
        // The flag is stored as a byte, and any non-zero value reads back as true.
        isRead = in.readByte() != 0;
        uid = in.readString();
        title = in.readString();
        contentAction = in.readString();
        referDesc = in.readString();
        referAction = in.readString();
        senderNick = in.readString();
        senderAvatar = in.readString();
    }

    /**
     * Fills all twelve fields in one call with no checks; null strings are stored as given.
     */
    public MsgBean(String noticeId, int noticeType, long createTime, String content, boolean isRead,
                   String uid, String title, String contentAction, String referDesc, String referAction,
                   String senderNick, String senderAvatar) {
        this.noticeId = noticeId;
        this.noticeType = noticeType;
        this.createTime = createTime;
        this.content = content;
        this.isRead = isRead;
        this.uid = uid;
        this.title = title;
        this.contentAction = contentAction;
        this.referDesc = referDesc;
        this.referAction = referAction;
        this.senderNick = senderNick;
        this.senderAvatar = senderAvatar;
    }

    /**
     * Writes the twelve fields in a fixed order that the Parcel constructor reads back, so adding
     * a field means changing both places together. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noticeId);
        dest.writeInt(noticeType);
        dest.writeLong(createTime);
        dest.writeString(content);
        // True is written as 1 and false as 0, matching the non-zero check on read.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(contentAction);
        dest.writeString(referDesc);
        dest.writeString(referAction);
        dest.writeString(senderNick);
        dest.writeString(senderAvatar);
    }

    /**
     * Android looks up this static field by name to rebuild MsgBean from a Parcel; removing it
     * breaks unparceling.
     */
    public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
        @Override
        public MsgBean createFromParcel(Parcel in) {
            return new MsgBean(in);
        }

        @Override
        public MsgBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new MsgBean[size];
        }
    };

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentAction() {
        return contentAction;
    }

    public void setContentAction(String contentAction) {
        this.contentAction = contentAction;
    }

    public String getReferDesc() {
        return referDesc;
    }

    public void setReferDesc(String referDesc) {
        this.referDesc = referDesc;
    }

    public String getReferAction() {
        return referAction;
    }

    public void setReferAction(String referAction) {
        this.referAction = referAction;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public void setSenderNick(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }
}
