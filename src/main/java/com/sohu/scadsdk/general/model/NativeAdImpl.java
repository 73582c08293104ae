/*
 * Wraps server ad data inherited from AD as a NativeAd. Once setMediationAd has given it a
 * third-party ad, most display getters answer from that ad instead. isMediationAd, which is true
 * while a non-null third-party ad is set, is the switch most methods check, so the third-party ad
 * should be set before the ad is shown or reported. Event methods send tracking URLs through
 * TrackingReporter, with extras such as the exposure count and news count. Exposures are also
 * passed on to the third-party ad. The news count and exposure counter are parceled after the AD
 * fields.
 */
package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.scadsdk.general.loader.MediationAdActionListener;
import com.sohu.scadsdk.general.tracking.TrackingReporter;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 信息流广告实现类，主要负责根据接口数据内容返回统一的广告数据视图
 */
public class NativeAdImpl extends AD implements NativeAd {

    /**
     * Null means this is one of the SDK's own ads. This field is not parceled, so an unparceled
     * copy starts as an own ad until setMediationAd is called again.
     */
    private IMNativeAd mediationAd;
    /**
     * Reads in the same order that writeToParcel writes: AD fields, then newsCount, then the
     * counter. The reads overwrite the field initializers, which run just after super(in).
     */
    protected NativeAdImpl(Parcel in) {
        super(in);
        newsCount = in.readInt();
        exposureCounter = (AtomicInteger) in.readSerializable();
    }

    /**
     * Field initializers run after super(ad) but before this body, so the count given here
     * replaces the -1 default. Passing -1 means no count, and onClick and onExposured then leave
     * out the newscount extra.
     */
    public NativeAdImpl(AD ad, int newsCount) {
        super(ad);
        this.newsCount = newsCount;
    }

    //该广告的新闻附加数量
    private int newsCount = -1;
    //该广告的曝光次数记录
    private AtomicInteger exposureCounter = new AtomicInteger(1);

    @Override
    public String getTitle() {
        return isMediationAd() ? mediationAd.getAdTitle(): title;
    }

    @Override
    public String getDesc() {
        return isMediationAd() ? mediationAd.getAdDesc() : desc;
    }

    @Override
    public String getAdvertiser() {
        // Third-party ads show a source label for each network. An unknown network, where
        // getMediationType returns -1, gives an empty string.
        if (isMediationAd()) {
            switch (getMediationType()) {
                case MEDIATION_TYPE_BAIDU:
                    return "来自百度";
                case MEDIATION_TYPE_TOUTIAO:
                    return "来自穿山甲联盟";
                case MEDIATION_TYPE_GDT:
                    return "来自广点通";
            }
            return "";
        }
        return advertiser;
    }

    @Override
    public Image getIcon() {
        return isMediationAd() ? null : icon;
    }

    @Override
    public Image getImage() {
        // For a third-party ad, the first big-image URL becomes the image, with an empty position
        // and zero size. If the third-party ad has no URLs, the own image list is used instead,
        // and null is returned when that list is also empty.
        if (isMediationAd()) {
            List<String> bigImageUrls = mediationAd.getBigImageUrls();
            if (EmptyUtils.isNotEmpty(bigImageUrls)) {
                return new Image("", bigImageUrls.get(0), 0, 0);
            }
        }

        if (imageList != null && imageList.size() > 0) {
            return imageList.get(0);
        }
        return null;
    }

    @Override
    public List<Image> getImageList() {
        // Each URL takes the Image.POSITIONS name at its index, and URLs beyond that array get an
        // empty position. For example, with a two-entry array the third image gets "". With no
        // third-party URLs the own imageList is returned, which may be null.
        if (isMediationAd()) {
            List<String> bigImageUrls = mediationAd.getBigImageUrls();
            if (EmptyUtils.isNotEmpty(bigImageUrls)) {
                List<Image> images = new ArrayList<>();
                for (int i = 0; i < bigImageUrls.size(); i++) {
                    images.add(new Image(i < Image.POSITIONS.length ? Image.POSITIONS[i] : "",
                            bigImageUrls.get(i), 0, 0));
                }
                return images;
            }
        }
        return imageList;
    }

    @Override
    public String getAdType() {
        String type = isMediationAd() ? mediationAd.getAdForm() : adFormValue;
        // A null or empty type becomes "", so this never returns null.
        return EmptyUtils.isEmpty(type) ? "" : type;
    }

    @Override
    public String getDspSource() {
        return isMediationAd() ? "" : dspSource;
    }

    @Override
    public String getButtonText() {
        if (isMediationAd()) {
            return "";
        }
        // Floating ads take the text of adData's right button. The result is "" when adData or the
        // right button is missing, but it can still be null if the button itself has no text.
        if (AD_TYPE_FLOATING.equalsIgnoreCase(adFormValue)) {
            String text = "";
            if (adData != null) {
                ButtonInfo buttonInfo = adData.getRightButton();
                if (buttonInfo != null) {
                   text = buttonInfo.getText() ;
                }
            }

            return text;
        }
        return  buttonText;
    }

