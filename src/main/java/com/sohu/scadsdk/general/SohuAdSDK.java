/*
 * Static entry point of the ad SDK. init checks its arguments, keeps the context, app id and OAID
 * in static fields, sets up helper modules and registers a connectivity receiver. It then marks
 * the SDK initialised and hands platform setup to the adapter SDK, whose callback finishes
 * mediation setup and reports success. The factory, cache and preload methods read the same static
 * state; most of them only log, or return null, zero or false, before init has run. The receiver
 * drives tracking reports and pauses or resumes preloading as Wi-Fi comes and goes, and destroy
 * unregisters it.
 */
package com.sohu.scadsdk.general;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sohu.scadsdk.collection.CollectManager;
import com.sohu.scadsdk.general.tracking.TrackingReporter;
import com.sohu.scadsdk.general.loader.NativeAdLoader;
import com.sohu.scadsdk.general.loader.RewardAdLoader;
import com.sohu.scadsdk.general.loader.impl.NativeAdLoaderImpl;
import com.sohu.scadsdk.general.loader.impl.RewardAdLoaderImpl;
import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.MediationInfo;
import com.sohu.scadsdk.general.preload.PreloadManager;
import com.sohu.scadsdk.general.splash.SplashAd;
import com.sohu.scadsdk.general.splash.SplashAdImpl;
import com.sohu.scadsdk.madapter.IInitThridSDK;
import com.sohu.scadsdk.madapter.MAdapterSDK;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.loader.MAdLoaderFactory;
import com.sohu.scadsdk.security.SecurityUtils;
import com.sohu.scadsdk.utils.ContextUtils;
import com.sohu.scadsdk.utils.DeviceUtil;
import com.sohu.scadsdk.utils.EmptyUtils;
import com.sohu.scadsdk.utils.LogUtil;
import com.sohu.scadsdk.utils.NetworkUtils;
import com.sohu.scadsdk.utils.PermissionUtil;
import com.sohu.scadsdk.utils.SystemUtil;
import com.sohu.scadsdk.utils.TaskUtils;
import com.sohu.scadsdk.utils.UnConfusion;
import com.sohu.scadsdk.utils.Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SohuAdSDK implements UnConfusion {

    private static boolean debug;
    /**
     * Set once helper setup finishes and before the adapter callback runs; isInit, and through it
     * the loaders and cache calls, depend on it.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Set only inside the adapter init callback, so it can lag behind initialized.
     */
    private static AtomicBoolean mediationInitialized = new AtomicBoolean(false);
    private static Context appContext;
    private static String appId = "";
    private static String userId;
    private static String oaid;
    /**
     * Last key passed to preload, reused by the connectivity receiver when Wi-Fi returns; it stays
     * empty until preload is called.
     */
    private static String preloadKey = "";
    private static BroadcastReceiver connectivityReceiver = null;


    /**
     * A null listener only logs, since there is nowhere to report. A null context or an empty
     * appId returns early through onError, before any static state changes.
     */
    public static void init(final Context context, String appId, String unionCodeUrl, String oaid, final MediationInfo mediationInfo, final InitListener initListener) {
        try {
            LogUtil.d("SDK-Build-Time:sdk-seri=20200312-1131");
            if (initListener == null) {
                LogUtil.e("Invalid parameters %s=%s.", "initListener", "null");
                return;
            }
            if (context == null) {
                initListener.onError(new AdError(String.format("Invalid parameters %s=%s.",
                        "context", "null"), 4096));
                return;
            }

            if (EmptyUtils.isEmpty(appId)) {
                initListener.onError(new AdError(String.format("Invalid parameters %s=%s.",
                        "appId", "null"), 4096));
                return;
            }
            SohuAdSDK.appId = appId;
            // An Activity is swapped for its application context, so the static field does not
            // keep the Activity alive.
            if (context instanceof Activity) {
                SohuAdSDK.appContext = context.getApplicationContext();
            } else {
                SohuAdSDK.appContext = context;
            }
            // Also forwards the OAID to the mediation SDK; a null value is stored as it is.
            SohuAdSDK.setOAID(oaid);
            ContextUtils.init(appContext);
            SystemUtil.init(appContext);
            PermissionUtil.init(appContext);
            Utils.init(appContext);
            DeviceUtil.getInstance().init(appContext);
            TrackingReporter.init(appContext);
            // Needs appContext set above, because the receiver is registered on it.
            registerConnectivityReceiver();
            CollectManager.collect(appContext, appId, "2.5.0");
            SecurityUtils.g1();
            // Marked before the adapter init, so isInit is already true while platform setup is
            // pending, even if the callback never arrives.
            initialized.set(true);
            MAdapterSDK.init(appContext, appId, "2.5.0", unionCodeUrl, new IInitThridSDK() {
                @Override
                public void init(Map<String, Boolean> typeMap, IInitThridSDK.IInit init) {
                    // 未传入开关或开关为true的平台才初始化
                    if (mediationInfo != null) {
                        // A platform is set up when the map is empty, lacks its key, or maps the
                        // key to true. For example, a map holding only the native-TT key mapped to
                        // false skips this platform but still sets up the next two.
                        if (EmptyUtils.isEmpty(typeMap) || !typeMap.containsKey(MConst.AD_TYPE.AD_TYPE_NATIVE_TT) || typeMap.get(MConst
                                .AD_TYPE.AD_TYPE_NATIVE_TT)) {
                            init.initToutiao(mediationInfo.getToutiaoAppId(), mediationInfo.getAppName());
                            LogUtil.d("init toutiao");
                        }

                        if (EmptyUtils.isEmpty(typeMap) || !typeMap.containsKey(MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU) || typeMap.get(MConst
                                .AD_TYPE.AD_TYPE_NATIVE_BAIDU)) {
                            init.initBaidu(mediationInfo.getBaiduAppId());
                            LogUtil.d("init baidu");
                        }

                        if (EmptyUtils.isEmpty(typeMap) || !typeMap.containsKey(MConst.AD_TYPE.AD_TYPE_NATIVE_GDT) || typeMap.get(MConst
                                .AD_TYPE.AD_TYPE_NATIVE_GDT)) {
                            init.initGDT(mediationInfo.getGdtAppid());
                        }
                    }
                    // The flag, splash preparation, preload and onSuccess all follow the
                    // platform inits, so the listener fires only after them. Without mediation
                    // info no platform is set up, but init still ends with onSuccess.
                    mediationInitialized.set(true);
                    SplashAdImpl.prepare();
                    MediationSDK.preload();
                    initListener.onSuccess(new InitInfo());


                }

            });

        } catch (Exception e) {
            // Any exception thrown during setup reaches the listener as a generic internal error;
            // the detail is only logged.
            LogUtil.exception(e);
            if (initListener != null) {
                initListener.onError(new AdError("Internal Error.", 4100));
            }
        }

    }



    public static String getOAID() {
        return oaid;
    }

    /**
     * Updates the local copy and the mediation SDK together; init calls this too, so a later call
     * overrides the OAID given to init.
     */
    public static void setOAID(String oaid) {
        SohuAdSDK.oaid = oaid;
        MediationSDK.setOAID(oaid);
    }

    /**
     * The key is stored before the task is queued, so the IO task and the connectivity receiver
     * both read the latest value.
     */
    public static void preload(final String preloadKey) {
        if (!isInit()) {
            LogUtil.e("SDK not init , please call SohuAdSDK.init(Context context,String appId) to init SDK.");
        }
        SohuAdSDK.preloadKey = preloadKey;
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Holding the class lock keeps overlapping preload tasks from interleaving
                    // their init, prepare and preload steps.
                    synchronized (SohuAdSDK.class) {
                        PreloadManager.init(appContext);
                        PreloadManager.prepare();
                        // Reads the field rather than the parameter, so if preload is called again
                        // before this task runs, the newer key is used.
                        PreloadManager.preload(SohuAdSDK.preloadKey);
                    }
                } catch (Exception e) {
                    LogUtil.exception(e);
                }
            }
        });
    }


    /**
     * Returns 0 both before init and when PreloadManager throws, so zero does not prove the cache
     * is empty.
     */
    public static long getCacheSize() {
        if (!isInit()) {
            LogUtil.e("SDK not init , please call SohuAdSDK.init(Context context,String appId) to init SDK.");
        } else {
            try {
                return PreloadManager.getCacheSize(appContext);
            } catch (Exception e) {
                LogUtil.exception(e);
                return 0;
            }
        }
        return 0;
    }


    /**
     * Returns false both before init and on an exception, as well as when PreloadManager itself
     * reports failure.
     */
    public static boolean deleteCache() {
        if (!isInit()) {
            LogUtil.e("SDK not init , please call SohuAdSDK.init(Context context,String appId) to init SDK.");
        } else {
            try {
                return PreloadManager.deleteCache(appContext);
            } catch (Exception e) {
                LogUtil.exception(e);
                return false;
            }
        }
        return false;
    }


    private static void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        // Any connection flushes pending tracking reports. Wi-Fi also re-runs
                        // preload with the last key and resumes downloads; any other state,
                        // including no connection at all, pauses them.
                        if (NetworkUtils.isConnected(context)) {
                            TrackingReporter.report(appContext);
                        }
                        if (NetworkUtils.isWifiConnected(context)) {
                            PreloadManager.preload(preloadKey);
                            PreloadManager.resumeDownloads();
                        } else {
                            PreloadManager.pauseDownloads();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.exception(e);
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context, so the receiver stays active until destroy
        // unregisters it.
        appContext.registerReceiver(connectivityReceiver, intentFilter);
    }

    private static void unregisterConnectivityReceiver() {
        // The guard makes destroy before init do nothing here, and clearing the field makes a
        // second call skip the unregister.
        if (connectivityReceiver != null && appContext != null) {
            appContext.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    public static NativeAdLoader createNativeAdLoader() {
        // Unlike the other factories, this one has no initialisation check.
        return new NativeAdLoaderImpl();
    }

    /**
     * Returns null before init, so callers must check the result.
     */
    public static SplashAd createSplashAd() {
        if (!isInit()) {
            LogUtil.e("SDK not init , please call SohuAdSDK.init(Context context) to init SDK.");
            return null;
        }
        return new SplashAdImpl();
    }

    /**
     * Passes the flag to the adapter SDK and to the shared log switch as well.
     */
    public static void setDebug(boolean debug) {
        SohuAdSDK.debug = debug;
        MAdapterSDK.setDebug(debug);
        printLog(debug);
    }

    public static RewardAdLoader createRewardAdLoader(String slot, String appKey, String codeId, int orientation, String scId) {
        if (!isInit()) {
            LogUtil.e("SDK not init , please call SohuAdSDK.init(Context context) to init SDK.");
            return null;
        }
        // Wraps a mediation reward loader built on the stored application context.
        return new RewardAdLoaderImpl(MAdLoaderFactory.createRewardAdLoader(appContext, slot, appKey, codeId, orientation, scId));
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void printLog(boolean isDebug) {
        // Changes only the global LogUtil switch; isDebug still reports the last value given to
        // setDebug.
        LogUtil.DEBUG = isDebug;
    }

    public static boolean isInit() {
        return initialized.get();
    }

    /**
     * Can be false while isInit is true, between init returning and the adapter callback running.
     */
    public static boolean isMediationInit() {
        return mediationInitialized.get();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Sends the security parameters with the last user id set, which may be null; the stored
     * fields and the initialized flag are left unchanged.
     */
    public static void destroy() {
        unregisterConnectivityReceiver();
        SecurityUtils.postSecurityParams(appContext, userId);
    }

    public static String getAppId() {
        return appId;
    }

    public static void setUserId(String userId) {
        SohuAdSDK.userId = userId;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Returns null when SecurityUtils throws.
     */
    public static Map<String, String> getSecurityParams() {
        Map<String, String> map = null;
        try {
            map = SecurityUtils.getVerifyParams();
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        return map;
    }

    public static void clearRewardAdCache() {
        MAdapterSDK.clearCache();
    }


    /**
     * 获取SDK的版本信息
     *
     * @return SDK版本
     */
    public static String getVersion() {
        // The same version string that init passes to the collection and adapter modules.
        return "2.5.0";
    }

    /**
     * onSuccess comes from the adapter callback; onError comes only from invalid arguments or an
     * exception caught in init.
     */
    public interface InitListener extends UnConfusion {
        void onSuccess(InitInfo initInfo);

        void onError(AdError error);
    }


    /**
     * Holds no data; it serves only as the success signal.
     */
    public static class InitInfo implements UnConfusion {
        public InitInfo() {
        }
    }
}
