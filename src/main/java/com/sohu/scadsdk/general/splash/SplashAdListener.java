/*
 * Callbacks for a splash request: present and click carry the ad data, dismissal carries nothing,
 * and failure carries an AdError.
 */
package com.sohu.scadsdk.general.splash;

import com.sohu.scadsdk.general.model.AdError;

/**
 * 开屏广告回调（信息流侧使用）
 */
public interface SplashAdListener {

    void onAdPresent(SplashAdData splashAdData);

    void onAdClicked(SplashAdData splashAdData);

    void onAdDismissed();

    void onAdError(AdError adError);

}
