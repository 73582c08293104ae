/*
 * Defines a native ad object that wraps NativeAdData. It exposes display fields such as title,
 * advertiser, size, button text and logo, and carries the spm and index placement tags. It
 * receives show, click and close events from the hosting views, which are bound through
 * registerInteractionViews. The TYPE constants are the string names of the native ad kinds, and
 * Clickable tells onClick whether the button or another area was touched.
 */
package com.sohu.mptv.ad.sdk.module.api.nativead;

import app.download.DownloadListener2;
import app.ad.model.NativeAdData;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ISohuNativeAd {

    String TYPE_BANNER = "banner";
    String TYPE_VIDEO = "video";
    String TYPE_MIX_PICTURE = "mix_picture";
    String TYPE_BIG_PICTURE = "big_picture";
    String TYPE_MIN_PICTURE = "min_picture";
    String TYPE_VIDEO_STREAM = "video_stream";
    String TYPE_VIDEO_STREAM_PIC = "video_stream_pic";

    enum Clickable {
        BUTTON, OTHER
    }

    void setNativeAd(NativeAdData nativeAd);

    void setDownloadCallback(DownloadListener2 downloadListener);

    void setActivity(Activity activity);

    void onShow();

    /**
     * Receives the touch-down and touch-up coordinates along with the touched area.
     */
    void onClick(Clickable button, int downX, int downY, int upX, int upY);

    void onClose();

    void registerInteractionViews(ViewGroup container, List<View> downloadViews, List<View> mClickViews);

    NativeAdData getNativeAd();

    String getNativeId();

    String getNativeAdType();

    int getIsParseInValid();

    boolean isEmptyOrIsInValidAd();

    boolean isSupportUnion();

    boolean isUnion();

    void setSpm(String spm);

    void setIndex(String index);

    String getSpm();

    String getIndex();

    void setIsParseInValid(int isParseInValid);

    String getTitle();

    String getAdvertiser();

    int getWidth();

    int getHeight();

    boolean isShowAdHardFlag();

    String getUnionHardFlagUrl();

    String getImpId();

    String getButtonLogoUrl();

    String getButtonText();
}
