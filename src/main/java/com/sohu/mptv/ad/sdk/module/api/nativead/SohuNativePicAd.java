/*
 * Wraps one parsed native picture ad and serves it to the host as plain values, while sending
 * show, close and click events to the tracking reporter. The getters all read from the same
 * mNativeAd creative data and fall back to empty strings, zero, default URLs or default flags when
 * any link of the chain is null. onShow keeps a once-only flag so that exposure is reported at
 * most once. onClick first hands the click to the jump handler and then reports it. Before clicks
 * arrive, the host is expected to supply the Activity and download callback through their setters.
 */
package com.sohu.mptv.ad.sdk.module.api.nativead;

import app.download.DownloadListener2;
import app.ad.model.NativeAdData;
import app.ad.util.AdJumpUtils;
import app.ad.util.ExposeReporter;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.util.ArrayList;
import java.util.List;

public class SohuNativePicAd implements ISohuNativePicAd {

    public static final String TAG = "SohuNativePicAd";
    /**
     * Set once a show has been reported or the ad was judged invalid; from then on onShow returns
     * early.
     */
    public boolean avReported = false;
    /**
     * Index and spm are set by the host and joined into the id built by getNativeId.
     */
    public String mIndex;
    public String mSpm;

    /**
     * Only set through setActivity; the constructor leaves it null, and it is passed as is to the
     * click handler.
     */
    public Activity mActivity;
    public Context mContext;
    /*广告数据*/
    public NativeAdData mNativeAd;
    public int isParseInValid;
    public DownloadListener2 mDownloadCallback;

    public SohuNativePicAd(Context context, NativeAdData nativeAd) {
        mContext = context;
        mNativeAd = nativeAd;
        // Starts at 0; only setIsParseInValid changes it.
        isParseInValid = 0;
    }

