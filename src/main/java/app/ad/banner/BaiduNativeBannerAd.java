/*
 * Adapts a Baidu feed NativeResponse to the parent picture-ad interface, so banner code can read
 * title, images, size, advertiser and button text and pass clicks on to the SDK. Content comes
 * from nativeResponse, while impression id, creatives, close monitors and the hard-flag setting
 * come from mNativeAd; each getter has its own fallback when its source is missing.
 * registerInteractionViews must run before onClick, because it stores the container that onClick
 * hands back to the response.
 */
package app.ad.banner;

import app.ad.model.NativeAd;
import ad.utils.CollectionUtils;
import ad.utils.MonitorReporter;
import ad.utils.SdkLog;
import app.ad.config.AdCacheInfo;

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

/**
 * 百度原生 (简称 [origin baidu])
 */
public class BaiduNativeBannerAd extends SohuNativePicAd {

    public static final String TAG = "BaiduNativeBanner";

    /**
     * Feed response from the Baidu SDK; each content getter below checks it for null and falls
     * back to a default.
     */
    public NativeResponse nativeResponse;
    public String itemId;
    public int adCount = 1;
    public Map<String, String> extras;
    public boolean enabled = true;
    /**
     * Set by registerInteractionViews and passed to the response's b() on click; null until
     * registration.
     */
    public ViewGroup adContainer;
    private static final String BANNER_URL = "https://images.media.example/ytv/BJ/11657/20020020200813143043.png";
    public AdCacheInfo reportUtils;
    /**
     * Read by getNativeAdType, where the value video_stream_pic forces that type regardless of
     * image count.
     */
    public String adType;
    public View clickButtonView;
    public int viewType;

    /**
     * Becomes true on the first onShow and is not reset anywhere in this class.
     */
    public boolean hasShown = false;

    /**
     * Builds the ad from a model only; nativeResponse stays null, so content getters return their
     * fallbacks until it is assigned.
     */
    public BaiduNativeBannerAd(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
    }

    public String getAdvertiserName() {
        return getAdvertiser();
    }

    @Override
    public void setIsParseInValid(int isParseInValid) {
        this.isParseInValid = isParseInValid;
    }

    @Override
    public int getIsParseInValid() {
        return isParseInValid;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void setSpm(String spm) {
        this.mSpm = spm;
    }

    @Override
    public String getSpm() {
        return mSpm;
    }

    @Override
    public void setIndex(String index) {
        this.mIndex = index;
    }

    @Override
    public String getIndex() {
        return mIndex;
    }

    private DspName getDspName() {
        return DspName.BAIDU;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    @Override
    public void onClick(ISohuNativeAd.Clickable clickable, int touchDownX, int touchDownY, int touchUpX, int touchUpY) {
        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "onClick" + " + clickable：" + clickable);
        // The click goes to the SDK with the stored container; the touch coordinates are only
        // logged, and nothing is forwarded when no response is attached.
        if (getNativeResponse() != null) {
            getNativeResponse().b(adContainer);
        }
        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "onClick reportClick"
                    + " clickTouchDownX：" + touchDownX
                    + "， clickTouchDownY： " + touchDownY
                    + "， clickTouchUpX：" + touchUpX
                    + "， clickTouchUpY：" + touchUpY);
    }

