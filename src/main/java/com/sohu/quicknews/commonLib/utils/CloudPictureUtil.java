/*
 * Rewrites image addresses on the image service into processed variants by inserting a strategy,
 * size and quality part after the service prefix. The public getters pick a target size from
 * CloudPicture and, for some, a strategy, and all of them end in the four-argument builder. It
 * returns the address unchanged when a size is not positive, the address is null or not on the
 * service, or it already carries the requested strategy. Quality follows the current connection,
 * and the sizes follow screen density and are fixed once when CloudPicture is first used.
 */
package com.sohu.quicknews.commonLib.utils;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class CloudPictureUtil {

	public static final String GifFrame = "gif_frame";// 获取gif第一帧
	public static final String GifEntire = "gif_entire";// gif完整图
	public static final String CloudPictureStrategy = "o_convert,f_webp,c_fill"; //非gif策略,列表用
	public static final String CloudPictureStrategy_detail = "o_convert,f_webp,c_zoom"; //非gif策略,详情用
	public static final String CloudPictureStrategy_fit = "o_convert,f_webp,c_fit";//非gif策略
	public static final String CloudPictureStrategy_detail_gif = "c_zoom"; // gif
	public static final String CloudPictureStrategy_gif = "o_convert,f_jpg,c_fill"; 

	public static final String CloudPictureUrl = "http://p.cdn.sohu.com/";

	/**
	 * Target sizes in pixels for each layout, held in static fields; right-hand and group images
	 * share one size.
	 */
	public static class CloudPicture {
		public static int VIDEO_Item_ImageWidth;
		public static int VIDEO_Item_ImageHigh;
		public static int BIGPIC_Item_ImageWidth;
		public static int BIGPIC_Item_ImageHigh;
		public static int PICGROUP_Item_ImageHigh;
		public static int PICGROUP_Item_ImageWidth;
		public static int PICINFO_Item_ImageHigh;
		public static int PICINFO_Item_ImageWidth;
		public static int Detail_ImageWidth;
		public static int Icon_ImageWidth;
		public static int Icon_ImageHigh;
		public static int GUESS_Item_ImageWidth;
		public static int GUESS_Item_ImageHigh;
		public static int FOCUS_Item_ImageWidth;
		public static int FOCUS_Item_ImageHigh;
		static {
			if (DisplayUtil.getDPi()>=400){
				VIDEO_Item_ImageWidth = 746;
				VIDEO_Item_ImageHigh = 431;
				BIGPIC_Item_ImageWidth = 746;
				BIGPIC_Item_ImageHigh = 360;

				PICINFO_Item_ImageWidth = 242;
				PICINFO_Item_ImageHigh = 176;

				PICGROUP_Item_ImageWidth = PICINFO_Item_ImageWidth;
				PICGROUP_Item_ImageHigh = PICINFO_Item_ImageHigh;

				Icon_ImageWidth = 28;
				Icon_ImageHigh = 28;
				Detail_ImageWidth = 746+38;

				GUESS_Item_ImageWidth = 746;
				GUESS_Item_ImageHigh = 360;

				FOCUS_Item_ImageWidth = 746;
				FOCUS_Item_ImageHigh = 360;

			}else {
				VIDEO_Item_ImageWidth = 508;
				VIDEO_Item_ImageHigh = 294;
				BIGPIC_Item_ImageWidth = 508;
				BIGPIC_Item_ImageHigh = 246;

				PICINFO_Item_ImageWidth = 165;
				PICINFO_Item_ImageHigh = 120;

				PICGROUP_Item_ImageWidth = PICINFO_Item_ImageWidth;
				PICGROUP_Item_ImageHigh = PICINFO_Item_ImageHigh;

				Icon_ImageWidth = 28;
				Icon_ImageHigh = 28;
				Detail_ImageWidth = 508+88;

				GUESS_Item_ImageWidth = 508;
				GUESS_Item_ImageHigh = 246;

				FOCUS_Item_ImageWidth = 508;
				FOCUS_Item_ImageHigh = 246;
			}
		}
	}

	public static final int CLOUD_MAX_WEBP_WIDTH = 16383;
	public static final int CLOUD_MAX_WEBP_HEIGHT = 16383;

	public static final int inWIFIImageQuality = 70;
	public static final int inMOBILEImageQuality = 50;

	/**
	 * 基于原云图url获取云图处理逻辑后的url，gif与非gif使用不同策略
	 *
	 * @param picUrl
	 * @param height
	 * @param width
	 * @return
	 */
	private static String getCloudPictureURL(String picUrl,
			int height, int width) {
		if (height <= 0 || width <= 0 || picUrl == null) {
			return picUrl;
		}
		// A .gif ending, in any case, gets the JPEG fill strategy; everything else gets the WebP
		// fill strategy.
		if (picUrl.toLowerCase().endsWith(".gif")) {
			return getCloudPictureURL(picUrl, height, width,
					CloudPictureStrategy_gif);

		} else {
			return getCloudPictureURL(picUrl, height, width, CloudPictureStrategy);
		}
	}

	private static String getCloudPictureURL(String picUrl,
			int height, int width, String cloudPictureStrategy) {
		if (height <= 0 || width <= 0 || picUrl == null) {
			return picUrl;
		}

		if (!isCloudPictureUrl(picUrl)) {
			return picUrl;
		}

		// An address already starting with the prefix plus this exact strategy string is returned
		// unchanged.
		if (picUrl.startsWith(CloudPictureUrl + cloudPictureStrategy)) {
			return picUrl;
		}

		StringBuffer retString = new StringBuffer();

		// Whatever follows the prefix becomes the path after the options: a/b.jpg at 508 x 246 off
		// mobile data gives the prefix plus o_convert,f_webp,c_fill,w_508,h_246,q_70/a/b.jpg.
		String commonPicUrl = picUrl.substring(CloudPictureUrl.length());
		retString.append(CloudPictureUrl);
		if (CloudPictureStrategy.equals(cloudPictureStrategy)) {
			retString.append(CloudPictureStrategy);
			retString.append(",w_" + width);
			retString.append(",h_" + height);
		} else if (CloudPictureStrategy_gif.equals(cloudPictureStrategy)) {
			retString.append(CloudPictureStrategy_gif);
			retString.append(",w_" + width);
			retString.append(",h_" + height);
		} else if (CloudPictureStrategy_detail.equals(cloudPictureStrategy)) {
			retString.append(CloudPictureStrategy_detail);
			retString.append(",w_" + width);
		} else if (GifEntire.equals(cloudPictureStrategy)) {
			retString.append(CloudPictureStrategy_detail_gif);
			retString.append(",w_" + width);
		} else if (GifFrame.equals(cloudPictureStrategy)) {
			retString.append(CloudPictureStrategy_detail_gif);
			retString.append(",w_" + width);
			retString.append(",i_frame0");
		} else if (CloudPictureStrategy_fit.equals(cloudPictureStrategy)) {
			retString.append(CloudPictureStrategy_fit);
			retString.append(",w_" + width);
			retString.append(",h_" + height);
		}

		// Quality is 50 on a mobile data connection and 70 otherwise, read from the application
		// context's network state on every call.
		if (NetUtil.isMOBILEConnected(MApplication.mContext)) {
			retString.append(",q_" + inMOBILEImageQuality);
		} else {
			retString.append(",q_" + inWIFIImageQuality);
		}

		retString.append("/" + commonPicUrl);
		return retString.toString();
	}

	/**
	 * 聚焦图云图获取
	 *
	 * @param originalPicUrl
	 */
	public static String getCloudUrl4FocusImg(String originalPicUrl) {
        return getCloudPictureURL(originalPicUrl, CloudPicture.FOCUS_Item_ImageHigh,
                CloudPicture.FOCUS_Item_ImageWidth);

	}

	/**
	 * Big, right-hand, group and icon images take their layout's size and let the .gif ending
	 * choose the strategy.
	 */
	public static String getCloudUrl4BigImg(String picUrl) {
        return getCloudPictureURL(picUrl, CloudPicture.BIGPIC_Item_ImageHigh,
                CloudPicture.BIGPIC_Item_ImageWidth);
    }

	public static String getCloudUrl4RightImg(String picUrl) {
        return getCloudPictureURL(picUrl, CloudPicture.PICINFO_Item_ImageHigh,
                CloudPicture.PICINFO_Item_ImageWidth);
    }

	public static String getCloudUrl4GroupImg(String picUrl) {
        return getCloudPictureURL(picUrl, CloudPicture.PICGROUP_Item_ImageHigh,
                CloudPicture.PICGROUP_Item_ImageWidth);
    }

	/**
	 * 猜你喜欢
	 */
	public static String getCloudUrl4GuessImg(String picUrl) {
		// Guess and video cover images use the fit strategy and send both width and height.
		return getCloudPictureURL(picUrl, CloudPicture.GUESS_Item_ImageHigh,
				CloudPicture.GUESS_Item_ImageWidth,
				CloudPictureStrategy_fit);
	}

	/**
	 * 视频封面图
	 */
	public static String getCloudUrl4VideoCover(String picUrl) {
		return getCloudPictureURL(picUrl, CloudPicture.VIDEO_Item_ImageHigh,
				CloudPicture.VIDEO_Item_ImageWidth,
				CloudPictureStrategy_fit);
	}

	public static String getCloudUrl4Detail(String picUrl, String suffix) {
		// A gif suffix, in any case, asks for only the first frame; other images get the WebP zoom
		// detail strategy at the detail width.
		if ("gif".equalsIgnoreCase(suffix)) {
			return getCloudPictureURL(picUrl, CloudPicture.Detail_ImageWidth,
					CloudPicture.Detail_ImageWidth, GifFrame);// 获取gif的第一帧
		} else {
			return getCloudPictureURL(picUrl, CloudPicture.Detail_ImageWidth,
					CloudPicture.Detail_ImageWidth, CloudPictureStrategy_detail);
		}
	}

	public static String getCloudPicture4GifFrame(
			String originalPicUrl) {
		return getCloudPictureURL(originalPicUrl, CloudPicture.Detail_ImageWidth,
				CloudPicture.Detail_ImageWidth, GifFrame);
	}

	public static String getCloudPicture4GifEntire(
			String originalPicUrl) {
		return getCloudPictureURL(originalPicUrl, CloudPicture.Detail_ImageWidth,
				CloudPicture.Detail_ImageWidth, GifEntire);
	}

	/**
	 * webp图片适配 详情页
	 */
	public static String getCloudPicture4Detail(
			String originalPicUrl) {
		return getCloudPictureURL(originalPicUrl,
				CloudPicture.Detail_ImageWidth,
				CloudPicture.Detail_ImageWidth,
				CloudPictureStrategy_detail);
	}

	/**
	 * 基于原云图url获取云图处理逻辑后的url，按最大宽高等比缩放
	 *
	 * @param picUrl 原云图url
	 * @return
	 */
	public static String getCloudPictureURLWithScale(String picUrl,
			int imageHigh, int imageWidth, int maxHigh, int maxWidth) {
		// When neither limit is positive, the image's own size is used unscaled.
		if (maxHigh <= 0 && maxWidth <= 0) {
			return getCloudPictureURL(picUrl, imageHigh,
					imageWidth);
		}
		int maxScaleWidth = imageWidth;
		int maxScaleHigh = imageHigh;

		// 纵横比
		float ration = (float) imageHigh
				/ (float) imageWidth;
		// Worked case: a 1000 x 500 image with maxWidth 508 and maxHigh 200 first becomes 508 wide
		// and 0.5*508+0.5 = 254 high; still above 200, it then becomes 200/0.5+0.5 = 400 wide and
		// 200 high.
		if (maxWidth > 0 && imageWidth > maxWidth) {
			maxScaleWidth = maxWidth;
			maxScaleHigh =  new Double(ration
					* maxScaleWidth + 0.5)
					.intValue();
		}

		// 纵横等比缩放
		if (maxHigh > 0 && maxScaleHigh > maxHigh) {
			maxScaleWidth = new Double(maxHigh / ration + 0.5)
					.intValue();
			maxScaleHigh = maxHigh;
		}

		// The three-argument builder then picks the strategy from the .gif ending.
		return getCloudPictureURL(picUrl, maxScaleHigh,
				maxScaleWidth);
	}

	/**
	 * 栏目icon图片获取
	 * 
	 * @param picUrl
	 */
	public static String getCloudUrl4Icon(String picUrl) {
		return getCloudPictureURL(picUrl, CloudPicture.Icon_ImageHigh,
                CloudPicture.Icon_ImageWidth);
	}

	/**
	 * 非云图地址返回false
	 * 
	 * @param picUrl
	 * @return
	 */
	public static boolean isCloudPictureUrl(String picUrl) {
		// picUrl must be non-null; the private builders check for null before calling this.
		return picUrl.startsWith(CloudPictureUrl);
	}
}