    @Override
    public void onShow() {
        if (Logger2.isEnabled) {
            Logger2.log(TAG, "onShow");
        }
        if (Logger2.isEnabled) {
            if (mNativeAd != null && mNativeAd.isEmpty()) {
                Logger2.log(TAG, "onShow empty_ad");
            }
        }
        // the show exposure is reported only once
        if (avReported) {
            return;
        }

        // An invalid ad also sets the flag, so the validity check and its log run only once.
        if (ExposeReporter.isInvalidAd(this, this.mNativeAd)) {
            avReported = true;
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "onShow reportAv InValidAd");
            }
            return;
        }

        if (mNativeAd != null) {
            List<MonitorEntity> showList = mNativeAd.getShowMonitorList();
            // With no show monitors, nothing is reported and the flag stays false, so a later
            // onShow call tries again.
            if (!CollectionUtils.isEmpty(showList)) {
                ExposeReporter.reportShow(Plugin_ExposeAdBoby.NATIVE, showList);
                avReported = true;
                if (Logger2.isEnabled) {
                    Logger2.log(TAG, "onShow reportAv");
                }
            }
        }
    }

    @Override
    public void onClose() {
        if (Logger2.isEnabled) {
            Logger2.log(TAG, "onClose");
        }
        if (mNativeAd != null) {
            // Unlike onShow there is no once-only flag, so each call reports the close list again,
            // passing it even when it is null or empty.
            List<MonitorEntity> closeList = mNativeAd.getCloseMonitorList();
            ExposeReporter.reportClose(Plugin_ExposeAdBoby.NATIVE, closeList);
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "onClose reportClose");
            }
        }
    }

    @Override
    public void onClick(Clickable whichClick, int clickTouchDownX, int clickTouchDownY, int clickTouchUpX, int clickTouchUpY) {
        if (Logger2.isEnabled) {
            Logger2.log(TAG, "onClick + clickable："+whichClick);
        }
        if (mNativeAd != null) {
            // The jump or download runs before the click is reported. It uses mActivity and
            // mDownloadCallback as they are at this moment, so setActivity and setDownloadCallback
            // must come first to take effect. The touch coordinates are only logged.
            AdJumpUtils.handleNativeClick(mContext, Plugin_ExposeAdBoby.NATIVE, mNativeAd, AdJumpUtils.getAdType(mNativeAd), whichClick, mDownloadCallback, mActivity);
            ExposeReporter.reportClick(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getClickMonitorList());
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "onClick reportClick clickTouchDownX："+clickTouchDownX+"， clickTouchDownY： "+clickTouchDownY+"，" +
                        " clickTouchUpX："+clickTouchUpX+"， clickTouchUpY："+clickTouchUpY);
            }
        }
    }

    @Override
    public void registerInteractionViews(ViewGroup parent, List<View> allClickViews, List<View> downloadButton) {
        // Only logs the views it gets; no listener is attached here, so clicks reach this class
        // only through onClick.
        if (Logger2.isEnabled) {
            Logger2.log(TAG, "registerInteractionViews parent: "+ parent+", allClickViews: "+ allClickViews+ ", clickButton: "+downloadButton);
        }
    }

    @Override
    public boolean isEmptyOrIsInValidAd() {
        // The null check comes first, so the later calls never see a null ad.
        boolean isEmptyOrIsInValidAd = mNativeAd == null || mNativeAd.isEmpty()
                || ExposeReporter.isInvalidAd(this, mNativeAd);
        if (Logger2.isEnabled) {
            Logger2.log(TAG, "isEmptyOrIsInValidAd:"+isEmptyOrIsInValidAd);
        }
        return isEmptyOrIsInValidAd;
    }

    @Override
    public NativeAdData getNativeAd() {
        return mNativeAd;
    }

    @Override
    public String getNickName() {
        String nickName ="";
        // Each part of the chain is checked for null, so a missing nickname gives the empty
        // string. A present node returns whatever getContent yields.
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdNickName() != null) {
            nickName = mNativeAd.getCreatives().getAdNickName().getContent();
        }
        return nickName;
    }

    @Override
    public String getTitle() {
        String title= "";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getTitle() != null) {
            title = mNativeAd.getCreatives().getTitle().getContent();
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getTitle:"+title);
            }
        }
        return title;
    }

    @Override
    public String getAdvertiser() {
        String advertiser= "";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdvertiser() != null) {
            advertiser = mNativeAd.getCreatives().getAdvertiser().getContent();
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getAdvertiser:"+advertiser);
            }
        }
        return advertiser;
    }

    @Override
    public String getAdLogoUrl() {
        String adLogoUrl ="";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdLogo() != null) {
            adLogoUrl = mNativeAd.getCreatives().getAdLogo().getContent();
        }

        // A null or empty logo falls back to the fixed default logo URL; only a real value is
        // logged.
        if (TextUtils.isEmpty(adLogoUrl)) {
            adLogoUrl = "https://cdn.example/ad/default_ad_logo.png";
        } else {
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getAdLogoUrl:"+adLogoUrl);
            }
        }
        return adLogoUrl;
    }

    @Override
    public String getNativeAdType() {
        String type = "";

        String template = "";
        // The template is read only when creatives exist, so a missing creative block yields the
        // empty type.
        if (mNativeAd != null && mNativeAd.getCreatives() != null) {
            template = mNativeAd.getTemplate();
        }

        // Known templates map to five type names; for example "picdownloadtxt" becomes
        // "min_picture". Any other template, including null, leaves the type empty and is logged.
        if("banner".equals(template)){
            type = "banner";
        }else if("pictxt".equals(template) || "picdownloadtxt".equals(template)){
            type = "min_picture";
        }else if ("bigpicturetxt".equals(template) || "bigpicdownloadtxt".equals(template)){
            type = "big_picture";
        }else if ("info_mixpictxt".equals(template) || "mixpicdownload".equals(template)){
            type = "mix_picture";
        }else if ("tvstreambigpic".equals(template) || "tvstreambigpicdownload".equals(template)){
            type = "video_stream_pic";
        }else{
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getNativeAdType:"+type);
            }
        }
        return type;
    }

    @Override
    public String getButtonLogoUrl() {
        String buttonLogoUrl ="";

        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonLogo() != null) {
            buttonLogoUrl = mNativeAd.getCreatives().getButtonLogo().getContent();
        }

        // As with the ad logo, a null or empty value is replaced by the default button logo URL.
        if (TextUtils.isEmpty(buttonLogoUrl)) {
            buttonLogoUrl = "https://cdn.example/ad/default_button_logo.png";
        } else {
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getButtonLogoUrl:"+buttonLogoUrl);
            }
        }

        return buttonLogoUrl;
    }

    @Override
    public String getButtonText() {
        String buttonText = "";

        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonText() != null) {
            buttonText = mNativeAd.getCreatives().getButtonText().getContent();
        }

        if (TextUtils.isEmpty(buttonText)) {
            // With no text in the creative, the label comes from the jump utility, based on the ad
            // and the context.
            buttonText = AdJumpUtils.getJumpButtonText(mNativeAd, mContext);
        } else {
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getButtonText:"+buttonText);
            }
        }

        return buttonText;
    }

    @Override
    public List<String> getImageUrls() {
        // The result is never null; with no ad or creatives it is an empty list.
        List<String> pictureUrls= new ArrayList<>();

        if (mNativeAd != null && mNativeAd.getCreatives() != null) {

            // Mixed layouts give up to three URLs in left, middle, right order, skipping any
            // missing one; a mix with only left and right gives two. All other types give at most
            // the single main picture.
            if (getNativeAdType().equals("mix_picture")) {
                if (mNativeAd.getCreatives().getLeftPicture() != null && mNativeAd.getCreatives().getLeftPicture().getContent() != null) {
                    pictureUrls.add(mNativeAd.getCreatives().getLeftPicture().getContent());
                }
                if (mNativeAd.getCreatives().getMidPicture() != null && mNativeAd.getCreatives().getMidPicture().getContent() != null) {
                    pictureUrls.add(mNativeAd.getCreatives().getMidPicture().getContent());
                }
                if (mNativeAd.getCreatives().getRightPicture() != null && mNativeAd.getCreatives().getRightPicture().getContent() != null) {
                    pictureUrls.add(mNativeAd.getCreatives().getRightPicture().getContent());
                }
            } else {

                if (mNativeAd.getCreatives().getPicture() != null && mNativeAd.getCreatives().getPicture().getContent() != null) {
                    pictureUrls.add(mNativeAd.getCreatives().getPicture().getContent());
                }
            }
        }
        if (Logger2.isEnabled) {
            Logger2.log(TAG, "getImageUrls:"+pictureUrls);
        }
        return pictureUrls;
    }

    @Override
    public int getWidth() {
        int width = 0;

        // Size always comes from the main picture, even for mixed layouts, and is 0 when that
        // picture is missing.
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getPicture() != null) {
            width = mNativeAd.getCreatives().getPicture().getWidth();
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getWidth:"+width);
            }
        }

        return width;
    }

    @Override
    public int getHeight() {
        int height = 0;

        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getPicture() != null) {
            height = mNativeAd.getCreatives().getPicture().getHeight();
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getHeight:"+height);
            }
        }

        return height;
    }

    @Override
    public boolean isUnion() {
        // Defaults to false when the ad or its ext data is missing.
        boolean isUnion = false;
        if (mNativeAd != null && mNativeAd.getExts() != null) {
            isUnion = mNativeAd.getExts().isUnion();
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "isUnion:"+isUnion);
            }
        }
        return isUnion;
    }

    @Override
    public String getNativeId() {
        StringBuilder builder = new StringBuilder();
        // A null or empty impression id is written as the text "null". For example, impId "abc",
        // spm "s1" and index "3" give "abc.s1.3". An unset spm or index is appended as "null" by
        // StringBuilder.
        if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getImpId())) {
            builder.append(mNativeAd.getImpId());
        } else {
            builder.append("null");
        }
        builder.append(".");
        builder.append(mSpm);
        builder.append(".");
        builder.append(mIndex);
        if (Logger2.isEnabled) {
            Logger2.log(TAG, "getNativeId(): " + builder.toString());
        }
        return builder.toString();
    }

    @Override
    public String getImpId() {
        if (mNativeAd != null) {
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "getImpId mNativeAd.getImpId(): " + mNativeAd.getImpId());
            }
            // With an ad present its id is returned unchanged, even if null; only a missing ad
            // gives the empty string.
            return mNativeAd.getImpId();
        }
        return "";
    }

    @Override
    public boolean isSupportUnion() {
        // Unlike isUnion, this defaults to true when the ad or its ext data is missing.
        boolean isSupportUnion = true;

        if (mNativeAd != null && mNativeAd.getExts()!=null) {
            isSupportUnion = mNativeAd.getExts().isSupportUnion();
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "isSupportUnion:"+isSupportUnion);
            }
        }
        return isSupportUnion;
    }

    @Override
    public boolean isShowAdHardFlag() {
        // This also defaults to true when ext data is absent.
        boolean showAdHardFlag = true;

        if (mNativeAd != null && mNativeAd.getExts()!=null) {
            showAdHardFlag = mNativeAd.getExts().isShowAdHardFlag();
            if (Logger2.isEnabled) {
                Logger2.log(TAG, "isShowAdHardFlag:"+showAdHardFlag);
            }
        }
        return showAdHardFlag;
    }

    @Override
    public void setSpm(String spm) {
        mSpm = spm;
    }

    @Override
    public String getSpm() {
        return mSpm;
    }

    @Override
    public void setIndex(String index) {
        mIndex = index;
    }

    @Override
    public String getIndex() {
        return mIndex;
    }

    @Override
    public void setIsParseInValid(int isParseInValid) {
        this.isParseInValid = isParseInValid;
    }

    @Override
    public int getIsParseInValid() {
        return isParseInValid;
    }

    @Override
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void setNativeAd(NativeAdData mNativeAd) {
        // Only the ad data is swapped; avReported keeps its value, so onShow does not report again
        // after a show was already recorded.
        this.mNativeAd = mNativeAd;
    }

    @Override
    public void setDownloadCallback(DownloadListener2 callback) {
        this.mDownloadCallback = callback;
    }

    @Override
    public String getUnionHardFlagUrl() {
        // Always returns the empty string.
        return "";
    }

}
