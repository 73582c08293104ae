/*
 * Represents one resource in a content list: a code and type numbers, display settings, an
 * optional nested content payload and article, three tracking strings, read and divider flags, a
 * store timestamp and a request id. It is Parcelable: writeToParcel flattens the fields in a fixed
 * order, nesting ContentDataBean and ArticleBean as parcelables of their own, and the protected
 * constructor reached through CREATOR reads them back in that order. The accessors do no checks,
 * and the only logic beyond storage is the default values and the creation timestamp.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.commonLib.utils.TimeUtil;

public class ResourceBean implements Parcelable {

    /**
     * String fields start as empty strings rather than null, so a new bean returns "" from these
     * getters until set, though a setter may still store null.
     */
    private String code = "";
    private int resourceType;
    private String businessType = "";
    private int contentType;
    private int openType = 0;
    private int displayType;
    private int displayAction;
    /**
     * Both nested objects may stay null; writeParcelable and readParcelable carry a null through
     * as null.
     */
    private ContentDataBean contentData;
    private ArticleBean articleBean;
    private String scm = "";
    private String pcm = "";
    private String spm = "";
    private boolean haveRead = false;
    private boolean isLastSee;
    // 该资讯下面是否显示分割线
    public boolean shouldShowDivider;
    /**
     * Set from TimeUtil's current time whenever a bean is built; a bean read from a Parcel gets
     * the stored value instead, so a copy keeps its first time, not the moment it was unparcelled.
     */
    private long storeTime = TimeUtil.getCurrentTimeMillis();

    private boolean isReport;
    private String requestId;

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public boolean isShouldShowDivider() {
        return shouldShowDivider;
    }

    public void setShouldShowDivider(boolean shouldShowDivider) {
        this.shouldShowDivider = shouldShowDivider;
    }

    public boolean isLastSee() {
        return isLastSee;
    }

    public void setLastSee(boolean lastSee) {
        isLastSee = lastSee;
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayAction() {
        return displayAction;
    }

    public void setDisplayAction(int displayAction) {
        this.displayAction = displayAction;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public String getPcm() {
        return pcm;
    }

    public void setPcm(String pcm) {
        this.pcm = pcm;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public ContentDataBean getContentData() {
        return contentData;
    }

    public void setContentData(ContentDataBean contentData) {
        this.contentData = contentData;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(long storeTime) {
        this.storeTime = storeTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public ResourceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeInt(this.resourceType);
        dest.writeString(this.businessType);
        dest.writeInt(this.contentType);
        dest.writeInt(this.openType);
        dest.writeInt(this.displayType);
        dest.writeInt(this.displayAction);
        // writeParcelable records the nested object's class with its data, so the reading side
        // needs a class loader that can find that class.
        dest.writeParcelable(this.contentData, flags);
        dest.writeParcelable(this.articleBean, flags);
        dest.writeString(this.scm);
        dest.writeString(this.pcm);
        dest.writeString(this.spm);
        // Each flag takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.haveRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastSee ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowDivider ? (byte) 1 : (byte) 0);
        dest.writeLong(this.storeTime);
        dest.writeByte(this.isReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.requestId);
    }

    /**
     * Field initializers run before this body, so the TimeUtil call and the "" defaults happen
     * first and are then replaced by the parcel values, including null when a null string was
     * written.
     */
    protected ResourceBean(Parcel in) {
        this.code = in.readString();
        this.resourceType = in.readInt();
        this.businessType = in.readString();
        this.contentType = in.readInt();
        this.openType = in.readInt();
        this.displayType = in.readInt();
        this.displayAction = in.readInt();
        // Each nested read passes its own class's loader so Android can create the type that was
        // written.
        this.contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
        this.articleBean = in.readParcelable(ArticleBean.class.getClassLoader());
        this.scm = in.readString();
        this.pcm = in.readString();
        this.spm = in.readString();
        this.haveRead = in.readByte() != 0;
        this.isLastSee = in.readByte() != 0;
        this.shouldShowDivider = in.readByte() != 0;
        this.storeTime = in.readLong();
        this.isReport = in.readByte() != 0;
        this.requestId = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild a ResourceBean; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<ResourceBean> CREATOR = new Parcelable.Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel source) {
            return new ResourceBean(source);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    /**
     * Wraps a single content string as a Parcelable so it can be nested in ResourceBean's parcel;
     * it writes and reads only that one string.
     */
    public static class ContentDataBean implements Parcelable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
        }

        public ContentDataBean() {
        }

        protected ContentDataBean(Parcel in) {
            this.content = in.readString();
        }

        public static final Parcelable.Creator<ContentDataBean> CREATOR = new Parcelable.Creator<ContentDataBean>() {
            @Override
            public ContentDataBean createFromParcel(Parcel source) {
                return new ContentDataBean(source);
            }

            @Override
            public ContentDataBean[] newArray(int size) {
                return new ContentDataBean[size];
            }
        };
    }

}
