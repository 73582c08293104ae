/*
 * Carries what a share action needs (link, text, images, target channel, display style and several
 * tracking ids) and passes it between Android components as a Parcelable. Callers fill it through
 * setters, and some accessor pairs read and write the same storage. writeToParcel and the Parcel
 * constructor must stay in the same order, because a Parcel is read back strictly by position.
 * Only the eighteen values they handle cross a Parcel, and every other field comes back as null or
 * 0.
 */
package com.sohu.quicknews.shareModel.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoBean  implements Parcelable {
    /**
     * New beans start with display style 4 and the shareNews gold task. The Parcel constructor
     * does not call this one, so a bean read from a Parcel gets displayStyle from the Parcel and
     * leaves goldTask null.
     */
    public ShareInfoBean() {
        super();
        displayStyle = 4;
        goldTask = ShareGetGoldTask.shareNews;
    }

    private String channel;//分享通道标识
    private String title;//分享标题
    private String description;//分享描述
    private String url;//分享链接地址
    private String imageUrl;//分享图片url
    private String thumbnailUrl;//分享图形的缩略图url
    private String previewUrl;//分享图形的预览图url
    private String contentId;//分享文章id
    private String newsId;
    private int type;//分享类型
    private int count;//图片或者视频个数
    private String source;//来源标识
    private String coverUrl;//视频封面地址url
    private int displayStyle;//链接样式
    private String summary;//摘要
    private String author;//作者
    private int shareMode = 0;//分享模式
    /**
     * Starts as an empty list, so getImageUrls is non-null on a fresh bean. setImageUrls keeps
     * whatever reference it is given, null included.
     */
    private List<String> imageUrls = new ArrayList<>();//分享图片url集合
    private Drawable icon;//图标
    /**
     * Public and not parcelled, so it is assigned directly and lost when the bean goes through a
     * Parcel.
     */
    public ShareGetGoldTask goldTask;
    private int entry;//分享入口
    private List<String> additionalParams;//链接附加参数名
    private int newsType;
    private String reportId;
    private String requestId;
    private String scm;
    private int shareForm;

    /**
     * Each constant carries a fixed int that getValue returns, and it differs from the ordinal.
     * For example, shareInvite has ordinal 1 but value 0, so callers that need the number must use
     * getValue, not ordinal().
     */
    public enum ShareGetGoldTask {
        shareNews(3), shareInvite(0), shareIncome(4);
        private int value;

        ShareGetGoldTask(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public int getShareMode() {
        return shareMode;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * and are what writeToParcel sends.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    // 微信分享类型  1 小程序
    public enum WxShareType {

        /**
         * The only constant, and getValue returns 1 for it. setWxShareType takes a plain int, and
         * that value ends up in count.
         */
        MINI_PROGRAM(1);

        private int value;

        WxShareType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /*
     * The share flow (ShareUtils, the share dialogs, the JS bridge) names some fields differently:
     * the link is the url, the text the description, the platform the channel, a local image the
     * summary, the ShareSDK share type the display style, and for WeChat mini programs the user
     * name, path and type are the source, cover url and count.
     */
    public String getContentUrl() {
        return url;
    }

    /**
     * Writes the same field as setUrl, so whichever of the two runs last wins. The same holds for
     * every alias pair below.
     */
    public void setContentUrl(String contentUrl) {
        this.url = contentUrl;
    }

    public String getContent() {
        return description;
    }

    public void setContent(String content) {
        this.description = content;
    }

    public String getPlatformName() {
        return channel;
    }

    public void setPlatformName(String platformName) {
        this.channel = platformName;
    }

    public String getImagePath() {
        return summary;
    }

    /**
     * A path set here replaces any summary text, and getSummary then returns the path.
     */
    public void setImagePath(String imagePath) {
        this.summary = imagePath;
    }

    public int getShareType() {
        return displayStyle;
    }

    public void setShareType(int shareType) {
        this.displayStyle = shareType;
    }

    /**
     * The three WeChat setters have no getters under their own names. Their values are read back
     * through getSource, getCoverUrl and getCount.
     */
    public void setWxUserName(String wxUserName) {
        this.source = wxUserName;
    }

    public void setWxPath(String wxPath) {
        this.coverUrl = wxPath;
    }

    public void setWxShareType(int wxShareType) {
        this.count = wxShareType;
    }

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public List<String> getAdditionalParams() {
        return additionalParams;
    }

    public void setAdditionalParams(List<String> additionalParams) {
        this.additionalParams = additionalParams;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    /**
     * shareForm has no getter in this bean and is not written to the Parcel.
     */
    public void setShareForm(int shareForm) {
        this.shareForm = shareForm;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. A new field must go at the same position
        // here and in the Parcel constructor.
        dest.writeString(this.channel);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.previewUrl);
        dest.writeString(this.contentId);
        dest.writeString(this.newsId);
        dest.writeInt(this.type);
        dest.writeInt(this.count);
        dest.writeString(this.source);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.displayStyle);
        dest.writeString(this.summary);
        dest.writeString(this.author);
        dest.writeInt(this.shareMode);
        // writeStringList records a null list differently from an empty one, and
        // createStringArrayList returns null for it, so a null imageUrls is still null after the
        // round trip.
        dest.writeStringList(imageUrls);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A mismatch would shift
     * every later read into the wrong field or type.
     */
    protected ShareInfoBean(Parcel in) {
        this.channel = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.imageUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.previewUrl = in.readString();
        this.contentId = in.readString();
        this.newsId = in.readString();
        this.type = in.readInt();
        this.count = in.readInt();
        this.source = in.readString();
        this.coverUrl = in.readString();
        this.displayStyle = in.readInt();
        this.summary = in.readString();
        this.author = in.readString();
        this.shareMode = in.readInt();
        // Replaces the initializer's empty list with the list from the Parcel, which can be null.
        this.imageUrls = in.createStringArrayList();
    }

    /**
     * Parcelable requires this so the framework can rebuild single beans and bean arrays from a
     * Parcel.
     */
    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
        @Override
        public ShareInfoBean createFromParcel(Parcel source) {
            return new ShareInfoBean(source);
        }

        @Override
        public ShareInfoBean[] newArray(int size) {
            return new ShareInfoBean[size];
        }
    };
}
