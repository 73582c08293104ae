/*
 * Public contract for loading a splash ad into an Activity for a given slot. The outcome arrives
 * through ISplashAdListener as a loaded ad, an error with a code and message, or a timeout.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

import android.app.Activity;

import com.sohu.mptv.ad.sdk.module.api.exception.IllegalParamException;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

/**
 * 用于开发者接入开屏广告
 */
public interface ISohuSplashAdLoader extends UnConfusion {
    /**
     * 加载开屏广告
     * @param activity 当前上下文
     * @param splashAdSlot 当前的广告位信息
     * @param splashAdListener 当前的广告监听器
     * @throws IllegalParamException 非法异常，以防渠道方传入了非法的参数
     */
    void loadSplashAd(final Activity activity, final SohuSplashAdSlot splashAdSlot
            , final ISplashAdListener splashAdListener) throws IllegalParamException;

    /**
     * Variant of loadSplashAd that also takes an int timeout; like the three-argument form, it
     * declares IllegalParamException for rejected arguments.
     */
    void loadSplashAd(final Activity activity, final SohuSplashAdSlot splashAdSlot
            , final ISplashAdListener splashAdListener, final int timeout) throws IllegalParamException;

    /**
     * 销毁当前创建的广告
     */
    void destroy();

    /**
     * One of onSplashAdLoad, onError or onTimeout reports the outcome of a load.
     */
    interface ISplashAdListener {
        void onSplashAdLoad(ISohuSplashAd sohuSplashAd);

        void onError(int code, String message);

        void onTimeout();
    }
}
