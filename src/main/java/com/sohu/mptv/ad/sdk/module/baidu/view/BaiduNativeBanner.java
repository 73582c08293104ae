/*
 * Wraps a Baidu SDK NativeResponse as a picture native ad, so the host's native-ad interface can
 * read its title, images, size and button text. Clicks and impressions are passed on to the SDK.
 * Most content getters read the response. Nickname, hard-flag, button-logo and close-tracking data
 * come from the NativeAd model instead. Each getter returns a default when its source is null.
 * onClick hands the SDK the container saved by registerInteractionViews, which stays null until
 * that method has run.
 */
package com.sohu.mptv.ad.sdk.module.baidu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheMetaData;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.model.NativeAd;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.TrackUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 百度信息流广告
 */
public class BaiduNativeBanner extends SohuNativePicAd {

    public static final String TAG = "BaiduNativeBanner";

    /**
     * Only the value "video_stream_pic" changes behaviour: getNativeAdType returns it as it is,
     * and any other value leaves the type to be derived from the image count.
     */
    public String adType;
    public String codeId;
    /**
     * This SDK response backs most getters. While it is null, the width and height are 0, the
     * title is empty, the image list is empty and clicks are not forwarded.
     */
    public NativeResponse ttFeedAd;
    public boolean isHidden = true;

    public ViewGroup mParentView;
    public View mClickButton;

    public int ac = 1;

    /**
     * This path gives the parent the NativeAd model and sets no SDK response, so ttFeedAd stays
     * null unless it is assigned later through the public field.
     */
    public BaiduNativeBanner(Context context, NativeAd mNativeAd) {
        super(context, mNativeAd);
    }

    private DspName getDspName() {
        return DspName.BAIDU;
    }

    @Override
    public String getIndex() {
        return mIndex;
    }

    @Override
    public void setIndex(String index) {
        this.mIndex = index;
    }

    @Override
    public String getSpm() {
        return mSpm;
    }

    @Override
    public void setSpm(String spm) {
        this.mSpm = spm;
    }

