/*
 * Stores one article's full detail as a Room row in the ArticleDetailBean table, keyed by code
 * with a unique index on it, and as a Parcelable for passing between components. It bundles text
 * fields, type and level codes, a publish time, and nested author, image, video and share objects.
 * keywords is marked @Ignore, so Room leaves it out of the table while the Parcel still carries
 * it. writeToParcel and the Parcel constructor must list the same sixteen fields in the same
 * order.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import java.util.List;

/**
 * The primary key and the unique index are both on code, so the table cannot hold two rows with
 * the same code.
 */
@Entity(tableName = "ArticleDetailBean", primaryKeys = {"code"}, indices = {@Index(value = "code", unique = true)})
public class ArticleDetailBean implements Parcelable {

    private String            id;
    // Marked @NonNull as the Room key, but the no-arg constructor leaves it null, so setCode must
    // run before the bean is stored.
    @NonNull
    private String            code;
    private String            title;//标题，可以为空
    private String            brief;//简介，不可以为空(取值说明：1.有brief取brief; 2.无brief取title，如果title为空，取content内容，此时content不能为空)
    private String            content;//正文，可以为空
    private int               type;//内容类型 1:图片帖，2:图集，3:视频帖，4:音频帖
    private int               contentLevel;//内容等级： 1: 1-纯文本，2-图文不全，3:图文完整，4: 普通视频 5:直播
    private String            url;
    private int               channelId;
    private long              publishTime;//发布时间
    // Ignored by Room, so an article read back from the database has null keywords; only the
    // Parcel path keeps them.
    @Ignore
    private List<String>      keywords;
    private AuthorInfoBean    authorInfo;
    private List<ImageBean>   images;
    private VideoInfoBean     videoInfo;
    private String            cover;
    private ShareInfoBean     shareInfo;

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public String getBrief() {
        return brief;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getContentLevel() {
        return contentLevel;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentLevel(int contentLevel) {
        this.contentLevel = contentLevel;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Nested beans go through writeParcelable, which records their class so the reader can rebuild
    // them. The image list goes through writeTypedList, which writes only the items and needs
    // ImageBean.CREATOR on the reading side. keywords is written between channelId and
    // publishTime, and the constructor reads it at the same point.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        dest.writeInt(this.contentLevel);
        dest.writeString(this.url);
        dest.writeInt(this.channelId);
        dest.writeStringList(this.keywords);
        dest.writeLong(this.publishTime);
        dest.writeParcelable(this.authorInfo, flags);
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.videoInfo, flags);
        dest.writeString(this.cover);
        dest.writeParcelable(this.shareInfo, flags);
    }

    public ArticleDetailBean() {
    }

    // Mirrors writeToParcel step by step. Each nested object is read with its own class loader and
    // images is rebuilt through ImageBean.CREATOR. Changing the order or a field's type on only
    // one side corrupts every later field.
    protected ArticleDetailBean(Parcel in) {
        this.id         = in.readString();
        this.code       = in.readString();
        this.title      = in.readString();
        this.brief      = in.readString();
        this.content    = in.readString();
        this.type       = in.readInt();
        this.contentLevel = in.readInt();
        this.url        = in.readString();
        this.channelId  = in.readInt();
        this.keywords   = in.createStringArrayList();
        this.publishTime = in.readLong();
        this.authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        this.images     = in.createTypedArrayList(ImageBean.CREATOR);
        this.videoInfo  = in.readParcelable(VideoInfoBean.class.getClassLoader());
        this.cover      = in.readString();
        this.shareInfo  = in.readParcelable(ShareInfoBean.class.getClassLoader());
    }

    // Used by the platform to rebuild instances from a Parcel and to size arrays; newArray only
    // allocates, leaving each slot null.
    public static final Parcelable.Creator<ArticleDetailBean> CREATOR = new Parcelable.Creator<ArticleDetailBean>() {
        @Override
        public ArticleDetailBean createFromParcel(Parcel source) {
            return new ArticleDetailBean(source);
        }

        @Override
        public ArticleDetailBean[] newArray(int size) {
            return new ArticleDetailBean[size];
        }
    };
}
