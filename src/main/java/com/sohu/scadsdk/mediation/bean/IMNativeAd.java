package com.sohu.scadsdk.mediation.bean;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 聚合信息流广告：第三方广告与空广告的统一视图
 */
public interface IMNativeAd {

    String getAdTitle();

    String getAdDesc();

    String getIconUrl();

    List<String> getBigImageUrls();

    /**
     * One of MConst.FORM_TYPE.
     */
    String getAdForm();

    /**
     * One of MConst.AD_TYPE, or null for an empty ad.
     */
    String getAdType();

    String getItemSpaceId();

    /**
     * The network's own ad object; null marks an empty ad.
     */
    Object getOriginAd();

    String getOriginAdId();

    boolean isAdAvailable();

    void setReportParams(Map<String, String> reportParams);

    /**
     * @param ac the exposure count, sent with the "av" report
     */
    void recordAdImpression(int ac);

    View getVideoView();

    void setVideoListener(MNativeVideoListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    MNativeAdActionListener listener);

    interface MNativeAdActionListener {
        void onAdClicked(View view);

        void onAdShow();

        void onAdCreativeClick(View view);
    }

    interface MNativeVideoListener {
        void onVideoLoad();

        void onVideoError();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();
    }
}