    @Override
    public int getWidth() {
        if (ttFeedAd == null) {
            return 0;
        }
        // The SDK's main-picture width is passed through as it is, with no scaling.
        int width = ttFeedAd.getMainPicWidth();
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "baidu image getWidth:" + width);
        }
        return width;
    }

    @Override
    public int getHeight() {
        if (ttFeedAd == null) {
            return 0;
        }
        int height = ttFeedAd.getMainPicHeight();
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "baidu image getHeight:" + height);
        }
        return height;
    }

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

    /**
     * Builds "impId.spm.index", using the literal "null" when the impression id is missing or
     * empty. For example, impId "a1", spm "s" and index "2" give "a1.s.2". Unset spm or index
     * values also append as "null", because StringBuilder writes a null String that way.
     */
    @Override
    public String getNativeId() {
        StringBuilder sb = new StringBuilder();
        if (null != mNativeAd && !TextUtils.isEmpty(mNativeAd.getImpId())) {
            sb.append(mNativeAd.getImpId());
        } else {
            sb.append("null");
        }
        sb.append(".").append(mSpm).append(".").append(mIndex);
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "getNativeId(): " + sb.toString());
        }
        return sb.toString();
    }

    public String getAdLogo() {
        return "https://images.example/ytv/BJ/11657/20020020200813143043.png";
    }

    @Override
    public String getTitle() {
        if (ttFeedAd != null) {
            return ttFeedAd.getTitle();
        }
        return "";
    }

    @Override
    public String getNickName() {
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdNickName() != null) {
            return mNativeAd.getCreatives().getAdNickName().getContent();
        }
        return "";
    }

    /**
     * Delegates to getAdvertiser, so the result is the SDK description, not the creative nickname
     * that getNickName returns.
     */
    public String getAdNickName() {
        return getAdvertiser();
    }

    /**
     * An empty or missing SDK description falls back to the fixed Chinese source label.
     */
    @Override
    public String getAdvertiser() {
        if (ttFeedAd != null && !TextUtils.isEmpty(ttFeedAd.getDesc())) {
            return ttFeedAd.getDesc();
        } else {
            return "来自百度";
        }
    }

    @Override
    public List<String> getImageUrls() {
        List<String> images = new ArrayList<>();
        if (ttFeedAd != null) {
            List<String> imageUrlList = ttFeedAd.getMultiPicUrls();
            // When there are three or more multi-picture URLs, exactly the first three are taken.
            // With fewer, the single main image is used, so a response with two multi pictures
            // yields only its main image.
            if (!CollectionUtils.isEmpty(imageUrlList) && imageUrlList.size() >= 3) {
                images.add(imageUrlList.get(0));
                images.add(imageUrlList.get(1));
                images.add(imageUrlList.get(2));
                LogUtil.d(TAG, "返回三图广告图片链接list");
            } else {
                if (!TextUtils.isEmpty(ttFeedAd.getImageUrl())) {
                    images.add(ttFeedAd.getImageUrl());
                    LogUtil.d(TAG, "返回单图广告图片链接list");
                } else {
                    LogUtil.d(TAG, "未获取广告图片链接，返回空list");
                }
            }
        } else {
            LogUtil.d(TAG, "未获取广告图片链接，返回空list");
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "getImageUrls:" + images);
        }
        // The result is always a new list, never null, so callers can check its size directly.
        return images;
    }

    @Override
    public String getButtonText() {
        // Download-app responses get the download string. Every other case, a null response
        // included, gets the see-detail string.
        if (ttFeedAd != null && ttFeedAd.isDownloadApp()) {
            return mContext.getResources().getString(R.string.sh_download_right_now);
        } else {
            return mContext.getResources().getString(R.string.sh_see_detail);
        }
    }

    @Override
    public String getUnionHardFlagUrl() {
        return "";
    }

    @Override
    public boolean isShowAdHardFlag() {
        if (mNativeAd != null && mNativeAd.getExts() != null) {
            boolean isShow = mNativeAd.getExts().isShowAdHardFlag();
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "isShowAdHardFlag:" + isShow);
            }
            return isShow;
        }
        // With no model or no exts, the hard flag defaults to shown.
        return true;
    }

    @Override
    public String getButtonLogoUrl() {
        if (mNativeAd != null && mNativeAd.getCreatives() != null
                && mNativeAd.getCreatives().getButtonLogo() != null) {
            String url = mNativeAd.getCreatives().getButtonLogo().getContent();
            if (!TextUtils.isEmpty(url)) {
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "getButtonLogoUrl:" + url);
                }
                return url;
            }
        }
        // A fixed default logo is returned when the creative has no button logo or its content is
        // empty.
        return "https://images.example/ytv/BJ/11657/1207020200814153124.png";
    }

    @Override
    public String getNativeAdType() {
        if ("video_stream_pic".equals(adType)) {
            return "video_stream_pic";
        }
        // This calls getImageUrls again. Three or more multi pictures give mix_picture, and
        // anything else, even no images at all, gives big_picture.
        if (getImageUrls().size() >= 3) {
            return "mix_picture";
        } else {
            return "big_picture";
        }
    }

    @Override
    public boolean isUnion() {
        // These flags are fixed: the wrapper reports itself as not a union ad, not union-capable
        // and never empty or invalid, whatever the response holds.
        return false;
    }

    @Override
    public boolean isSupportUnion() {
        return false;
    }

    @Override
    public boolean isEmptyOrIsInValidAd() {
        return false;
    }

    @Override
    public int getIsParseInValid() {
        return isParseInValid;
    }

    @Override
    public void setIsParseInValid(int isParseInValid) {
        this.isParseInValid = isParseInValid;
    }

    /**
     * 点击上报
     */
    @Override
    public void onClick(ISohuNativeAd.Clickable clickable, int clickTouchDownX, int clickTouchDownY, int clickTouchUpX, int clickTouchUpY) {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onClick + clickable：" + clickable);
        }
        // The click goes to the SDK with the container stored at registration. The clickable
        // argument and the touch coordinates are only logged.
        if (ttFeedAd != null) {
            ttFeedAd.handleClick(mParentView);
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onClick reportClick clickTouchDownX：" + clickTouchDownX + "， clickTouchDownY： " + clickTouchDownY
                    + "， clickTouchUpX：" + clickTouchUpX + "， clickTouchUpY：" + clickTouchUpY);
        }
    }

    /**
     * Set to true on the first onShow and never reset by this class.
     */
    public boolean avReported = false;

    @Override
    public void onShow() {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onShow");
        }
        super.onShow();
        // Only the first show changes the flag. Later calls still run the parent's onShow.
        if (!avReported) {
            avReported = true;
        }
    }

    @Override
    public void onClose() {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "onClose");
        }

        // Close monitors are reported only when the NativeAd model exists. The SDK response itself
        // gets no close call here.
        if (mNativeAd != null) {
            TrackUtils.reportClose(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getCloseMonitorList());
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "onClose reportClose");
            }
        }
    }

    /**
     * 注册可以点击的view，使其可以响应点击事件。多次注册以最后一次为准
     *
     * @param container         外层容器
     * @param clickableViews    可以响应点击的view集合
     * @param creativeViews     可以触发下载的图标和按钮
     */
    @Override
    public void registerInteractionViews(ViewGroup container, List<View> clickableViews, List<View> creativeViews) {
        // Each call that has both a container and a response records an impression on the SDK. SDK
        // exceptions are logged rather than thrown, so the container is still stored.
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "registerInteractionViews parent: " + container + ", allClickViews: " + clickableViews + ", clickButton: " + creativeViews);
        }
        try {
            if (container != null && ttFeedAd != null) {
                ttFeedAd.recordImpression(container);
            }
        } catch (Exception e) {
            LogUtil.printException(TAG, e);
        }
        this.mParentView = container;
        // Only the first creative view is kept as the click button. A null or empty list leaves
        // the previous button in place, while the container is always replaced, null included.
        if (creativeViews != null && !creativeViews.isEmpty()) {
            mClickButton = creativeViews.get(0);
        }
    }

    public NativeResponse getTtFeedAd() {
        return ttFeedAd;
    }

    public Map<String, String> mParams;
    public CacheMetaData metaData;

    /**
     * Passes null as the model to the parent and keeps the caller's SDK response, code id, request
     * parameters, cache metadata and ad type.
     */
    public BaiduNativeBanner(Context context, CacheMetaData metaData, NativeResponse ttFeedAd, String codeId, Map<String, String> params, String adType) {
        super(context, null);
        this.ttFeedAd = ttFeedAd;
        this.codeId = codeId;
        this.mParams = params;
        this.metaData = metaData;
        this.adType = adType;
    }

    /**
     * Stores the caller's list position in the public field declared below.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int position;
}
