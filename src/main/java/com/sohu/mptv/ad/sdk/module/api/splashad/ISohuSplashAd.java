/*
 * Contract for a loaded splash ad: the caller registers a listener for click, show, skip and
 * countdown-end events, then fetches the view to display.
 */
package com.sohu.mptv.ad.sdk.module.api.splashad;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 开屏广告接口
 */
public interface ISohuSplashAd
{
    interface AdInteractionListener
    {
        /**
         * isJump and type are passed through by the click handler; SohuSplashAd forwards the
         * listener to the jump handler rather than calling this directly.
         */
        void onAdClicked(View view, int type, boolean isJump);
        
        /**
         * SohuSplashAd calls this once, on the first time its view is shown, passing 0 for
         * displayType.
         */
        void onAdShow(View view, int displayType);
        
        void onAdSkip();
        
        void onAdTimeOver();
    }
    
    /**
     * 设置广告的交互监听
     *
     * @param listener 交互监听类
     */
    void setSplashInteractionListener(AdInteractionListener listener);
    
    /**
     * 获取开屏广告view
     *
     * @return View
     */
    @NonNull
    View getSplashView();
    
    /**
     * 开屏广告是否为全屏
     *
     * @return true/false
     */
    @Deprecated
    boolean isFullscreen();
}
