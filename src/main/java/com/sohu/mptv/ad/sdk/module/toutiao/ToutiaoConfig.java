/*
 * Holds process-wide state for the TTAdSdk library: a one-time init that configures the SDK when
 * the enable switch allows it, a stored application context, and a factory for TTAdNative objects.
 * getAdNative returns null until init has succeeded, and also when the switch is off. The request
 * classes then stop. The switch value is read from DspProvider on the first init with a non-null
 * context and cached for later calls.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import app.toutiao.AdLogger;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

public class ToutiaoConfig implements UnConfusion {

    public static final String TAG = "ToutiaoConfig";
    public static volatile boolean initialized;
    public static volatile Context context;
    /**
     * Null until the first init with a context; the boxed type keeps that case apart from false.
     */
    public static Boolean isTtSdkEnable;

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_NAME = "ExampleNews";

    public static void init(Context context) throws ToutiaoException{
        AdLogger.debug(TAG, "ToutiaoConfig init(), context = " + context);
        // Repeated calls after success return here, and a null context returns before the switch
        // or the stored context are touched.
        if (initialized || context == null){
            AdLogger.debug(TAG,"ToutiaoConfig has been initialized!!");
            return;
        }
        if (isTtSdkEnable == null) {
            isTtSdkEnable = DspProvider.isTtSdkEnable(context);
        }
        // The application context is stored even when the switch is off, so getContext can return
        // non-null while initialized stays false; TTAdSdk.init receives the context argument
        // itself.
        ToutiaoConfig.context = context.getApplicationContext();

        if (isTtSdkEnable) {
            AdLogger.debug(TAG,"ToutiaoConfig initialing, appid = "+APP_ID+", appName = "+APP_NAME
                    + ", debugable = " + AdLogger.debugMode);
            // The custom controller below answers false to location, phone-state and alist
            // queries. Multi-process support is off, in line with the main-process checks in the
            // request classes.
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(APP_ID)
                            .useTextureView(true) //使用TextureView控件播放视频
                            .appName(APP_NAME)
                            .titleBarTheme(0)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(AdLogger.debugMode) //可以通过日志排查问题
                            .directDownloadNetworkType()
                            .supportMultiProcess(false)
                            .customController(new TTCustomController() {
                                @Override
                                public boolean isCanUseLocation() {
                                    return false;
                                }

                                @Override
                                public boolean isCanUsePhoneState() {
                                    return false;
                                }

                                @Override
                                public boolean alist() {
                                    return false;
                                }
                            })
                            .build());
            // Set only after TTAdSdk.init returns; if init throws, initialized stays false and a
            // later call tries again.
            initialized = true;
        } else {
            AdLogger.debug(TAG, "穿山甲总开关关闭，取消初始化");
        }

    }

    public static Context getContext(){
        AdLogger.debug(TAG,"ToutiaoConfig getContext() = "+ context);
        return context;
    }

    /**
     * Each call creates a new TTAdNative for the given context; any exception is logged and turned
     * into null.
     */
    public static TTAdNative getAdNative(Context context){
        if (initialized){
            try {
                AdLogger.debug(TAG,"ToutiaoConfig getAdNative activity = "+context);
                return TTAdSdk.getAdManager().createAdNative(context);
            }catch (Exception e){
                AdLogger.logException(TAG,e);
            }
        }
        return null;
    }

    public static boolean getIsTtSdkEnable() {
        // Reading the field once into a local lets a null value map to false without unboxing.
        Boolean enable = isTtSdkEnable;
        return enable != null && enable;
    }

}
