/*
 * Describes an article author and can be passed in a Parcel, including nested auth info and
 * article statistics beans. The no-arg constructor gives the text fields empty strings and the
 * block status its blocked value. The Parcel constructor takes whatever was written, which may be
 * null. The two follow flags travel as single bytes.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorInfoBean implements Parcelable {
    public static final String BLOCK_STATUS_BLOCK   = "1";//1-封禁
    public static final String BLOCK_STATUS_UNBLOCK = "2";//2-解封

    /**
     * The empty-string defaults apply only to the no-arg constructor; a setter or the Parcel
     * constructor can still leave these null.
     */
    private String id ="";//作者id，可以用于跳转到达作者页
    private String avatarUrl="";//作者头像
    private String username="";//作者名称
    private String homePage="";//作者主页url,跳转到达作者页
    private String description="";//作者描述信息
    /**
     * A new bean starts blocked; the status has to be set explicitly to read as unblocked.
     */
    private String blockStatus = BLOCK_STATUS_BLOCK;//封禁状态
    private AuthInfoBean authInfo;//厂商认证信息
    private ArticleStatisticsBean articleStatistics;//文章相关统计
    /**
     * Unlike the other strings it has no default, so it is null until set.
     */
    private String authPageUrl;
    private boolean followStatus;//关注状态
    private boolean videoFollow;//短视频关注状态

    public ArticleStatisticsBean getArticleStatistics() {
        return articleStatistics;
    }

    public AuthInfoBean getAuthInfo() {
        return authInfo;
    }

    public String getAuthPageUrl() {
        return authPageUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBlockStatus() {
        return blockStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isVideoFollow() {
        return videoFollow;
    }

    public void setArticleStatistics(ArticleStatisticsBean articleStatistics) {
        this.articleStatistics = articleStatistics;
    }

    public void setAuthInfo(AuthInfoBean authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthPageUrl(String authPageUrl) {
        this.authPageUrl = authPageUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBlockStatus(String blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoFollow(boolean videoFollow) {
        this.videoFollow = videoFollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor: six strings, two nested
     * Parcelables, one more string, then the two flags as bytes 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.username);
        dest.writeString(this.homePage);
        dest.writeString(this.description);
        dest.writeString(this.blockStatus);
        dest.writeParcelable(this.authInfo, flags);
        dest.writeParcelable(this.articleStatistics, flags);
        dest.writeString(this.authPageUrl);
        dest.writeByte(this.followStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.videoFollow ? (byte) 1 : (byte) 0);
    }

    public AuthorInfoBean() {
    }

    /**
     * Reads in the write order. A flag byte becomes true only when it equals 1, so any other value
     * reads as false. Nested beans are rebuilt with their own class loaders.
     */
    protected AuthorInfoBean(Parcel in) {
        this.id = in.readString();
        this.avatarUrl = in.readString();
        this.username = in.readString();
        this.homePage = in.readString();
        this.description = in.readString();
        this.blockStatus = in.readString();
        this.authInfo = in.readParcelable(AuthInfoBean.class.getClassLoader());
        this.articleStatistics = in.readParcelable(ArticleStatisticsBean.class.getClassLoader());
        this.authPageUrl = in.readString();
        this.followStatus = in.readByte() == 1;
        this.videoFollow = in.readByte() == 1;
    }

    /**
     * Rebuilds authors from a Parcel; newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AuthorInfoBean> CREATOR = new Parcelable.Creator<AuthorInfoBean>() {
        @Override
        public AuthorInfoBean createFromParcel(Parcel source) {
            return new AuthorInfoBean(source);
        }

        @Override
        public AuthorInfoBean[] newArray(int size) {
            return new AuthorInfoBean[size];
        }
    };
}
