package com.sohu.mptv.ad.sdk.module.api;

import android.app.Activity;

import com.sohu.mptv.ad.sdk.module.api.exception.IllegalParamException;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

/**
 * 广告加载器，可以加载开屏广告 {@link ISplashAdListener}
 * <br>{@link #destroy()} 一旦广告使用完毕，必须调用该接口来销毁广告
 */
public interface ISohuAdLoader extends UnConfusion {

    /**
     * 释放所有资源
     */
    void destroy();

    /**
     * 请求开屏广告<br>
     * 开屏广告的倒计时默认为{@link SohuAdLoader#TIMEOUT_SPLASH_AD_DEFAULT}，
     * 如果广告在这个时间内未返回，则广告展示取消
     *
     * @param activity       广告显示的Activity
     * @param slot           广告位
     * @param splashListener 监听广告事件
     */
    void loadSplashAd(Activity activity, SohuSplashAdSlot slot, ISplashAdListener splashListener)
            throws IllegalParamException;

    /**
     * 请求开屏广告
     *
     * @param activity       广告显示的Activity
     * @param slot           广告位
     * @param splashListener 监听广告事件
     * @param timeout        开屏广告的倒计时，如果广告在这个时间内未返回，则广告展示取消
     */
    void loadSplashAd(Activity activity, SohuSplashAdSlot slot, ISplashAdListener splashListener, int timeout) throws IllegalParamException;

    /**
     * 监听开屏广告请求的事件
     */
    interface ISplashAdListener {

        /**
         * 广告加载失败
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onError(int code, String msg);

        /**
         * 广告加载成功(开屏)
         *
         * @param ad 开屏广告对象
         */
        void onSplashAdLoad(ISohuSplashAd ad);

        /**
         * 广告加载超时
         */
        void onTimeout();
    }

}
