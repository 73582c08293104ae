/*
 * Wraps a TTNativeAd from the ByteDance SDK so it can act as a SohuNativePicAd picture ad. Most
 * getters read from nativeAd, the wrapped SDK ad, and fall back to fixed values when it is null or
 * lacks data. The impression ID, button logo, hard flag and close monitors instead come from the
 * inherited mNativeAd. The inherited mSpm and mIndex come from the setters and feed getNativeId.
 * Clicks go through registerInteractionViews, which hands the views to bindInteractionViews so the
 * SDK can attach its own interaction listener.
 */
package app.ad.banner;

import ad.cache2.CacheMetaData;
import ads.toutiao.ToutiaoLogger;
import app.ad.util.ExposeReporter;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToutiaoNativeBannerAd extends SohuNativePicAd {

	public static final String TAG = "ToutiaoNativeBanner";

	public Context context;

	public TTNativeAd nativeAd;
	public ViewGroup parentView;

	public View bannerView;

	public TTAppDownloadListener downloadListener;

	public String adType;
	public CacheMetaData baseAd;
	public boolean debugEnabled = true;
	public int adStyle = 1;

	public String adSpm;

	/**
	 * Set to true by the first onShow and never reset in this class.
	 */
	public boolean shown = false;
	public boolean reported = false;

	public Map<String, String> extraParams;

	public int displayMode;

	public ToutiaoNativeBannerAd(Context context, CacheMetaData baseAd, TTNativeAd nativeAd, String adSpm, Map<String, String> extraParams, String adType) {
		super(context, null);
		this.context = context;
		this.nativeAd = nativeAd;
		this.adSpm = adSpm;
		this.extraParams = extraParams;
		this.baseAd = baseAd;
		this.adType = adType;
	}

	/**
	 * Feed ads map to TOUTIAO_FEED and every other TTNativeAd to TOUTIAO_BANNER.
	 */
	private DspName getDspName() {
		return nativeAd instanceof TTFeedAd ? DspName.TOUTIAO_FEED : DspName.TOUTIAO_BANNER;
	}
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public String getAdvertiserName() {
		return getAdvertiser();
	}

	public TTNativeAd getNativeAd2() {
		return nativeAd;
	}

	@Override
	public String getAdvertiser() {
		if (nativeAd != null && !TextUtils.isEmpty(nativeAd.getTitle())) {
			return nativeAd.getTitle();
		}
		return "来自穿山甲";
	}

	@Override
	public String getButtonLogoUrl() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonLogo() != null) {
			String buttonLogoFromServer = mNativeAd.getCreatives().getButtonLogo().getContent();

			if (!TextUtils.isEmpty(buttonLogoFromServer)) {

				if (Logger2.enabled) {
					Logger2.debug(TAG, "getButtonLogoUrl:" + buttonLogoFromServer);
				}

				return buttonLogoFromServer;
			}
		}

		return "https://images.cdn.example/ytv/BJ/11657/1207020200814153124.png";
	}

	@Override
	public String getButtonText() {
		if (nativeAd != null) {
			int interactionType = nativeAd.getInteractionType();
			if (interactionType != 4) {
				return context.getResources().getString(R.string.sh_see_detail);
			} else {
				return context.getResources().getString(R.string.sh_download_right_now);
			}
		} else {
			return context.getResources().getString(R.string.sh_see_detail);
		}
	}

	@Override
	public int getHeight() {

		if (nativeAd == null) {
			return 0;
		}

		int height = 0;

		List<TTImage> imageList = nativeAd.getImageList();

		if (CollectionUtils.isEmpty(imageList)) {
			return 0;
		}

		if (imageList.get(0) != null) {
			height = imageList.get(0).getHeight();
		}

		if (Logger2.enabled) {
			Logger2.debug(TAG, "toutiao image getHeight:" + height);
		}

		return height;
	}

	@Override
	public List<String> getImageUrls() {

		List<String> list = new ArrayList<>();

		List<TTImage> imageList = null;
		if(nativeAd!=null) {
			imageList = nativeAd.getImageList();
		}

		if (!CollectionUtils.isEmpty(imageList)) {
			// The three-image case needs both image mode 4 and at least three images. For example,
			// mode 4 with two images falls through to the single-image branch and yields one URL.
			// The three URLs are added without null or empty checks, unlike the single-image path.
			if (imageList.size() >= 3 && nativeAd.getImageMode() == 4) {
				list.add(imageList.get(0).getImageUrl());
				list.add(imageList.get(1).getImageUrl());
				list.add(imageList.get(2).getImageUrl());
				Logger2.debug(TAG, "返回三图广告图片链接list");

			} else {
				if (imageList.get(0) != null && !TextUtils.isEmpty(imageList.get(0).getImageUrl())) {
					list.add(imageList.get(0).getImageUrl());
					Logger2.debug(TAG, "返回单图广告图片链接list");
				} else {
					Logger2.debug(TAG, "未获取广告图片链接，返回空list");
				}
			}
		} else {
			Logger2.debug(TAG, "未获取广告图片链接，返回空list");
		}

		if (Logger2.enabled) {
			Logger2.debug(TAG, "getImageUrls:" + list);
		}

		return list;
	}

	@Override
	public String getImpId() {
		if (mNativeAd != null) {

			if (Logger2.enabled) {
				Logger2.debug(TAG, "getImpId mNativeAd.getImpId(): " + mNativeAd.getImpId());
			}
			return mNativeAd.getImpId();
		} else {
			return "";
		}
	}

	@Override
	public String getIndex() {
		return mIndex;
	}

	@Override
	public int getIsParseInValid() {
		return isParseInValid;
	}

	@Override
	public String getNativeAdType() {
		if (Logger2.enabled) {
			Logger2.debug(TAG, "getNativeAdType ttFeedAd:" + nativeAd);
		}

		if (nativeAd != null) {

			if (Logger2.enabled) {
				Logger2.debug(TAG, "getNativeAdType adType:" + adType);
			}

			if ("video_stream_pic".equals(adType)) {
				return "video_stream_pic";
			}

			if (nativeAd.getImageMode() == 3) {
				return "big_picture";
			} else if (nativeAd.getImageMode() == 2) {
				return "min_picture";
			} else if (nativeAd.getImageMode() == 4 && nativeAd.getImageList() != null && nativeAd.getImageList().size() >= 3) {
				return "mix_picture";
			}
		}

		return "big_picture";
	}

	@Override
	public String getNativeId() {

		StringBuilder sb = new StringBuilder();
		if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getImpId())) {
			sb.append(mNativeAd.getImpId());
		} else {
			sb.append("null");
		}

		sb.append(".");
		sb.append(mSpm);
		sb.append(".");
		sb.append(mIndex);

		if (Logger2.enabled) {
			Logger2.debug(TAG, "getNativeId(): " + sb.toString());
		}

		return sb.toString();
	}

	@Override
	public String getSpm() {
		return mSpm;
	}

	@Override
	public String getTitle() {
		if (nativeAd != null) {
			return nativeAd.getTitle();
		} else {
			return "";
		}
	}

	@Override
	public int getWidth() {

		if (nativeAd == null) {
			return 0;
		}

		int width = 0;

		List<TTImage> imageList = nativeAd.getImageList();

		if (CollectionUtils.isEmpty(imageList)) {
			return 0;
		}

		if (imageList.get(0) != null) {
			width = imageList.get(0).getWidth();
		}

		if (Logger2.enabled) {
			Logger2.debug(TAG, "toutiao image getWidth:" + width);
		}

		return width;
	}


	@Override
	public boolean isShowAdHardFlag() {

		if (mNativeAd != null && mNativeAd.getExts() != null) {

			boolean isShowAdHardFlag = mNativeAd.getExts().isShowAdHardFlag();

			if (Logger2.enabled) {
				Logger2.debug(TAG, "isShowAdHardFlag:" + isShowAdHardFlag);
			}

			return isShowAdHardFlag;
		} else {
			return true;
		}
	}

	@Override
	public void onClick(ISohuNativeAd.Clickable clickable, int clickTouchDownX, int clickTouchDownY, int clickTouchUpX, int clickTouchUpY) {

		if (Logger2.enabled) {
			Logger2.debug(TAG, "onClick + clickable：" + clickable);
		}

		if (Logger2.enabled) {
			Logger2.debug(TAG, "onClick reportClick" + " clickTouchDownX：" + clickTouchDownX + "， clickTouchDownY： " + clickTouchDownY + "， clickTouchUpX：" + clickTouchUpX + "， clickTouchUpY：" + clickTouchUpY);
		}

	}

	@Override
	public void onClose() {

		if (Logger2.enabled) {
			Logger2.debug(TAG, "onClose");
		}

		if (mNativeAd != null) {
			// Sends the close-monitor URLs of mNativeAd as a native close event; nothing is
			// reported when mNativeAd is null.
			ExposeReporter.reportClose(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getCloseMonitorList());
			if (Logger2.enabled) {
				Logger2.debug(TAG, "onClose reportClose");
			}
		}
	}

	@Override
	public void onShow() {

		if (Logger2.enabled) {
			Logger2.debug(TAG, "onShow");
		}

		// The parent's show handling runs first, and then the local shown flag is set.
		super.onShow();

		if (!shown) {
			shown = true;
		}
	}

	@Override
	public void registerInteractionViews(ViewGroup parent, List<View> allClickViews, List<View> clickButton) {

		if (Logger2.enabled) {
			Logger2.debug(TAG, "registerInteractionViews parent: " + parent + ", allClickViews: " + allClickViews + ", clickButton: " + clickButton);
		}

		// The parent itself is always clickable, followed by any extra click views
		List<View> finalList = new ArrayList<>();
		finalList.add(parent);
		if (!CollectionUtils.isEmpty(allClickViews)) {
			finalList.addAll(allClickViews);
		}

		// Passes null for both listeners, so SDK click callbacks from this path only log and reach
		// no caller code.
		bindInteractionViews(parent, finalList, clickButton, null, null);
	}

	@Override
	public void setIndex(String mIndex) {
		this.mIndex = mIndex;
	}

	@Override
	public void setIsParseInValid(int isParseInValid) {
		this.isParseInValid = isParseInValid;
	}

	@Override
	public void setSpm(String mSpm) {
		this.mSpm = mSpm;
	}

	/**
	 * Registers the views with the SDK, which then reports clicks and shows through the anonymous
	 * listener. It does nothing when there is no wrapped ad. Whole-ad clicks go to clickListener
	 * and creative-button clicks go to creativeClickListener, each only when non-null.
	 */
	public void bindInteractionViews(ViewGroup parent, List<View> allClickViews, List<View> clickButton, final View.OnClickListener creativeClickListener, final View.OnClickListener clickListener) {

		if (ToutiaoLogger.sEnabled) {
			ToutiaoLogger.debug(TAG, "registerInteractionViews ttFeedAd" + nativeAd);
		}

		if (nativeAd == null) {
			return;
		}

		nativeAd.registerViewForInteraction(parent, allClickViews, clickButton, new TTNativeAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View view, TTNativeAd ad) {
				if (ad != null) {
					if (ToutiaoLogger.sEnabled) {
						ToutiaoLogger.debug(TAG, "广告" + ad.getTitle() + "被点击");
					}
				}

				if (clickListener != null) {
					clickListener.onClick(view);
				}
			}

			@Override
			public void onAdCreativeClick(View view, TTNativeAd ad) {
				if (ad != null) {
					if (ToutiaoLogger.sEnabled) {
						ToutiaoLogger.debug(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
					}
				}

				if (creativeClickListener != null) {
					creativeClickListener.onClick(view);
				}
			}

			@Override
			public void onAdShow(TTNativeAd ad) {
				// The SDK show callback only logs; show reporting here relies on onShow instead.
				if (ad != null) {
					if (ToutiaoLogger.sEnabled) {
						ToutiaoLogger.debug(TAG, "广告" + ad.getTitle() + "展示");
					}
				}
			}
		});
	}

	/**
	 * A fixed image URL that callers can use in place of the ad's own images.
	 */
	public String getFallbackImageUrl() {
		return "https://images.cdn.example/ytv/BJ/11657/20020020200813143043.png";
	}

	@Override
	public String getUnionHardFlagUrl() {
		return "";
	}


	@Override
	public boolean isEmptyOrIsInValidAd() {
		return false;
	}


	@Override
	public boolean isSupportUnion() {
		return false;
	}

	@Override
	public boolean isUnion() {
		return false;
	}
}
