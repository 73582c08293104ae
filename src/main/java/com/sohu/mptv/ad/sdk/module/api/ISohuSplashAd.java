package com.sohu.mptv.ad.sdk.module.api;

import android.view.View;

/**
 * 开屏广告对象
 */
public interface ISohuSplashAd {

    /**
     * 设置开屏广告互动监听器(包含点击和展示)
     */
    void setSplashInteractionListener(ISohuSplashAd.AdInteractionListener listener);

    /**
     * 获取开屏广告view
     */
    View getSplashView();

    /**
     * 是否全屏开屏
     */
    boolean isFullscreen();

    /**
     * 开屏广告互动监听器 (展示和点击等事件)
     */
    interface AdInteractionListener {

        /**
         * 广告展示
         */
        void onAdShow(View view, int type);

        /**
         * 广告被点击
         */
        void onAdClicked(View view, int type, boolean isDownloadable);

        /**
         * 广告跳过
         */
        void onAdSkip();

        /**
         * 广告时间超时
         */
        void onAdTimeOver();
    }
}
