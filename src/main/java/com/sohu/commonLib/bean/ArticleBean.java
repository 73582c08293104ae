/*
 * Holds one article's text, media, author, share and tag data. Room stores it as a row keyed by
 * code, and Android's Parcel moves it between components. writeToParcel and the Parcel constructor
 * form a matched pair: every field, including the two that Room skips, is written and then read
 * back in one fixed sequence. The nested Tag follows the same write-then-read pattern for its own
 * three strings, and the outer bean embeds it through writeParcelable and readParcelable.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.sohu.commonLib.utils.TimeUtil;

import java.util.List;

@Entity(tableName = "ArticleBean")
public class ArticleBean implements Parcelable {

	/**
	 * Beans with the same code map to the same row; setCode does no null check, although the
	 * column is declared non-null.
	 */
	@NonNull
	@PrimaryKey
	private String code = "";
	/**
	 * Empty defaults make a new bean's string getters return "" rather than null. A setter or a
	 * parceled null can still store null here.
	 */
	private String id = "";
	private String title = "";
	private String url = "";
	private String cover = "";
	private String brief = "";
	/**
	 * No default is set, so this stays 0 until a setter or a parcel supplies a value.
	 */
	private long publishTime;
	private AuthorInfoBean authorInfo;
	private VideoInfoBean videoInfo;
	private ShareInfoBean shareInfo;
	/**
	 * Defaults to creation time; a parceled copy keeps the sender's value because the Parcel
	 * constructor overwrites it.
	 */
	private long storeTime = TimeUtil.now();
	private String originalSource = "";
	private List<ImageBean> images;
	/**
	 * Room leaves ext out of the table, yet writeToParcel still carries it. The value therefore
	 * survives a Parcel transfer but not a database round trip.
	 */
	@Ignore
	private ExtBean ext;
	/**
	 * Like ext, this is not stored by Room. A bean loaded from the table reads 0 here, while a
	 * parceled copy keeps the sender's count.
	 */
	@Ignore
	private long totalRewardCoins;

	public AuthorInfoBean getAuthorInfo() {
		return authorInfo;
	}

	public String getBrief() {
		return brief;
	}

	public String getCode() {
		return code;
	}

	public String getCover() {
		// A null cover becomes "" so callers can pass the result straight to an image loader
		// without a null check.
		if(cover == null ){
			return "";
		}
		if(cover.startsWith("http")){
			return cover;
		}
		return "http:" + cover;
	}

	public ExtBean getExt() {
		return ext;
	}

	public String getId() {
		return id;
	}

	public List<ImageBean> getImages() {
		return images;
	}

	public String getOriginalSource() {
		return originalSource;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public ShareInfoBean getShareInfo() {
		return shareInfo;
	}

	public long getStoreTime() {
		return storeTime;
	}

	public Tag getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public long getTotalRewardCoins() {
		return totalRewardCoins;
	}

	public String getUrl() {
		return url;
	}

	public VideoInfoBean getVideoInfo() {
		return videoInfo;
	}

	@Override
	public int hashCode() {
		// Identity-based, the same as Object's; beans are not hashed by code or id.
		return super.hashCode();
	}

	public void setAuthorInfo(AuthorInfoBean authorInfo) {
		this.authorInfo = authorInfo;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setExt(ExtBean ext) {
		this.ext = ext;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(List<ImageBean> images) {
		this.images = images;
	}

	public void setOriginalSource(String originalSource) {
		this.originalSource = originalSource;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public void setShareInfo(ShareInfoBean shareInfo) {
		this.shareInfo = shareInfo;
	}

	public void setStoreTime(long storeTime) {
		this.storeTime = storeTime;
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalRewardCoins(long totalRewardCoins) {
		this.totalRewardCoins = totalRewardCoins;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideoInfo(VideoInfoBean videoInfo) {
		this.videoInfo = videoInfo;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor exactly; a new field goes in both places
		// at the same position.
		dest.writeString(this.id);
		dest.writeString(this.code);
		dest.writeString(this.title);
		dest.writeString(this.url);
		dest.writeString(this.cover);
		dest.writeString(this.brief);
		dest.writeLong(this.publishTime);
		// writeParcelable records the object's class name before its contents, and a null object
		// is written as a marker. The matching readParcelable call then returns null.
		dest.writeParcelable(this.authorInfo, flags);
		dest.writeParcelable(this.videoInfo, flags);
		dest.writeParcelable(this.shareInfo, flags);
		dest.writeLong(this.storeTime);
		dest.writeParcelable(this.ext, flags);
		dest.writeString(this.originalSource);
		// Pairs with createTypedArrayList; a null list comes back as null.
		dest.writeTypedList(this.images);
		dest.writeParcelable(this.tag, flags);
		dest.writeLong(this.totalRewardCoins);
	}

	public ArticleBean() {
	}

	/**
	 * Reads fields in exactly the sequence writeToParcel wrote them. A mismatch would shift every
	 * later read onto the wrong bytes.
	 */
	protected ArticleBean(Parcel in) {
		this.id = in.readString();
		this.code = in.readString();
		this.title = in.readString();
		this.url = in.readString();
		this.cover = in.readString();
		this.brief = in.readString();
		this.publishTime = in.readLong();
		// Each nested bean is resolved with its own class's loader, so the class name stored by
		// writeParcelable can be found on the receiving side.
		this.authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
		this.videoInfo = in.readParcelable(VideoInfoBean.class.getClassLoader());
		this.shareInfo = in.readParcelable(ShareInfoBean.class.getClassLoader());
		this.storeTime = in.readLong();
		this.ext = in.readParcelable(ExtBean.class.getClassLoader());
		this.originalSource = in.readString();
		// Needs ImageBean's CREATOR to rebuild each element that writeTypedList wrote.
		this.images = in.createTypedArrayList(ImageBean.CREATOR);
		this.tag = in.readParcelable(Tag.class.getClassLoader());
		// totalRewardCoins is the last value written, so it is also the last one read.
		this.totalRewardCoins = in.readLong();
	}

	/**
	 * Android looks up this static CREATOR to rebuild beans from a Parcel. newArray serves callers
	 * that need typed arrays of beans.
	 */
	public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
		@Override
		public ArticleBean createFromParcel(Parcel source) {
			return new ArticleBean(source);
		}

		@Override
		public ArticleBean[] newArray(int size) {
			return new ArticleBean[size];
		}
	};

	/**
	 * Declared after the Creator but parceled between images and totalRewardCoins; the
	 * writeToParcel order is what counts, not the declaration order.
	 */
	private Tag tag;

	/**
	 * Colours are kept as raw strings; the three fields are written and read in the same order.
	 */
	public static class Tag implements Parcelable {

		private String name;
		private String textColor;
		private String borderColor;

		public Tag() {
		}

		public String getBorderColor() {
			return borderColor;
		}

		public String getName() {
			return name;
		}

		public String getTextColor() {
			return textColor;
		}

		public void setBorderColor(String borderColor) {
			this.borderColor = borderColor;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTextColor(String textColor) {
			this.textColor = textColor;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
			dest.writeString(this.textColor);
			dest.writeString(this.borderColor);
		}

		/**
		 * Rebuilds a Tag field by field, mirroring Tag's writeToParcel. The outer bean reaches
		 * this constructor through Tag.CREATOR when it calls readParcelable.
		 */
		protected Tag(Parcel in) {
			this.name = in.readString();
			this.textColor = in.readString();
			this.borderColor = in.readString();
		}

		public static final Creator<Tag> CREATOR = new Creator<Tag>() {
			@Override
			public Tag createFromParcel(Parcel source) {
				return new Tag(source);
			}

			@Override
			public Tag[] newArray(int size) {
				return new Tag[size];
			}
		};
	}

}
