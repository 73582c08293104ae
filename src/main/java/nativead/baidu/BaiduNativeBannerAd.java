/*
 * Adapts a feeds-SDK NativeResponse to the SohuNativePicAd contract so that shared native-ad code
 * can render, show, click and close it. Title, advertiser, image URLs, size and button label come
 * from the response and fall back to fixed values when it is missing. Ids, spm, index, creatives,
 * the hard flag and close monitors come from the inherited mNativeAd instead.
 * registerInteractionViews should run before onClick, because it stores the container that the
 * later click hands to the response.
 */
package nativead.baidu;

import ad.cache2.CacheMetaData;
import app.ad.model.NativeAdData;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.ad.util.ExposeReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduNativeBannerAd extends SohuNativePicAd {

    public static final String TAG = "BaiduNativeBanner";

    public String streamType;
    public String placementId;

    public Map<String, String> extraParams;

    public CacheMetaData adInfo;
    public NativeResponse nativeResponse;
    public ViewGroup container;
    public View clickButtonView;
    public int displayPosition;
    public int fixedType = 1;
    public boolean enabled = true;
    /**
     * Set to true by the first onShow and never reset here.
     */
    public boolean hasShown = false;

    /**
     * Passes null ad data to the parent and keeps the SDK response plus the request details given.
     */
    public BaiduNativeBannerAd(Context context, CacheMetaData adInfo, NativeResponse nativeResponse, String placementId, Map<String, String> extraParams, String streamType) {
        super(context, null);
        this.nativeResponse = nativeResponse;
        this.placementId = placementId;
        this.extraParams = extraParams;
        this.adInfo = adInfo;
        this.streamType = streamType;
    }

    /**
     * Leaves nativeResponse null, so the response-based getters return their fallbacks: an empty
     * title, a size of 0, an empty image list, the fixed advertiser label and the see-detail
     * button text.
     */
    public BaiduNativeBannerAd(Context context, NativeAdData nativeAd) {
        super(context, nativeAd);
    }

    private DspName getDspName() {
        return DspName.BAIDU;
    }

    public void setDisplayPosition(int pos) {
        this.displayPosition = pos;
    }

    public String getAdvertiserName() {
        return getAdvertiser();
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    @Override
    public String getAdvertiser() {
        // The response description is used as the advertiser name; when it is empty or missing, a
        // fixed label is returned.
        if (nativeResponse != null) {
            if (!TextUtils.isEmpty(nativeResponse.getDesc())) {
                return nativeResponse.getDesc();
            }
        }

        return "来自百度";
    }

    @Override
    public String getButtonLogoUrl() {
        // Each link of the creatives chain is null-checked, and any missing link or empty content
        // falls back to the fixed default logo below.
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonLogo() != null) {
            String buttonLogoUrl = mNativeAd.getCreatives().getButtonLogo().getContent();
            if (!TextUtils.isEmpty(buttonLogoUrl)) {
                if (Logger2.debug){
                    Logger2.log(TAG, "getButtonLogoUrl:" + buttonLogoUrl);
                }
                return buttonLogoUrl;
            }
        }
        return "https://images.example/ytv/BJ/11657/1207020200814153124.png";
    }

    public String getFallbackImageUrl() {
        return "https://images.example/ytv/BJ/11657/20020020200813143043.png";
    }

    @Override
    public String getButtonText() {
        // Download-type ads get the download-now resource string; all others, including ads with
        // no response, get see-detail.
        if (null != nativeResponse &&  nativeResponse.isDownloadApp()) {
            return mContext.getResources().getString(R.string.sh_download_right_now);
        } else {
            return mContext.getResources().getString(R.string.sh_see_detail);
        }
    }

    @Override
    public int getHeight() {
        if (nativeResponse == null) {
            return 0;
        }

        int height = nativeResponse.n();
        if (Logger2.debug) {
            Logger2.log(TAG, "baidu image getHeight:" + height);
        }

        return height;
    }

    @Override
    public List<String> getImageUrls() {
        List<String> imageUrlsList = new ArrayList<>();

        if (nativeResponse != null) {
            List<String> array = nativeResponse.q();
            // At least three URLs gives exactly the first three, so five URLs yield three and two
            // URLs fall through to the single-image path.
            if (!CollectionUtils.isEmpty(array) && array.size() >= 3) {
                imageUrlsList.add(array.get(0));
                imageUrlsList.add(array.get(1));
                imageUrlsList.add(array.get(2));
                Logger2.log(TAG, "返回三图广告图片链接list");
            } else {
                // Falls back to one URL from the response, or to an empty list when that is empty.
                if (!TextUtils.isEmpty(nativeResponse.i())) {
                    imageUrlsList.add(nativeResponse.i());
                    Logger2.log(TAG, "返回单图广告图片链接list");
                } else {
                    Logger2.log(TAG, "未获取广告图片链接，返回空list");
                }
            }
        } else {
            Logger2.log(TAG,"未获取广告图片链接，返回空list");
        }

        if (Logger2.debug) {
            Logger2.log(TAG, "getImageUrls:" + imageUrlsList);
        }
        return imageUrlsList;
    }

    @Override
    public String getImpId() {
        if (mNativeAd != null) {
            if (Logger2.debug) {
                Logger2.log(TAG, "getImpId mNativeAd.getImpId(): " + mNativeAd.getImpId());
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
        // The stream type takes precedence; after that, three images mean mix_picture and anything
        // fewer, including none, means big_picture.
        if ("video_stream_pic".equals(streamType)) {
            return "video_stream_pic";
        }

        List<String> array = this.getImageUrls();
        if (array != null && array.size() >= 3) {
            return "mix_picture";
        } else {
            return "big_picture";
        }
    }

    @Override
    public String getNativeId() {
        // 原始：ad_id + 。+ spm + 。+ index
        StringBuilder nativeId = new StringBuilder();
        // Builds impId.spm.index, so impId "abc", spm "s1" and index "3" give "abc.s1.3". A
        // missing impId gives "null.s1.3", and a null spm or index is also appended as "null".
        if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getImpId())) {
            nativeId.append(mNativeAd.getImpId());
        } else {
            nativeId.append("null");
        }
        nativeId.append(".");
        nativeId.append(mSpm);
        nativeId.append(".");
        nativeId.append(mIndex);

        if (Logger2.debug) {
            Logger2.log(TAG, "getNativeId(): " + nativeId.toString());
        }
        return nativeId.toString();
    }

    @Override
    public String getNickName() {
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdNickName() != null) {
            return mNativeAd.getCreatives().getAdNickName().getContent();
        } else {
            return "";
        }
    }

    @Override
    public String getSpm() {
        return mSpm;
    }

    @Override
    public String getTitle() {
        if (nativeResponse != null) {
            return nativeResponse.getTitle();
        }
        return "";
    }

    @Override
    public int getWidth() {
        if (nativeResponse == null) {
            return 0;
        }

        int width = nativeResponse.B();
        if (Logger2.debug) {
            Logger2.log(TAG, "baidu image getWidth:" + width);
        }

        return width;
    }

    @Override
    public boolean isEmptyOrIsInValidAd() {
        // This ad is never reported as empty or invalid, whatever its contents.
        return false;
    }

    /**
     * 硬广标识相关字段为空时默认返回true
     */
    @Override
    public boolean isShowAdHardFlag() {
        if (mNativeAd != null && mNativeAd.getExts() != null) {
            boolean isShowAdHardFlag = mNativeAd.getExts().isShowAdHardFlag();
            if (Logger2.debug) {
                Logger2.log(TAG, "isShowAdHardFlag:" + isShowAdHardFlag);
            }
            return isShowAdHardFlag;
        } else {
            return true;
        }
    }

    @Override
    public String getUnionHardFlagUrl() {
        return "";
    }

    @Override
    public boolean isSupportUnion() {
        // Union display is switched off for this ad type, so the union flag URL above is empty.
        return false;
    }

    @Override
    public boolean isUnion() {
        return false;
    }

    @Override
    public void onClick(ISohuNativeAd.Clickable clickable, int clickTouchDownX, int clickTouchDownY, int clickTouchUpX, int clickTouchUpY) {
        if (Logger2.debug) {
            Logger2.log(TAG, "onClick + clickable：" + clickable);
        }

        // 触发 onClick
        if (nativeResponse != null) {
            // The click is handed to the response with the container stored by
            // registerInteractionViews, which is null if that method has not run. The touch
            // coordinates are only logged.
            nativeResponse.handleClick(container);
        }

        if (Logger2.debug) {
            Logger2.log(TAG, "onClick reportClick "
                    + "clickTouchDownX：" + clickTouchDownX
                    + "， clickTouchDownY： " + clickTouchDownY
                    + "， clickTouchUpX：" + clickTouchUpX
                    + "， clickTouchUpY：" + clickTouchUpY);
        }

    }

    @Override
    public void onClose() {
        if (Logger2.debug) {
            Logger2.log(TAG, "onClose");
        }
        if (mNativeAd != null) {
            // Close monitors come from mNativeAd, so nothing is reported when this ad was built
            // without native ad data.
            ExposeReporter.reportClose(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getCloseMonitorList());
            if (Logger2.debug) {
                Logger2.log(TAG, "onClose reportClose");
            }
        }
    }

    @Override
    public void onShow() {
        if (Logger2.debug) {
            Logger2.log(TAG, "onShow");
        }

        // The parent's show handling runs on every call, while the flag records only that a show
        // has happened at least once.
        super.onShow();
        if (!hasShown) {
            hasShown = true;
        }
    }

    // 百度处理逻辑
    @Override
    public void registerInteractionViews(ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        if (Logger2.debug) {
            Logger2.log(TAG, "registerInteractionViews "
                    + "parent"
                    + ": " + container
                    + "" + ", " + "allClickViews" + ": " + clickViews
                    + "" + ", " + "clickButton" + ": " + creativeViews);
        }

        // 触发 show
        if (container != null && nativeResponse != null) {
            // The response call is wrapped so that an SDK exception is logged and the container
            // and click view below are still stored.
            try {
                nativeResponse.C(container);
            } catch (Exception e) {
                Logger2.logException(TAG, e);
            }
        }

        // Stored even when null, replacing any container kept by an earlier call.
        this.container = container;
        if (creativeViews != null && !creativeViews.isEmpty()) {
            // Only the first creative view is kept; clickViews is not stored here.
            clickButtonView = creativeViews.get(0);
        }
    }

    @Override
    public void setIndex(String index) {
        // The setters write the inherited fields that getIndex, getIsParseInValid and getSpm read
        // back, and getNativeId uses the index and spm.
        this.mIndex = index;
    }

    @Override
    public void setIsParseInValid(int isParseInValid) {
        this.isParseInValid = isParseInValid;
    }

    @Override
    public void setSpm(String note) {
        mSpm = note;
    }

}