    @Override
    public int getAdPosition() {
        return adPosition;
    }

    @Override
    public Video getVideo() {
        return isMediationAd() ? null : video;
    }

    @Override
    public String getPkg() {
        if (isMediationAd()) {
            return "";
        }

        // Returns null rather than "" when adData is missing, unlike the third-party branch.
        if (adData != null) {
            return adData.getPkg();
        }

        return null;
    }

    @Override
    public int getAdStyle() {
        return isMediationAd() ? 1 : adStyle;
    }

    @Override
    public boolean isAdTagVisiable() {
        if (isMediationAd()) {
            return true;
        }
        // Own ads hide the ad tag only for style 2; every other style shows it.
        return adStyle == 2 ? false : true;
    }

    /**
     * Returns null when adData or its action call is missing. Both getButtonClickAction and
     * onClick check for this null.
     */
    private ActionCall resolveActionCall() {
        ActionCall actionCall = null;
        if (adData != null) {
            actionCall = adData.getActionCall();
        }
        return actionCall;
    }


    @Override
    public ClickAction getDefaultClickAction() {
        return isMediationAd() ? null : defaultClickAction;
    }

    @Override
    public ClickAction getButtonClickAction() {
        if (isMediationAd()) {
            return null;
        }

        // Floating ads reuse the default click action for the button. Other forms use adData's
        // action call, or null when there is none.
        if (AD_TYPE_FLOATING.equalsIgnoreCase(adFormValue)) {
            return getDefaultClickAction();
        }
        ClickAction clickAction = null;
        ActionCall actionCall = resolveActionCall();
        if (actionCall != null) {
            clickAction = actionCall.getClickAction();
        }
        return clickAction;
    }

    @Override
    public void onClick(int type) {
        if (isMediationAd()) {
            // 第三方广告不在此处上报点击
            return;
        }

        Map<String, String> extras = new HashMap<>();
        // The newscount extra is added only when a real count was given, since -1 marks it as
        // unset.
        if (newsCount != -1) {
            extras.put("newscount", newsCount + "");
        }
        // Button clicks report the action call's click trackings, and default clicks report
        // defaultClickTrackings. Any other type value reports nothing.
        if (type == TYPE_CLICK_BTN) {
            ActionCall actionCall = resolveActionCall();
            if (actionCall != null) {
                TrackingReporter.report(actionCall.getClickTrackings(),
                        extras, true, 2);
            }
        } else if (type == TYPE_CLICK_DEFAULT) {
            TrackingReporter.report(defaultClickTrackings, extras,
                    true, 2);
        }
    }

    @Override
    public void onExposured() {
        Map<String, String> extras = new HashMap<>();
        // getAndIncrement returns the value before the increment. Since the counter starts at 1,
        // the first call reports ac=1 and the second reports ac=2.
        int counter = exposureCounter.getAndIncrement();
        extras.put("ac", counter + "");
        if (newsCount != -1) {
            extras.put("newscount", newsCount + "");
        }

        boolean validEx = false;
        String mode = getExposureMode();
        // The exposure mode decides which call counts as valid: in mode "1" only the first call
        // (counter 1), in mode "2" the second and later calls (counter >= 2), and in any other
        // mode none. Tracking is reported on every call either way; only the third argument
        // differs.
        if ("1".equalsIgnoreCase(mode)) {
            validEx = counter == 1;
        } else if ("2".equalsIgnoreCase(mode)) {
            validEx = counter >= 2;
        }

        if (validEx) {
            TrackingReporter.report(exposureTrackings, extras,
                    true, 1);
        } else {
            TrackingReporter.report(exposureTrackings, extras,
                    false, 1);
        }

        // The third-party ad records the impression with the same counter value that was sent in
        // the ac extra.
        if (isMediationAd()) {
            mediationAd.recordAdImpression(counter);
        }
    }

    @Override
    public void onVideoStart() {
        // Video events are reported for both own and third-party ads, with no extras.
        TrackingReporter.report(videoStartTrackings, null,
                true, 1);
    }

    @Override
    public void onVideoResume() {
        TrackingReporter.report(videoResumeTrackings, null,
                true, 1);
    }

    @Override
    public void onVideoComplete() {
        TrackingReporter.report(videoCompleteTrackings, null,
                true, 1);
    }

    @Override
    public boolean isEmptyAd() {
        // A third-party ad is empty if it is flagged sensitive or is no longer available. An own
        // ad defers to AD's isNotEmptyAd.
        if (isMediationAd()) {
            if (isSensitive()) {
                return true;
            }
            return !mediationAd.isAdAvailable();
        }
        return !isNotEmptyAd();
    }

    @Override
    public boolean isSohuAdEmpty() {
        // Ignores the third-party ad and judges only the own ad data.
        return !isNotEmptyAd();
    }

