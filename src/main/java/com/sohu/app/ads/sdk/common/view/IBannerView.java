/*
 * Contract for a banner ad view. It covers type strings, top and bottom divider lines, the
 * position code, showing into a container, hide and show callbacks that drive exposure reporting,
 * and recycle and destroy state. In BaseThirdBannerView, setPosCode must come before showAd
 * because binding reads the position code to decide whether to fetch a replacement.
 */
package com.sohu.app.ads.sdk.common.view;

import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

public interface IBannerView extends UnConfusion {
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_BIGPICDOWNLOAD = "bigpicdownloadtxt";
    public static final String TYPE_BIGPICTXT = "bigpicturetxt";
    public static final String TYPE_DOWNLOAD = "picdownloadtxt";
    public static final String TYPE_INFO_MIXPICTXT = "info_mixpictxt";
    public static final String TYPE_MIXPICDOWNLOAD = "mixpicdownload";
    public static final String TYPE_PICTURETXT = "pictxt";
    public static final String TYPE_VIDEO = "videotxt";
    public static final String TYPE_VIDEODOWNLOAD = "videodownloadtxt";

    void setShowTopLine(boolean showTopLine, boolean showDetail);

    void setShowBottomLine(boolean showBottomLine, boolean showDetail);

    void setPosCode(String posCode);

    void preloadImages();

    void reinitDownloadBtn();

    void supportCombine();

    void setHalfWebviewContainer(ViewGroup halfContainer);

    View getAdView();

    String getCodeId();

    boolean isShown();

    String getAdViewName();

    boolean isRecycled();

    void recycle();

    void setShowStatus();

    void showAd(ViewGroup adContainer, boolean showTopLine, boolean showBottomLine, boolean showDetail, boolean isBigpic);


    void destory();

    void onHidden();

    void onShow();

}
