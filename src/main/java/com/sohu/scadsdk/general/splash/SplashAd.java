/*
 * Defines the splash-ad entry point. A caller requests an ad into a container view, either with a
 * fetch delay or with an explicit width and height, receives results on SplashAdListener, and
 * calls destroy when done.
 */
package com.sohu.scadsdk.general.splash;

import android.view.ViewGroup;

/**
 * 开屏广告入口
 */
public interface SplashAd {

    /**
     * 当前支持的开屏类型
     */

    String AD_TYPE_IMG = "apploading";
    String AD_TYPE_IMG_FULLSCREEN = "apploading_fullscreen";
    String AD_TYPE_H5 = "h5_apploading";
    String AD_TYPE_H5_FULLSCREEN = "h5_apploading_fullscreen";
    String AD_TYPE_VIDEO = "h5video_apploading";
    String AD_TYPE_VIDEO_FULLSCREEN = "h5video_apploading_fullscreen";

    void requestAd(SplashAdReq splashAdReq, ViewGroup adContainer, int aFetchDelay, SplashAdListener listener);

    void requestAd(SplashAdReq splashAdReq, ViewGroup adContainer, int adWidth, int adHeight, SplashAdListener listener);

    void destroy();
}