    @Override
    public void notIntersted() {
        TrackingReporter.report(notInterestedTrackings, null,
                true, 1);
    }

    @Override
    public String getSecondaryButtonText() {
        // For a floating ad with adData, this returns the left button's text, or "" when there is
        // no left button. In every other case it returns "".
        return AD_TYPE_FLOATING.equalsIgnoreCase(adFormValue) && adData != null ?
                adData.getLeftButton() != null ? adData.getLeftButton().getText() : "" : "";
    }

    @Override
    public String getItemSpaceId() {
        return itemSpaceId;
    }

    @Override
    public boolean isMediationAd() {
        return mediationAd != null;
    }

    @Override
    public int getMediationType() {
        // Maps the third-party ad-type string to a MEDIATION_TYPE constant. Unknown types and own
        // ads give -1.
        if (isMediationAd()) {
            String adType = mediationAd.getAdType();
            if (MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU.equals(adType)) {
                return MEDIATION_TYPE_BAIDU;
            }

            if (MConst.AD_TYPE.AD_TYPE_NATIVE_TT.equals(adType)) {
                return MEDIATION_TYPE_TOUTIAO;
            }

            if (MConst.AD_TYPE.AD_TYPE_NATIVE_GDT.equals(adType)) {
                return MEDIATION_TYPE_GDT;
            }
        }

        return -1;
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews,
            List<View> creativeViews, MediationAdActionListener actionListener) {
        // Copies the caller's lists into new ones, so a null argument becomes an empty list. For
        // own ads the call does nothing.
        if (isMediationAd()) {
            List<View> clicks = new ArrayList<>();
            if (clickViews != null) {
                clicks.addAll(clickViews);
            }

            List<View> creatives = new ArrayList<>();
            if (creativeViews != null) {
                creatives.addAll(creativeViews);
            }

            // Click and show events from the third-party ad are forwarded to actionListener only
            // when it is non-null.
            mediationAd.registerViewForInteraction(adContainer, clicks, creatives, new IMNativeAd.MNativeAdActionListener() {
                @Override
                public void onAdClicked(View view) {
                    if (actionListener != null) {
                        actionListener.onAdClick(view);
                    }
                }

                @Override
                public void onAdShow() {
                    if (actionListener != null) {
                        actionListener.onAdShow();
                    }
                }

                @Override
                public void onAdCreativeClick(View view) {

                }
            });
        }
    }

    @Override
    public boolean isSensitive() {
        // Anything other than exactly "0" counts as sensitive. That includes "" when adData is
        // missing, so isEmptyAd treats a third-party ad without adData as empty.
        return !"0".equals(getSensitiveFlag());
    }

    @Override
    public String getSensitiveFlag() {
        return adData != null ? adData.getFlagSensitive(): "";
    }

    @Override
    public boolean isVideoAd() {
        // Checks getAdType rather than the raw field, so third-party ad forms are compared too.
        return AD_TYPE_INFO_VIDEO.equals(getAdType())
                || AD_TYPE_INFO_VIDEODOWNLOAD.equals(getAdType());
    }

    @Override
    public View getVideoView() {
        if (isMediationAd()) {
            return mediationAd.getVideoView();
        }
        return null;
    }

    @Override
    public void setNativeVideoListener(final NativeAd.NativeVideoListener listener) {
        // Only a third-party ad with a non-null listener gets a bridge, which passes each of the
        // five video events through unchanged. Otherwise nothing is registered.
        if (isMediationAd()) {
            if (listener != null) {
                mediationAd.setVideoListener(new IMNativeAd.MNativeVideoListener() {
                    @Override
                    public void onVideoLoad() {
                        listener.onVideoLoad();
                    }

                    @Override
                    public void onVideoError() {
                        listener.onVideoError();
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        listener.onVideoAdStartPlay();
                    }

                    @Override
                    public void onVideoAdPaused() {
                        listener.onVideoAdPaused();
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        listener.onVideoAdContinuePlay();
                    }
                });
            }
        }
    }

    /**
     * A non-null value switches the getters that check isMediationAd over to third-party data, and
     * null switches them back.
     */
    public void setMediationAd(IMNativeAd mediationAd) {
        this.mediationAd = mediationAd;
    }

    /********************************************************************
     **********************  START Parcelable 代码块 **********************
     ********************************************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes super first, then newsCount, then the serializable counter, matching the read
        // order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.newsCount);
        dest.writeSerializable(this.exposureCounter);
    }

    /**
     * Android rebuilds instances through this CREATOR, which calls the Parcel constructor.
     */
    public static final Creator<NativeAdImpl> CREATOR = new Creator<NativeAdImpl>() {
        @Override
        public NativeAdImpl createFromParcel(Parcel source) {
            return new NativeAdImpl(source);
        }

        @Override
        public NativeAdImpl[] newArray(int size) {
            return new NativeAdImpl[size];
        }
    };
    /********************************************************************
     **********************  END Parcelable 代码块 **********************
     ********************************************************************/
}