    @Override
    public void onClose() {
        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "onClose");
        // Reports the model's close monitor list under the native plugin type; nothing is reported
        // for an ad built without a model.
        if(mNativeAd != null){
            MonitorReporter.report(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getCloseMonitorList());
            if (SdkLog.enabled)
                SdkLog.logDebug2(TAG, "onClose reportClose");
        }
    }

    @Override
    public void onShow() {
        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "onShow");
        // The parent's show handling runs before the local flag is set.
        super.onShow();
        if (!hasShown) {
            hasShown = true;
        }
    }

    public BaiduNativeBannerAd(Context context, AdCacheInfo reportUtils, NativeResponse nr, String itemId,
                               Map<String, String> extras, String adType) {
        // Passes no NativeAd to the parent; every getter here that reads mNativeAd guards against
        // it being null.
        super(context, null);
        this.nativeResponse = nr;
        this.itemId = itemId;
        this.extras = extras;
        this.reportUtils = reportUtils;
        this.adType = adType;
    }

    public String getBannerUrl() {
        return BANNER_URL;
    }

    @Override
    public String getAdvertiser() {
        // Falls back to a fixed label when there is no response or its i() value is empty.
        return nativeResponse == null || TextUtils.isEmpty(nativeResponse.i())?
                "来自百度":nativeResponse.i();
    }

    @Override
    public String getButtonText() {
        // Uses the download-now string resource only when a response exists and its q() is true;
        // otherwise it uses the see-detail string.
        return nativeResponse == null || !nativeResponse.q() ?
                mContext.getResources().getString(R.string.sh_see_detail) :mContext.getResources().getString(R.string.sh_download_right_now);
    }

    @Override
    public String getImpId() {
        if(mNativeAd != null){
            if (SdkLog.enabled)
                SdkLog.logDebug2(TAG, "getImpId mNativeAd.getImpId(): " + mNativeAd.getImpId());

            return mNativeAd.getImpId();
        }
        // Empty string rather than null when there is no model.
        return "";
    }

    @Override
    public String getTitle() {
        return nativeResponse == null ? "" : nativeResponse.h();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        if (nativeResponse != null) {
            List<String> multiPicUrls = nativeResponse.x();
            // Three or more pictures yield only the first three, e.g. four URLs give three; one or
            // two fall through to the single image from k(), and with neither the list stays
            // empty.
            if (!CollectionUtils.isEmpty(multiPicUrls) && multiPicUrls.size() >= 3) {
                list.add(multiPicUrls.get(0));
                list.add(multiPicUrls.get(1));
                list.add(multiPicUrls.get(2));
                SdkLog.logDebug2(TAG, "返回三图广告图片链接list");
            } else if(!TextUtils.isEmpty(nativeResponse.k())){
                list.add(nativeResponse.k());
                SdkLog.logDebug2(TAG, "返回单图广告图片链接list");
            } else {
                SdkLog.logDebug2(TAG, "未获取广告图片链接，返回空list");
            }
        } else {
            SdkLog.logDebug2(TAG, "未获取广告图片链接，返回空list");
        }
        if (SdkLog.enabled) {
            SdkLog.logDebug2(TAG, "getImageUrls:" + list);
        }

        return list;
    }

    @Override
    public String getUnionHardFlagUrl() {
        return "";
    }

    @Override
    public void registerInteractionViews(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews){
        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "registerInteractionViews"
                + " parent: " + viewGroup
                + ", allClickViews: " + clickViews
                + ", clickButton: " + creativeViews);
        // The SDK registration is wrapped so an exception is only logged and the container and
        // button view below are still stored.
        try {
            if (viewGroup != null && nativeResponse != null) {
                nativeResponse.a(viewGroup);
            }
        } catch (Exception e) {
            SdkLog.logError(TAG, e);
        }
        this.adContainer = viewGroup;
        if (creativeViews != null) {
            // Only the first creative view is kept as the button view.
            clickButtonView = creativeViews.get(0);
        }
    }

    @Override
    public boolean isSupportUnion() {
        return false;
    }

    @Override
    public boolean isUnion() {
        return false;
    }

    @Override
    public String getNativeId() {

        StringBuilder sb = new StringBuilder();

        // Builds impId.spm.index, writing the literal null when there is no impression id; e.g. no
        // model, spm s1 and index 2 give null.s1.2.
        if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getImpId())) {
            sb.append(mNativeAd.getImpId());
        } else {
            sb.append("null");
        }
        sb.append(".").append(mSpm);
        sb.append(".").append(mIndex);

        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "getNativeId(): " + sb.toString());
        return sb.toString();
    }

    @Override
    public int getHeight() {
        // Zero stands for an unknown height when no response is attached.
        if (nativeResponse == null) return 0;
        int height = nativeResponse.m();
        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "baidu image getHeight:" + height);
        return height;
    }

    @Override
    public int getWidth() {
        // Same zero fallback as getHeight, with the width taken from l().
        if (nativeResponse == null) return 0;
        int width = nativeResponse.l();
        if (SdkLog.enabled)
            SdkLog.logDebug2(TAG, "baidu image getWidth:" + width);
        return width;
    }

    @Override
    public String getButtonLogoUrl() {
        if (mNativeAd != null && mNativeAd.getCreatives() != null
                && mNativeAd.getCreatives().getButtonLogo() != null) {
            String logoUrl = mNativeAd.getCreatives().getButtonLogo().getContent();
            if (!TextUtils.isEmpty(logoUrl)) {
                if(SdkLog.enabled)
                    SdkLog.logDebug2(TAG, "getButtonLogoUrl:" + logoUrl);

                return logoUrl;
            }
        }

        // Fixed default logo used when the model has no non-empty button logo.
        return "https://images.media.example/ytv/BJ/11657/1207020200814153124.png";
    }

    @Override
    public String getNickName() {
        if (mNativeAd != null && mNativeAd.getCreatives() != null
                && mNativeAd.getCreatives().getAdNickName() != null ) {
            return mNativeAd.getCreatives().getAdNickName().getContent();
        }

        // Empty when the model or its nickname creative is absent.
        return "";
    }

    @Override
    public boolean isShowAdHardFlag() {
        if (mNativeAd != null && mNativeAd.getExts() != null) {
            boolean isShow = mNativeAd.getExts().isShowAdHardFlag();
            if(SdkLog.enabled)
                SdkLog.logDebug2(TAG, "isShowAdHardFlag:" + isShow);
            return isShow;
        }

        // Defaults to showing the hard flag when the model or its exts are missing.
        return true;
    }

    @Override
    public String getNativeAdType() {
        // An adType of video_stream_pic takes priority; otherwise the image list is rebuilt, three
        // entries mean mix_picture and fewer mean big_picture, so an ad with no images is still
        // big_picture.
        if ("video_stream_pic".equals(adType)) {
            return "video_stream_pic";
        } else if (getImageUrls().size() >= 3) {
            return "mix_picture";
        } else {
            return "big_picture";
        }
    }

    @Override
    public  boolean isEmptyOrIsInValidAd(){
        // Always reports the ad as valid.
        return false;
    }

}
