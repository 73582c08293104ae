/*
 * SdkFactory is a lazily created singleton that serves as the ad SDK's entry point. Its static
 * setters write process-wide values into Const and other shared configuration classes. Its create
 * methods build loader objects, and several of them first call ensurePrepared, which runs prepare
 * only while the initialized flag is false. prepare stores the application context and runs the
 * synchronous setup steps in a fixed order. It then posts background work to AdRequestDispatcher,
 * which loads DSP configuration, cleans caches, starts tracking and starts preloading. destory
 * clears initialized so a later call prepares again, but preloadDone stays set, so the DSP switch
 * request and preload start are not repeated.
 */
package com.sohu.app.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.app.ads.baidu.net.UserBehavior;
import com.sohu.app.ads.baidu.net.UserBehaviorReporter;
import com.sohu.app.ads.cache.CacheLog;
import com.sohu.app.ads.download.ApkDownloader;
import com.sohu.app.ads.download.DownloadLog;
import com.sohu.app.ads.sdk.common.Const;
import com.sohu.app.ads.sdk.common.CommonInitializer;
import com.sohu.app.ads.sdk.common.adjump.webdownload.WebApkDownloadEvent;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitch;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitchConfig;
import com.sohu.app.ads.sdk.common.cache.ImageCache;
import com.sohu.app.ads.sdk.common.dispatcher.AdRequestDispatcher;
import com.sohu.app.ads.sdk.common.utils.ParamUtils;
import com.sohu.app.ads.sdk.common.widget.webview.hybrid.event.BuiInvokeManager;
import com.sohu.app.ads.sdk.common.widget.webview.utils.SohuWebViewConst;
import com.sohu.app.ads.sdk.core.CombinedAdsLoader;
import com.sohu.app.ads.sdk.core.DefaultAdsLoader;
import com.sohu.app.ads.sdk.core.FocusAdLoader;
import com.sohu.app.ads.sdk.core.OpenAdLoader;
import com.sohu.app.ads.sdk.core.BannerAdLoaderImpl;
import com.sohu.app.ads.sdk.core.BannerListLoaderImpl;
import com.sohu.app.ads.sdk.core.BannerLoaderImpl;
import com.sohu.app.ads.sdk.core.BrandBannerLoaderImpl;
import com.sohu.app.ads.sdk.core.FloatVideoAdLoaderImpl;
import com.sohu.app.ads.sdk.core.PreBannerLoaderImpl;
import com.sohu.app.ads.sdk.core.WrapFrameLoaderImpl;
import com.sohu.app.ads.sdk.exception.SdkException;
import com.sohu.app.ads.sdk.info.SdkInfoHolder;
import com.sohu.app.ads.sdk.info.SdkInfoLoader;
import com.sohu.app.ads.sdk.iterface.IBannerAdLoader;
import com.sohu.app.ads.sdk.iterface.IBannerListLoader;
import com.sohu.app.ads.sdk.iterface.IBannerLoader;
import com.sohu.app.ads.sdk.iterface.IBrandBannerLoader;
import com.sohu.app.ads.sdk.iterface.ICombinedAdLoader;
import com.sohu.app.ads.sdk.iterface.IFloatVideoAdLoader;
import com.sohu.app.ads.sdk.iterface.IFocusAdLoader;
import com.sohu.app.ads.sdk.iterface.IHalfBrowse;
import com.sohu.app.ads.sdk.iterface.ILoader;
import com.sohu.app.ads.sdk.iterface.IOpenLoader;
import com.sohu.app.ads.sdk.iterface.IPreBannerLoader;
import com.sohu.app.ads.sdk.iterface.IWrapFrameLoader;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.monitor.IFlowMonitorCallback;
import com.sohu.app.ads.sdk.monitor.IMonitorCallback;
import com.sohu.app.ads.sdk.monitor.MonitorManager;
import com.sohu.app.ads.sdk.preload.DownloadManager;
import com.sohu.app.ads.sdk.settings.AdSettingActivity;
import com.sohu.app.ads.sdk.settings.AdSettingsStore;
import com.sohu.app.ads.sdk.utils.ConfigStore;
import com.sohu.app.ads.sdk.utils.HalfBrowseImpl;
import com.sohu.app.ads.sdk.utils.PreDownloadUtils;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.app.ads.sdk.utils.VideoUtils;
import com.sohu.app.ads.sdk.voice.VoiceManager;
import com.sohu.app.ads.toutiao.log.ToutiaoLog;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.newsscadsdk.networkservice.NetworkConfig;
import com.sohu.newsscadsdk.tracking.st.TrackingManager;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_VastTag;
import com.sohu.newsscadsdk.tracking.st.report.ReportInitializer;
import com.sohu.newsscadsdk.utils.DeviceInfo;
import com.sohu.newsscadsdk.utils.InfoCollector;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.sohu.newsscadsdk.utils.PreferenceHelper;
import com.sohu.newsscadsdk.utils.RuntimeInfo;
import com.sohu.newsscadsdk.utils.SdkContext;
import com.sohu.newsscadsdk.utils.TaskExecutor;
import com.sohu.newsscadsdk.videosdk.config.VideoSdkConfig;

