/*
 * Carries what a share needs: text, links, images, location, report ids, mini-program fields and
 * extra parameters. It can be passed between components as a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order. coverDrawable and getGoldTaskType are not written,
 * so a copy rebuilt from a Parcel has a null drawable and a null task type.
 */
package com.sohu.sharelibrary.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoBean implements Parcelable {

	private String platformName;//分享的平台名称
	private String title;//分享内容标题
	private String content;//分享内容文本
	private String contentUrl;//分享内容网页地址
	private String imageUrl;//分享内容图片地址
	private String latitude;
	private String longitude;
	private String reportId;
	private String requestId;
	private String scm;
	private String newsId;
	private int newsType;

	private int wxShareType;
	private String wxUserName;
	private String wxPath;

	private int shareType;

	private String imagePath;
	private String siteUrl;
	/**
	 * Starts at 0 for beans built with the no-argument constructor; the Parcel path overwrites it.
	 */
	private int entry = 0;

	/**
	 * Lives only in memory and is left out of the Parcel.
	 */
	private Drawable coverDrawable;

	/**
	 * Starts as an empty list. setAdditionalParams can replace it with null, and a null list
	 * written to a Parcel comes back as null from createStringArrayList.
	 */
	private List<String> additionalParams = new ArrayList<>();//附加参数

	/**
	 * 分享获取金币任务类型 0 分享赚  3分享赚 4 收益分享赚
	 */
	public ShareGetGoldTask getGoldTaskType;

	/**
	 * Used for beans made in code: shareType becomes 4 and the gold task becomes shareNews unless
	 * a setter or the field changes them.
	 */
	public ShareInfoBean() {
		shareType = 4;
		getGoldTaskType = ShareGetGoldTask.shareNews;
	}

	/**
	 * wxShareType is kept as a plain int, so code compares it with getValue(), which is 1 for
	 * MINI_PROGRAM.
	 */
	public enum WxShareType {
		MINI_PROGRAM(1);

		private int value;

		WxShareType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/**
	 * The stored value is not the ordinal. shareNews has ordinal 0 but value 3, and shareInvite
	 * has ordinal 1 but value 0, so callers must use getValue() when an int is needed.
	 */
	public enum ShareGetGoldTask {

		shareNews(3), shareInvite(0), shareIncome(4);

		private int value;

		ShareGetGoldTask(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	public List<String> getAdditionalParams() {
		return additionalParams;
	}

	public String getContent() {
		return content;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public Drawable getCoverDrawable() {
		return coverDrawable;
	}

	public int getEntry() {
		return entry;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getNewsId() {
		return newsId;
	}

	public int getNewsType() {
		return newsType;
	}

	public String getPlatformName() {
		return platformName;
	}

	public String getReportId() {
		return reportId;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getScm() {
		return scm;
	}

	public int getShareType() {
		return shareType;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getWxPath() {
		return wxPath;
	}

	public int getWxShareType() {
		return wxShareType;
	}

	public String getWxUserName() {
		return wxUserName;
	}

	/**
	 * Stores the given list reference; a null argument makes getAdditionalParams return null.
	 */
	public void setAdditionalParams(List<String> additionalParams) {
		this.additionalParams = additionalParams;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setCoverDrawable(Drawable coverDrawable) {
		this.coverDrawable = coverDrawable;
	}

	public void setEntry(int entry) {
		this.entry = entry;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setScm(String scm) {
		this.scm = scm;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWxPath(String wxPath) {
		this.wxPath = wxPath;
	}

	public void setWxShareType(int wxShareType) {
		this.wxShareType = wxShareType;
	}

	public void setWxUserName(String wxUserName) {
		this.wxUserName = wxUserName;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.platformName);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.contentUrl);
		dest.writeString(this.imageUrl);
		dest.writeString(this.latitude);
		dest.writeString(this.longitude);
		dest.writeString(this.reportId);
		dest.writeString(this.requestId);
		dest.writeString(this.scm);
		dest.writeString(this.newsId);
		dest.writeInt(this.newsType);
		dest.writeInt(this.wxShareType);
		dest.writeString(this.wxUserName);
		dest.writeString(this.wxPath);
		dest.writeInt(this.shareType);
		dest.writeString(this.imagePath);
		dest.writeString(this.siteUrl);
		dest.writeInt(this.entry);
		dest.writeStringList(this.additionalParams);
	}

	/**
	 * Reads fields in the exact order writeToParcel wrote them. It does not run the no-argument
	 * constructor, so getGoldTaskType stays null.
	 */
	protected ShareInfoBean(Parcel in) {
		this.platformName = in.readString();
		this.title = in.readString();
		this.content = in.readString();
		this.contentUrl = in.readString();
		this.imageUrl = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
		this.reportId = in.readString();
		this.requestId = in.readString();
		this.scm = in.readString();
		this.newsId = in.readString();
		this.newsType = in.readInt();
		this.wxShareType = in.readInt();
		this.wxUserName = in.readString();
		this.wxPath = in.readString();
		this.shareType = in.readInt();
		this.imagePath = in.readString();
		this.siteUrl = in.readString();
		this.entry = in.readInt();
		this.additionalParams = in.createStringArrayList();
	}

	/**
	 * Android uses this to rebuild beans from a Parcel; newArray only makes an array of the
	 * requested size holding nulls.
	 */
	public static final Parcelable.Creator<ShareInfoBean> CREATOR = new Parcelable
			.Creator<ShareInfoBean>() {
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
