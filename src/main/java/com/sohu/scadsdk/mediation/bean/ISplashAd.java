package com.sohu.scadsdk.mediation.bean;

/**
 * 聚合开屏广告
 */
public interface ISplashAd {

    /**
     * One of MConst.AD_TYPE.
     */
    String getAdType();

    String getInteractionType();

    interface ISplashAdListener {
        void onAdPresent(ISplashAd ad);

        void onAdClick(ISplashAd ad);

        void onAdDismissed(ISplashAd ad);
    }
}