import java.io.File;
import java.util.HashMap;

/**
 * The SdkFactory is the factory of ads sdk.
 * 该类负责初始化并对外提供广告请求的接口，也是广告SDK的大入口.
 */
public class SdkFactory {

    static {
        // This runs when the class loads, so logging starts off unless the debug9.txt flag file
        // exists.
        setDebugLogStatus(false);
    }

    private volatile Handler handler;

    /**
     * sdk启动后的Context引用，用于广告SDK的若干初始化操作
     */
    private Context appContext = null;
    /**
     * 用于实现单例模式的实例
     */
    private volatile static SdkFactory instance = null;
    /**
     * 该字段用于标识广告SDK是否已经被初始化完毕
     */
    private volatile boolean initialized = false;

    /**
     * 该字段用于标识广告SDK是否已经做了预加载
     */
    private volatile boolean preloadDone = false;

    /**
     * SdkFactory私有化的构造方法，实现单例模式
     */
    private SdkFactory() {
    }

    /**
     * 该方法用于获取SdkFactory的实例，如果实例已经被创建，则会直接返回该实例，否则创建出实例并返回
     * <p>
     * 因为存在getInstance()方法的多个调用点都可能同时去实例化SdkFactory，因此该方法为线程安全的。
     *
     * @return 已创建的SdkFactory实例
     */
    public static SdkFactory getInstance() {
        // With double-checked locking, the lock is taken only while instance is still null.
        // Because the field is volatile, other threads see a fully constructed object.
        if (instance == null) {//第一重检查
            synchronized (SdkFactory.class) {
                if (instance == null) {//第二重检查
                    instance = new SdkFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 设置超时时间
     *
     * @param timeout 超时时间
     */
    public static void setTimeOut(int timeout) {
        // Only half of the given value is stored, and integer division rounds down: 3000 becomes
        // 1500, and 5 becomes 2.
        Const.TimeOut = timeout / 2;
        AdLogger.info("SdkFactory 设置广告超时时间 = " + timeout);
    }

    /**
     * 设置设备类型
     */
    public static void setDeviceType(int type) {
        Const.DEVICETYPE = type;
        AdLogger.info("SdkFactory 设置设备类型 = " + type);
    }

    /**
     * 设置是否获取用户地址信息开关
     */
    public static void setLocationEnable(boolean enable) {
        Const.LOCATION_ENABLE = enable;
        AdLogger.info("SdkFactory setLocationEnable = " + enable);
    }

    /**
     * The stored settings value wins only when channel mode is nonzero and that value is
     * non-empty. For example, with mode 1 and a stored "abc", the argument is ignored and
     * Const.sChannelNum becomes "abc". With mode 0, the argument is always used.
     */
    public static void setChannelNum(String channelNum) {
        String tmp = AdSettingsStore.getInstance().getChannelNum();
        if (AdSettingsStore.getInstance().getChannelMode() == 0 || TextUtils.isEmpty(tmp)) {
            Const.sChannelNum = channelNum;
        } else {
            Const.sChannelNum = tmp;
        }
    }

    /**
     * 通用广告的接口
     * 该方法主要是为调用方创建出负责加载广告的ILoader对象实例
     *
     * @return 广告加载器ILoader
     */
    public ILoader createAdsLoader(final Context context) throws SdkException {
        // This checks appContext rather than initialized. After destory (context cleared), it
        // prepares again. After a prepare that threw partway, appContext is already set, so it
        // does not retry. If the SDK was never prepared and context is null, the loader receives a
        // null context.
        if (appContext == null && context != null) {
            AdLogger.debug("SdkFactory createAdsLoader mContext is null---do prepare");

            ensurePrepared(context);
        }

        return new DefaultAdsLoader(appContext);
    }

    /**
     * 开屏的接口
     * 该方法主要是为调用方创建出负责加载广告IOpenLoader的对象实例
     *
     * @return OpenLoader实例
     */
    public IOpenLoader createOpenLoader(final Context context) {
        AdLogger.debug("SdkFactory createOpenLoader");

        // The open loader takes no context. It depends on the shared state that prepare sets up,
        // so preparation happens here first whenever it has not completed.
        if (!initialized) {
            ensurePrepared(context);
        }
        return new OpenAdLoader();
    }

    /**
     * 信息流下发合并接口
     * 该方法主要是为调用方创建出负责加载广告ICombinedAdLoader的对象实例
     *
     * @return CombinedAdsLoader实例
     */
    public ICombinedAdLoader createCombinedAdLoader(final Context context) {
        AdLogger.debug("SdkFactory createCombinedAdLoader");

        if (!initialized) {
            ensurePrepared(context);
        }
        return new CombinedAdsLoader();
    }

    /**
     * 半屏浏览对象
     */
    public IHalfBrowse createHalfBrowse() {
        AdLogger.debug("SdkFactory createIHalfBrowse");
        return new HalfBrowseImpl();
    }

    /**
     * 角标对象
     */
    public IBannerAdLoader createBannerAdLoader() {
        AdLogger.debug("SdkFactory createIHalfBrowse");
        return new BannerAdLoaderImpl();
    }

    /**
     * 前贴对象
     */
    public IPreBannerLoader createPreBannerLoader() {
        AdLogger.debug("SdkFactory createPreBannerLoader");
        return new PreBannerLoaderImpl();
    }

    /**
     * 插片对象
     */
    public IWrapFrameLoader createWrapFrameLoader() {
        AdLogger.debug("SdkFactory createWrapFrameLoader");
        return new WrapFrameLoaderImpl();
    }

    /**
     * Pip焦点对象
     */
    public IFocusAdLoader createFocusAdLoader() {
        AdLogger.debug("SdkFactory createWrapFrameLoader");
        return new FocusAdLoader();
    }

    /**
     * 焦点cms对象
     */
    public IBannerLoader createBannerLoader() {
        AdLogger.debug("SdkFactory createBannerLoader");
        return new BannerLoaderImpl();
    }

    public IBannerListLoader createBannerListLoader() {
        AdLogger.debug("SdkFactory createBannerListLoader");
        return new BannerListLoaderImpl();
    }

    /**
     * 品牌角标对象
     */
    public IBrandBannerLoader createBrandBannerLoader() {
        AdLogger.debug("SdkFactory createBrandBannerLoader");
        return new BrandBannerLoaderImpl();
    }

    /**
     * This holds one shared float-video loader per factory, created on first use. destory sets it
     * back to null, so the next call builds a fresh one.
     */
    private IFloatVideoAdLoader floatVideoAdLoader=null;
    /**
     * 悬浮角标广告
     */
    public synchronized IFloatVideoAdLoader createFloatVideoAdLoader() {
        if (floatVideoAdLoader == null) {
            floatVideoAdLoader = new FloatVideoAdLoaderImpl();
        }
        return floatVideoAdLoader;
    }


    /**
     * 悬浮角标广告
     */
    public synchronized void requestFloatVideoAd(final Context context, final HashMap<String, String> params) {
        // The method lock is held only while the task is queued. Preparation and the request
        // itself run later on the request task thread, and any exception there is logged rather
        // than passed to the caller.
        TaskExecutor.runRequestTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!initialized) {
                        ensurePrepared(context);
                    }
                    createFloatVideoAdLoader().requestFloatVideoAd(params);
                } catch (Exception e) {
                    AdLogger.logException(e);
                }
            }
        });
    }

    /**
     * 设置ua
     */
    public void setUserAgent(String ua) {
        AdLogger.debug("SdkFactory setUserAgent  userAgent = " + ua);

        if (!TextUtils.isEmpty(ua)) {
            try {
                // Only the text before "SohuVideoMobile" is kept, minus one more character. For
                // "ab SohuVideoMobile/9" the index is 3 and the result is "ab". If the marker is
                // missing or sits at index 0 or 1, Const.UserAgent keeps its previous value.
                int index = ua.indexOf("SohuVideoMobile");
                if (index > 1) {
                    Const.UserAgent = ua.substring(0, index - 1);
                    TrackingManager.getInstance().setUserAgent(Const.UserAgent);//使用妈妈日志的ua，保证和视频的头部一致
                    NetworkConfig.userAgent = Const.UserAgent;
                    SohuWebViewConst.UserAgent = Const.UserAgent;
                    VideoSdkConfig.userAgent = Const.UserAgent;//设置给videosdk
                    ApkDownloader.userAgent = Const.UserAgent;//设置给下载bean
                }
            } catch (Exception e) {
                AdLogger.logException(e);
            }
        }
        AdLogger.debug("SdkFactory  Const.UserAgent = " + Const.UserAgent);
    }

    /**
     * 确认SdkFactory是否已经做完准备初始化工作，如果没有则立即进行初始化
     */
    private void ensurePrepared(final Context context) {
        // This reuses whatever channel source id is already in Const, so an implicit preparation
        // keeps the id applied by an earlier prepare call.
        prepare(context, Const.channelSourceId);
    }

    /**
     * 该方法主要用于进行初始化工作，初始化操作都应该放在这里进行
     */
    public void prepare(final Context context, int channelSourceId) {
        long begin = System.currentTimeMillis();
        // initialized is set only at the end of the try block. If any synchronous step throws, the
        // exception is printed and the flag stays false, so the next ensurePrepared call tries
        // again. appContext has already been assigned by then.
        if (context == null || initialized) {
            return;
        }
        // 将Activity的生命周期监听添加到Application
        appContext = context.getApplicationContext();
        VideoUtils.init();
        AdLogger.info("SdkFactory prepare ActivityLifecycleUtils end time = " + (System.currentTimeMillis() - begin));

        try {
            AdLogger.debug("SdkFactory prepare  SDK Version:1.0.10-SNAPSHOT");
            //Sdk版本跟踪
            Log.i("SdkInfo", "Sdk version build:sdk-seri=20200509-1901");
            // This must come after appContext is assigned, because applyChannelSourceId returns
            // without changing anything while appContext is null.
            applyChannelSourceId(channelSourceId);
            SdkContext.init(appContext);

            // Utils工具类初始化
            Utils.init(appContext);
            ConfigStore.init(appContext);
            AdSwitchConfig.init(context);
            DeviceInfo.getInstance().init(appContext);
            PreferenceHelper.init(appContext);
            RuntimeInfo.init(appContext);
            InfoCollector.init(appContext);

            CommonInitializer.init(appContext);
            // 初始化和更新白名单
            PreDownloadUtils.initWhiteList(appContext, true);

            ImageCache.init(appContext);
            UserBehaviorReporter.getInstance().init(appContext);

            // The DSP switch is requested only before the first preload has been queued. Its
            // callback sets up cache holders with the caller's context, and only when the switch
            // reports that caching is enabled.
            if (!preloadDone) {
                com.sohu.app.ads.sdk.common.dispatcher.DspProvider.requestSwitch(appContext,
                        new DspProvider.OnSwitchGotListener() {

                            @Override
                            public void onSwitchGot(boolean cacheEnable) {
                                AdLogger.debug("onSwitchGot cacheEnable = " + cacheEnable);
                                if (cacheEnable) {
                                    PreDownloadUtils.initCacheHolders(context);
                                }
                            }
                        });
            }

            // Everything in this runnable runs on the dispatcher, so prepare returns before DSP
            // config, SDK info, cache cleanup, tracking and preloading are ready.
            AdRequestDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdLogger.info("SdkFactory execute reset priority");
                        // The dispatcher thread's priority is reset to default before the
                        // remaining setup work. A failure to change it is logged at debug level
                        // and does not stop the steps below.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                    } catch (Exception e) {
                        AdLogger.debugException(e);
                    }

                    AdLogger.info("SdkFactory execute init cost time");

                    com.sohu.app.ads.sdk.common.dispatcher.DspProvider.init(appContext);
                    com.sohu.app.ads.sdk.common.dispatcher.DspProvider.fetchConfig(appContext);

                    // SDK info is loaded after DspProvider.init and fetchConfig have been called
                    // within this same runnable.
                    SdkInfoHolder.set(SdkInfoLoader.load(appContext));

                    TaskExecutor.runIoTask(new Runnable() {
                        @Override
                        public void run() {
                            AdLogger.info("SdkFactory execute checkCache");
                            // 缓存清理检查
                            Utils.checkCache(Utils.getPadCacheDirectory(), 30);
                            Utils.checkCache(Utils.getBadCacheDirectory(), 30);
                            final int imageCount = AdSwitchConfig.getMaxDiskImageCount();
                            AdLogger.info("==============Start Check Baidu Toutiao disk images=============");
                            AdLogger.info("maxDiskImageCount = " + imageCount);
                            Utils.checkCache(ImageCache.getPrimaryDirectory(), imageCount);
                            Utils.checkCache(ImageCache.getSecondaryDirectory(), imageCount);
                            AdLogger.info("==============Check Baidu Toutiao disk images end=============");
                            // On a later prepare after destory, preloadDone is already true and
                            // the preload task below is skipped. In that case, this is where
                            // DownloadManager is set up again.
                            if (preloadDone) {
                                DownloadManager.getInstance().init(appContext, Utils.getOadCacheDirectory());
                            }
                        }
                    });

                    TaskExecutor.runTask(new Runnable() {
                        @Override
                        public void run() {
                            AdLogger.info("SdkFactory execute init report module");
                            ReportInitializer.init(appContext);
                            // init, then setUserAgent, then start. The agent is set again here so
                            // tracking uses whatever Const.UserAgent holds when this task runs.
                            TrackingManager.getInstance().init(appContext);
                            TrackingManager.getInstance().setUserAgent(Const.UserAgent);//使用妈妈日志的ua，保证和视频的头部一致
                            TrackingManager.getInstance().start();
                        }
                    });

                    if (!preloadDone) {
                        TaskExecutor.runTask(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AdLogger.info("SdkFactory execute init preload module");
                                    DownloadManager.getInstance().init(appContext, Utils.getOadCacheDirectory());
                                    // The APK downloader starts only when DspProvider reports that
                                    // downloads are enabled for this context. Failures in this
                                    // task are printed and not retried.
                                    if (com.sohu.app.ads.sdk.common.dispatcher.DspProvider.isDownloadEnabled(appContext)) {
                                        ApkDownloader.getInstance(appContext).start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // The flag is set right after the preload task is queued, not after it
                        // finishes. A preload that fails is therefore not queued again by a later
                        // prepare.
                        preloadDone = true;
                    }

                    TaskExecutor.runTask(new Runnable() {
                        @Override
                        public void run() {
                            AdLogger.info("SdkFactory execute init lac");
                            try {
                                // LAC setup and the whitelist fetch share their own task. Any
                                // failure is logged at debug level only.
                                DeviceInfo.getInstance().initLac();
                                PreDownloadUtils.getWhiteList(appContext);
                            } catch (Exception e) {
                                AdLogger.debugException(e);
                            }
                        }
                    });
                }
            });

            //设置ua到网络请求工具类
            NetworkConfig.userAgent = Const.UserAgent;

            // 初始化AdSwtich,默认全开
            closeAdSwitch(0);

            //设置事件触发时，需要反射执行监听的class
            BuiInvokeManager.setEventHandleClassName(WebApkDownloadEvent.class.getName());

            SohuWebViewConst.UserAgent = Const.UserAgent;
            // This is reached only when every synchronous step above has completed without an
            // exception.
            initialized = true;
            AdLogger.info("SdkFactory prepare end time = " + (System.currentTimeMillis() - begin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当用户登录的时候,统计用户passportId.
     */
    public void TrackingPassportId(final Context context, final String passportId) {
        try {

            AdLogger.debug("SdkFactory TrackingPassportId===========" + passportId);

            if (!initialized) {
                ensurePrepared(context);
            }

            // The passport id is reported through the tracking pipeline as an impression with a
            // show action, using the URL built by Utils.getPassPortUrl. Any failure, including one
            // during preparation, is logged.
            TrackingManager.getInstance().report(Plugin_ExposeAdBoby.PASSPORT, Utils.getPassPortUrl(passportId),
                    Plugin_VastTag.VAST_IMPRESSION, Plugin_ExposeAction.EXPOSE_SHOW);
        } catch (Exception e) {
            AdLogger.logException(e);
        }
    }

    /**
     * 网络改变回调，尚未初始化时在这里进行初始化
     */
    public synchronized void NetWorkChangeCallback(Context context) {
        // A null context returns immediately. Otherwise, a network change triggers preparation if
        // it has not completed yet.
        if (context == null) {
            return;
        }

        try {
            AdLogger.debug("SdkFactory NetWorkChangeCallback");
            if (!initialized) {
                ensurePrepared(context);
            }

        } catch (Exception e) {
            AdLogger.logException(e);
        }
    }

    /**
     * 清除SdkCache
     */
    public static void clearSDKCache(Context context) {
        AdLogger.info("SdkFactory clearSDKCache = ");
        // Only the top-level entries of the three cache directories are deleted, and the work runs
        // on an IO thread. An exception stops the task and is only logged, so directories after
        // the failing one are not cleared.
        TaskExecutor.runIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheDir = Utils.getOadCacheDirectory();
                    if (cacheDir != null && cacheDir.isDirectory()) {
                        File[] files = cacheDir.listFiles();
                        for (File file : files) {
                            if (file.exists())
                                file.delete();
                        }
                    }
                    File padDir = Utils.getPadCacheDirectory();
                    if (padDir != null && padDir.isDirectory()) {
                        File[] files = padDir.listFiles();
                        for (File file : files) {
                            if (file.exists())
                                file.delete();
                        }
                    }
                    File badDir = Utils.getBadCacheDirectory();
                    if (badDir != null && badDir.isDirectory()) {
                        File[] files = badDir.listFiles();
                        for (File file : files) {
                            if (file.exists())
                                file.delete();
                        }
                    }
                } catch (Exception e) {
                    AdLogger.logException(e);
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void destory() {
        // Clearing appContext and initialized makes the next create or ensurePrepared call run
        // prepare again. preloadDone is left set, so the DSP switch request and preload start are
        // not repeated.
        try {
            AdLogger.info("SdkFactory destory = ");
            VoiceManager.getInstance().release();
            appContext = null;
            initialized = false;

        } catch (Exception e) {
            AdLogger.logException(e);
        }
        floatVideoAdLoader = null;
    }

    /**
     * 当在sd卡根目录上创建 debug9.txt 那么强制打印日志
     * 如果需要打开日志，可以设置该方法的入参为true，也可以创建该标志
     */
    public static void setDebugLogStatus(boolean isShowLog) {
        // If debug9.txt exists at the external storage root, every listed logger is switched on
        // whatever the argument says. Otherwise, each one follows isShowLog.
        File debugFile = new File(Environment.getExternalStorageDirectory(), "debug9.txt");
        if (debugFile.exists()) {
            AdLogger.setShowLog(true);
            AdLogger.debug("debug9.txt exists, isShowLog = " + isShowLog);
            LogUtils.setDebug(true);
            TrackingManager.getInstance().setDebug(true);
            DownloadLog.setDebug(true);
            ToutiaoLog.setDebug(true);
            ParamUtils.setDebug(true);
            CacheLog.setDebug(true);
        } else {
            AdLogger.setShowLog(isShowLog);
            if (isShowLog) {
                AdLogger.debug("debug9.txt NOT exists, isShowLog = " + isShowLog);
            }
            LogUtils.setDebug(isShowLog);
            TrackingManager.getInstance().setDebug(isShowLog);
            DownloadLog.setDebug(isShowLog);
            ToutiaoLog.setDebug(isShowLog);
            ParamUtils.setDebug(isShowLog);
            CacheLog.setDebug(isShowLog);
        }
    }

    /**
     * 设置ad各请求结果的回调监听
     */
    public static void setAdMonitorCallback(IMonitorCallback monitorCallback) {
        MonitorManager.getInstance().setMonitorCallback(monitorCallback);
    }

    /**
     * 设置ad流量监控的回调监听
     */
    public static void setAdFlowMonitorCallback(IFlowMonitorCallback monitorCallback) {
        MonitorManager.getInstance().setFlowMonitorCallback(monitorCallback);
    }

    /**
     * 关闭广告类型开关
     * 注意:
     * 该方法调用后,将传入的广告类型位加入黑名单
     * 如果需要增加黑名单，请再次调用该方法
     * 如果需要重置所有黑名单如下：
     * closeAdSwitch(0)
     *
     * @param tags 需要关闭的广告类型位
     */
    public static void closeAdSwitch(int tags) {
        // This treats the switch as a bitmask. Passing 0 sets it to -1 (all bits on). Any other
        // value clears the given bits from the current mask, so closing accumulates across calls.
        // Example: a mask of 0b1111 with tags 0b0101 gives ~tags ending in 1010, which leaves
        // 0b1010.
        int target;
        if (tags == 0) {
            target = -1;
            AdSwitch.getInstance().setSwitch(target);
        } else {
            target = ~tags;
            int now = AdSwitch.getInstance().getSwitch() & target;
            AdSwitch.getInstance().setSwitch(now);
        }
    }

    /**
     * 增加传入参数
     * 这些参数将全量增加到广告请求的url上
     */
    public static void putExtraReqParam(String key, Object value) {
        // An empty key is ignored, and the shared map is created on first use. A null value, or
        // one whose string form is empty, removes the key. Any other value is stored as its string
        // form, so put("a", 5) stores "5".
        if (!TextUtils.isEmpty(key)) {
            if (Const.EXTRA_REQ_PARAMS == null)
                Const.EXTRA_REQ_PARAMS = new HashMap<>(5);

            if (value == null || TextUtils.isEmpty("" + value)) {
                Const.EXTRA_REQ_PARAMS.remove(key);
            } else {
                Const.EXTRA_REQ_PARAMS.put(key, "" + value);
            }
        }
    }


    /**
     * A null activity is ignored. Otherwise, the settings screen is started from the given
     * activity.
     */
    public static void launchSetting(Activity context) {
        if (context != null) {
            context.startActivity(new Intent(context, AdSettingActivity.class));
        }
    }

    /**
     * The behavior is dropped without notice when the SDK has no context (never prepared, or
     * destroyed) or when DspProvider disables user behavior reporting.
     */
    public void addUserBehavior(UserBehavior userBehavior) {
        if (appContext != null && com.sohu.app.ads.sdk.common.dispatcher.DspProvider.isUserBehaviorEnabled(appContext)) {
            AdLogger.debug("SdkFactory addUserBehavior");
            UserBehaviorReporter.getInstance().add(userBehavior);
        }
    }

    /*设置渠道来源id*/
    private void applyChannelSourceId(int channelSourceId) {
        // When there is no context or DspProvider disables channel sources, both
        // Const.channelSourceId and Const.channelSource keep their previous values. Otherwise, the
        // id is stored and mapped to one of four categories: 429 maps to market, 18 to operate, 10
        // to natural, and any unlisted id such as 7 to normal.
        AdLogger.warn("setChannelSourceId = " + channelSourceId);
        if (appContext == null || !com.sohu.app.ads.sdk.common.dispatcher.DspProvider.isChannelSourceEnabled(appContext)) {
            return;
        }

        Const.channelSourceId = channelSourceId;
        switch (channelSourceId) {
            case 2:
            case 9:
            case 10:
            case 11:
            case 16:
                Const.channelSource = "channelsource_natural";
                break;
            case 3:
            case 429:
            case 594:
                Const.channelSource = "channelsource_market";
                break;
            case 18:
            case 19:
                Const.channelSource = "channelsource_operate";
                break;
            default:
                Const.channelSource = "channelsource_normal";
                break;
        }
    }
}
