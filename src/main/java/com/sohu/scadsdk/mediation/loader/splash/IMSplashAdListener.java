package com.sohu.scadsdk.mediation.loader.splash;

import com.sohu.scadsdk.mediation.bean.ISplashAd;

/**
 * 聚合开屏对外回调；onAdFailed 之后不会再有展示或关闭回调
 */
public interface IMSplashAdListener {
    void onAdFailed();

    void onAdPresent(ISplashAd ad);

    void onAdClick(ISplashAd ad);

    void onAdDismissed(ISplashAd ad);
}
