/*
 * Adapts a loaded bytedance native ad to this SDK's picture native ad type. UI code reads title,
 * button text, image URLs, size and layout type from the wrapped ad, while impression id, spm,
 * index and close tracking come from the inherited mNativeAd. Views are bound through
 * registerInteractionViews. The three-argument override puts the parent view first in the
 * clickable list and delegates to the five-argument version, which registers the views with the
 * wrapped ad and forwards clicks to optional callbacks. Most getters return defaults instead of
 * failing when the wrapped ad is null.
 */
package com.sohu.mptv.ad.sdk.module.toutiao.view;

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
import com.sohu.mptv.ad.sdk.module.control.cache.CacheMetaData;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.model.NativeAd;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.toutiao.LogUtils;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.TrackUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToutiaoNativeBanner extends SohuNativePicAd {

    public static final String TAG = "ToutiaoNativeBanner";
    public CacheMetaData metaData;
    public int position;
    public TTNativeAd ttFeedAd;
    public TTAppDownloadListener downloadListener;
    public Context mContext;
    public String codeId;
    public Map<String, String> mParams;
    public ViewGroup mParentView;
    public boolean isHidden = true;
    public int adState = 1;
    public boolean avReported = false;
    public View mClickButton;
    public boolean isSpCacheAd = false;
    public String adType;

    public ToutiaoNativeBanner(Context context, CacheMetaData metaData, TTNativeAd ad, String codeId,
                               Map<String, String> params, String adType) {
        super(context, null);
        this.mContext = context;
        this.ttFeedAd = ad;
        this.codeId = codeId;
        this.mParams = params;
        this.metaData = metaData;
        this.adType = adType;
    }
    /**
     * Chooses the name by the runtime type of the wrapped ad: a TTFeedAd instance gives
     * TOUTIAO_FEED, and any other TTNativeAd gives TOUTIAO_BANNER.
     */
    private DspName getDspName () {
        return ttFeedAd instanceof TTFeedAd ? DspName.TOUTIAO_FEED : DspName.TOUTIAO_BANNER;
    }


    public String getAdNickName() {
        return getAdvertiser();
    }

    /**
     * The ad title doubles as the advertiser name. A fixed fallback string is returned when the ad
     * is null or its title is empty, and getAdNickName returns the same value.
     */
    @Override
    public String getAdvertiser() {

        if (ttFeedAd != null && !TextUtils.isEmpty(ttFeedAd.getTitle())) {
            return ttFeedAd.getTitle();
        }

        return "来自穿山甲";
    }

    /**
     * Prefers the button logo content carried by the inherited mNativeAd creatives. A null
     * anywhere along that chain, or empty content, yields the fixed default URL.
     */
    @Override
    public String getButtonLogoUrl() {
        NativeAd nativeAd = mNativeAd;
        if (nativeAd != null && nativeAd.getCreatives() != null && nativeAd.getCreatives().getButtonLogo() != null) {
            String url = nativeAd.getCreatives().getButtonLogo().getContent();
            if (!TextUtils.isEmpty(url)) {
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG,"getButtonLogoUrl:" + url);
                }
                return url;
            }
        }
        return "https://images.cdn.example/ytv/BJ/11657/1207020200814153124.png";
    }

    /**
     * Only interaction type 4 maps to the download label. Every other type, and a null ad, gets
     * the detail label from resources, so mContext must be non-null here.
     */
    @Override
    public String getButtonText() {
        if (ttFeedAd != null) {
            // interaction type 4: download
            if (ttFeedAd.getInteractionType() != 4) {
                return mContext.getResources().getString(R.string.sh_see_detail);
            } else {
                return mContext.getResources().getString(R.string.sh_download_right_now);
            }
        }
        return mContext.getResources().getString(R.string.sh_see_detail);
    }

    /**
     * Reports the height of the first image only. The result is 0 when the ad is null, the image
     * list is empty, or the first entry is null. getWidth follows the same rules for width.
     */
    @Override
    public int getHeight() {
        if (ttFeedAd == null) {
            return 0;
        }
        int height = 0;
        List<TTImage> images = ttFeedAd.getImageList();
        if (CollectionUtils.isEmpty(images)) {
            return 0;
        }

        if (images.get(0) != null) {
            height = images.get(0).getHeight();
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG,"toutiao image getHeight:" + height);
        }
        return height;
    }

    /**
     * Always returns a new non-null list holding three URLs, one URL, or none.
     */
    @Override
    public List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        List<TTImage> images = null;
        if (ttFeedAd != null) {
            images = ttFeedAd.getImageList();
        }
        if (!CollectionUtils.isEmpty(images)) {
            // image mode 4: group of images
            if (images.size() >= 3 && ttFeedAd.getImageMode() == 4) {
                imageUrls.add(images.get(0).getImageUrl());
                imageUrls.add(images.get(1).getImageUrl());
                imageUrls.add(images.get(2).getImageUrl());
                LogUtil.d(TAG, "返回三图广告图片链接list");
            } else if (images.get(0) != null && !TextUtils.isEmpty(images.get(0).getImageUrl())) {
                imageUrls.add(images.get(0).getImageUrl());
                LogUtil.d(TAG, "返回单图广告图片链接list");
            } else {
                LogUtil.d(TAG, "未获取广告图片链接，返回空list");
            }
        } else {
            LogUtil.d(TAG, "未获取广告图片链接，返回空list");
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG,"getImageUrls:" + imageUrls);
        }
        return imageUrls;
    }

    /**
     * Falls back to an empty string when no mNativeAd has been attached.
     */
    @Override
    public String getImpId() {
        if (mNativeAd != null) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "getImpId mNativeAd.getImpId(): " + mNativeAd.getImpId());
            }
            return mNativeAd.getImpId();
        }
        return "";
    }

    @Override
    public String getIndex() {
        return mIndex;
    }

    @Override
    public int getIsParseInValid() {
        return isParseInValid;
    }

    /**
     * An adType of "video_stream_pic" wins over the image mode.
     */
    @Override
    public String getNativeAdType() {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "getNativeAdType ttFeedAd:" + ttFeedAd);
        }
        if (ttFeedAd != null) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "getNativeAdType adType:" + adType);
            }
            if ("video_stream_pic".equals(adType)) {
                return "video_stream_pic";
            }
            // image modes: 3 large, 2 small, 4 group
            if (ttFeedAd.getImageMode() == 3) {
                return "big_picture";
            } else if (ttFeedAd.getImageMode() == 2) {
                return "min_picture";
            } else if (ttFeedAd.getImageMode() == 4
                    && ttFeedAd.getImageList() != null
                    && ttFeedAd.getImageList().size() >= 3) {
                return "mix_picture";
            }
        }
        return "big_picture";
    }

    /**
     * Builds "impId.spm.index" and writes the literal "null" when there is no impression id. For
     * example, impId "abc", spm "s1" and index "2" give "abc.s1.2". A null spm or index is also
     * appended as "null" by StringBuilder.
     */
    @Override
    public String getNativeId() {
        StringBuilder builder = new StringBuilder();
        if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getImpId())) {
            builder.append(mNativeAd.getImpId());
        } else {
            builder.append("null");
        }
        builder.append(".");
        builder.append(mSpm);
        builder.append(".");
        builder.append(mIndex);
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "getNativeId(): " + builder.toString());
        }
        return builder.toString();
    }

    @Override
    public String getSpm() {
        return mSpm;
    }

    @Override
    public String getTitle() {
        if (ttFeedAd != null) {
            return ttFeedAd.getTitle();
        }
        return "";
    }

    public TTNativeAd getTtFeedAd() {
        return ttFeedAd;
    }

    @Override
    public int getWidth() {
        if (ttFeedAd == null) {
            return 0;
        }
        int width = 0;
        List<TTImage> images = ttFeedAd.getImageList();
        if (CollectionUtils.isEmpty(images)) {
            return 0;
        }

        if (images.get(0) != null) {
            width = images.get(0).getWidth();
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG,"toutiao image getWidth:" + width);
        }
        return width;
    }

    /**
     * Defaults to true when there is no mNativeAd or it carries no exts, so the hard flag is shown
     * unless the server data turns it off.
     */
    @Override
    public boolean isShowAdHardFlag() {
        NativeAd nativeAd = mNativeAd;
        if (nativeAd != null && nativeAd.getExts() != null) {
            boolean showAdHardFlag = nativeAd.getExts().isShowAdHardFlag();
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG,"isShowAdHardFlag:" + showAdHardFlag);
            }
            return showAdHardFlag;
        }
        return true;
    }

    /**
     * This override only logs the touch coordinates. Click callbacks reach callers through the
     * listener registered in the five-argument registerInteractionViews.
     */
    @Override
    public void onClick(ISohuNativeAd.Clickable button, int clickTouchDownX, int clickTouchDownY, int clickTouchUpX, int clickTouchUpY) {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onClick + clickable：" + button);
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onClick reportClick " +
                    "clickTouchDownX：" + clickTouchDownX + "， clickTouchDownY： " + clickTouchDownY + "，" +
                    " clickTouchUpX：" + clickTouchUpX + "， clickTouchUpY：" + clickTouchUpY );
        }
    }

    /**
     * Sends the close event to mNativeAd's close monitor list under the NATIVE type. Nothing is
     * reported when mNativeAd is null.
     */
    @Override
    public void onClose() {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onClose");
        }
        NativeAd nativeAd = mNativeAd;
        if (nativeAd != null) {
            TrackUtils.reportClose(Plugin_ExposeAdBoby.NATIVE, nativeAd.getCloseMonitorList());
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "onClose reportClose");
            }
        }
    }

    /**
     * Runs the superclass show handling first. avReported turns true on the first call and then
     * stays true.
     */
    @Override
    public void onShow() {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onShow");
        }
        super.onShow();
        if (!avReported) {
            avReported = true;
        }
    }

    /**
     * Does nothing when the wrapped ad is null. Otherwise it hands the views to the SDK with a
     * listener that maps onAdClicked to adClickCallback and onAdCreativeClick to createCallback,
     * skipping whichever callback is null. onAdShow only logs.
     */
    public void registerInteractionViews( ViewGroup parentView, final List<View> allClickViews, List<View> clickButtonViews,
                                          final View.OnClickListener createCallback, final View.OnClickListener adClickCallback) {

        if (LogUtils.DEBUG) {
            LogUtils.d(TAG, "registerInteractionViews ttFeedAd" +
                    ttFeedAd);
        }

        if (ttFeedAd == null) {
            return;
        }

        ttFeedAd.registerViewForInteraction(parentView, allClickViews, clickButtonViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null && LogUtils.DEBUG) {
                    LogUtils.d(TAG, "广告" + ad.getTitle() + "被点击");
                }
                if (adClickCallback != null) {
                    adClickCallback.onClick(view);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null && LogUtils.DEBUG) {
                    LogUtils.d(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
                if (createCallback != null) {
                    createCallback.onClick(view);
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null && LogUtils.DEBUG) {
                    LogUtils.d(TAG, "广告" + ad.getTitle() + "展示");
                }
            }
        });
    }

    @Override
    public void setIndex(String index) {
        mIndex = index;
    }

    @Override
    public void setIsParseInValid(int isParseInValid) {
        this.isParseInValid = isParseInValid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setSpm(String spm) {
        mSpm = spm;
    }

    /**
     * Copies the caller's views into a new list that starts with parentView, so the whole
     * container is clickable and the caller's list is never modified. A null or empty
     * allClickViews leaves just the parent. Both callbacks are passed as null, so clicks
     * registered this way only log.
     */
    @Override
    public void registerInteractionViews(ViewGroup parentView, List<View> allClickViews, List<View> clickButtonViews) {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "registerInteractionViews " +
                    "parent: " + parentView +
                    ", allClickViews: " + allClickViews +
                    ", clickButton: " + clickButtonViews
            );
        }
        List<View> allClickViewsAll = new ArrayList<>();
        allClickViewsAll.add(parentView);
        if (!CollectionUtils.isEmpty(allClickViews)) {
            allClickViewsAll.addAll(allClickViews);
        }
        registerInteractionViews(parentView, allClickViewsAll, clickButtonViews, null, null);
    }

    /**
     * Returns a fixed logo URL no matter which ad is wrapped.
     */
    public String getAdLogo() {
        return "https://images.cdn.example/ytv/BJ/11657/20020020200813143043.png";
    }
    /**
     * The union hard flag URL is always empty, and the three flags below are fixed to false for
     * invalid, union support and union.
     */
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
