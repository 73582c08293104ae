/*
 * Bootstraps the app process: it sets the shared static context, initializes the base and common
 * libraries, and runs the rest of the setup only in the main process. That setup migrates stored
 * objects, starts routing, push, skinning, image loading and event reporting, and moves slower
 * work to a pool thread. An activity-lifecycle callback and onTrimMemory share the background flag
 * and timestamp. Together they detect a return from the background, start a new session after a
 * long absence, and send the next screen through a hot-reboot route. Static fields carry session,
 * launch-mode and routing state that other screens read and set.
 */
package com.sohu.quicknews.commonLib;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.flutter_native.AndroidEndInit;
import com.sohu.infonews.baselibrary.init.BaseLibrary;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.activity.JiGuangPushActivity;
import com.sohu.quicknews.commonLib.exception.CrashFilterHandler;
import com.sohu.quicknews.commonLib.init.SensitiveInitUtil;
import com.sohu.quicknews.commonLib.skin.InfoNewsParserImpl;
import com.sohu.quicknews.commonLib.stepCount.StepCounter;
import com.sohu.quicknews.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.quicknews.commonLib.utils.FlutterDeviceInfoProvider;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.IntentTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.HotRebootInterceptor;
import com.sohu.quicknews.commonLib.widget.MActivityLifecycleCallbacks;
import com.sohu.quicknews.pushModel.manager.PushManager;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.quicknews.splashModel.activity.SplashActivity;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.shdataanalysis.pub.BuryPointUtils;
import com.sohu.shdataanalysis.pub.EventConfigure;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Most state is static, so every component in the process reads the same session, background and
 * launch flags through this class rather than through an instance.
 */
public class MApplication extends Application {
    public static Application mContext;
    /**
     * The same Application as mContext, under the name most screens read it by.
     */
    public static Application appContext;
    private static final String TAG = MApplication.class.getName();
    public static String mSession = "";
    public static Activity mLastActivity;
    public static int mEventCounter = 0;
    private static String mRegisterId;
    private static final int mDataAnalysisPushIntervalTime = 3000;

    private boolean mAppInBackground;
    public static long mAppInBackgroundTimeStamp;
    public static boolean goSplash;
    public static boolean isHotReBoot;
    public static int HOT_REBOOT_TIME = 10;
    public static long createTime = 0;
    /**
     * Set once the background init has begun the session; HomeActivity asks for the location
     * permission only after that.
     */
    public static boolean sessionStarted;
    /**
     * Set by UriRouter while a page opened from outside is shown after a return from the
     * background; HomeActivity clears it before it routes a saved page.
     */
    public static boolean resumedFromBackground;
    /**
     * Set by UriRouter when a page opened from outside finds the session expired; the launch then
     * goes through the splash first (ConditionalLaunchHandler).
     */
    public static boolean needsReport;
    /**
     * The source (3 or 4) that UriRouter records for the last page opened from outside.
     */
    public static int pageSource;
    /**
     * 启动方式，1代表 正常SplashActivity的方式； 2代表 热启动走子页面的方式；
     */
    public static int initMode = 1;

    public static void setRegisterId(String registerId) {
        mRegisterId = registerId;
    }

    public static String getRegisterId() {
        return mRegisterId;
    }


    @Override
    public void onCreate() {
        // Assigned before super.onCreate and before any library init, so code running during that
        // init already sees the static application context.
        mContext = this;
        appContext = this;
        super.onCreate();
        createTime = System.currentTimeMillis();
        // Base library first, then common library; the BaseApplication assignment below depends on
        // the second having run.
        BaseLibrary.getInstance().init(new LibraryInitInfo.AppBaseInfo());
        CommonLibrary.getInstance().init(new LibraryInitInfo.AppCommonInfo());
        // Only after CommonLibrary.init: BaseApplication's static block reads the application from
        // CommonLibrary, which throws before init.
        BaseApplication.mContext = mContext;
        CrashFilterHandler.initHandler1(mContext);
        String progress = SystemUtil.getProcessName(mContext, android.os.Process.myPid());
        String packagename = SystemUtil.getAppPackageName(mContext);
        // Full init runs in the main process, or when either name cannot be read; another process
        // of the app, whose name differs from the package, only gets the library and crash-handler
        // setup above.
        if (TextUtils.isEmpty(progress) || TextUtils.isEmpty(packagename) || progress.equals(packagename)) {
            initApp();
        }

        try {
            // Class.forName initializes the class, so AsyncTask's static state is set up here on
            // the main thread; a missing class is only logged.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        LogUtil.d("cs启动", "app create时间：" + (System.currentTimeMillis() - createTime));
    }

    private void initApp() {
        // The objects are migrated before the rest of init reads them. act_homepage has no
        // default. The settings stay JSON in SpUtil, where SettingInfoCache reads them.
        SPUtil.INSTANCE.migrate(() -> {
            // Each stored object is moved under its key, with the given default when nothing is
            // stored; the null default for act_homepage leaves it absent.
            SPUtil.INSTANCE.migrateObject("configuration", ConfigurationResponseBean.class, new ConfigurationResponseBean());
            SPUtil.INSTANCE.migrateObject("userInfoEntity", UserEntity.class, new UserEntity());
            SPUtil.INSTANCE.migrateObject("act_homepage", ActBean.class, null);
        });
        RouterInit.init();
        initRxJava();
        initBaseSettingAsyn();
        ServerHost.initServerHost();
        registerBroadReceiver();
        // Runs after every activity resume; a resume that follows handleAppInBackgroundEvent
        // counts as the return to the foreground.
        mContext.registerActivityLifecycleCallbacks(new MActivityLifecycleCallbacks() {
            @Override
            public void onResumed(Activity activity) {
                // Kept as the last resumed activity; this reference is replaced on each resume and
                // never cleared here.
                mLastActivity = activity;
                // The flag is cleared at once, so only the first resume after backgrounding posts
                // the event and checks the elapsed time.
                if (mAppInBackground) {
                    mAppInBackground = false;
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.requestTag = 105;
                    RxBus.getDefault().post(baseEvent);
                    // Integer division rounds down: 12 minutes 30 seconds in the background gives
                    // 12, which is at least HOT_REBOOT_TIME (10), so a new session starts; 9
                    // minutes 59 seconds gives 9 and the old session stays.
                    int minutes = (int) ((System.currentTimeMillis() - mAppInBackgroundTimeStamp) / (60 * 1000));
                    if (minutes >= HOT_REBOOT_TIME) {
                        CommonVariable.isSessionOVerdue = true;
                        // A fresh id replaces the session, so events after this point report under
                        // the new session.
                        mSession = UUID.randomUUID().toString();
                        DataAnalysisUtil.event("9124");
                        BaseEvent baseEvent1 = new BaseEvent();
                        baseEvent1.requestTag = 1;
                        RxBus.getDefault().post(baseEvent1);
                        isHotReBoot = true;
                    }
                    // goSplash is set true on backgrounding and cleared on every return, whether
                    // or not the session expired.
                    goSplash = false;
                }

                if (isHotReBoot) {
                    // Splash and push-entry activities handle their own launch, so the hot-reboot
                    // route is skipped for them; the flag is still cleared below, so no later
                    // resume retries it.
                    if (!activity.getLocalClassName().contains(SplashActivity.class.getSimpleName()) && !activity.getLocalClassName().contains(JiGuangPushActivity.class.getSimpleName())) {
                        initMode = 2;
                        ActionUtils.startActionWithInterceptor(new HotRebootInterceptor(), new IntentTarget(activity, 30, null));
                    }
                    isHotReBoot = false;
                }
            }
        });

        // 初始化新的版本  全站置灰，设置开关
        AllGraySwitchProxy.getInstance().initialize(mContext);
        // Must follow the network setup above, since the Glide loader takes its OkHttp client from
        // NetUtil.
        initGlide();
        //主题切换
        InfoNewsSkinManager.init(this, new InfoNewsParserImpl());
        //敏感内容初始化
        SensitiveInitUtil.init(this);
        // Push registers after the sensitive SDKs; the receivers need its client for the
        // registration id.
        com.sohu.pushlibrary.pushModel.manager.PushManager.application = this;
        com.sohu.pushlibrary.pushModel.manager.PushManager.debugMode = CommonLibrary.getInstance().isDebug();
        // Static fields of the library PushManager are set before init, so registration sees the
        // application and the debug setting.
        PushManager.getInstance().init(this, null, null);
        //初始化事件统计 (新)
        initSHDataAnalysis(this);
        DataAnalysisUtil.event("9123");
        // The second crash-handler stage runs last, after push, analytics and the other SDKs are
        // in place.
        CrashFilterHandler.initHandler2(mContext);

        // Flutter code gets device info from the provider, and every URL it asks to open goes
        // through ActionRouter, as native links do.
        AndroidEndInit.initOnAppCreate(mContext, new FlutterDeviceInfoProvider(), new AndroidEndInit.AbsRouterBridge() {
            @Override
            public void route(Context context, String url) {
                ActionRouter.route(context, url);
            }
        });
    }

    private void initRxJava() {
        // With this handler, an RxJava error that has no subscriber to take it is printed instead
        // of reaching RxJava's default handling.
        RxJavaPlugins.setErrorHandler((Consumer<Throwable>) Throwable::printStackTrace);
    }


    private void initGlide() {
        // Network image requests for GlideUrl then go through the shared OkHttp client instead of
        // Glide's default fetcher.
        Glide.get(mContext).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(NetUtil.getGlideOkHttpClient()));
    }


    private void registerBroadReceiver() {
        BroadcastReceiver mNetWorkStateReceiver = new BroadcastReceiver() {
            long throttleTime = 0;

            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity changes are throttled to one bus event per second. throttleTime
                // starts at 0, so the first broadcast always passes. A second one 400 ms later is
                // dropped, and because a drop leaves the stamp unchanged, one at 1200 ms passes.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // 这优化频率过高的网络切换和回调，避免频繁刷新
                    if (TimeUtil.getCurrentTimeMillis() - throttleTime > 1000) {
                        BaseEvent baseEvent = new BaseEvent();
                        baseEvent.requestTag = 59;
                        RxBus.getDefault().post(baseEvent);
                        throttleTime = TimeUtil.getCurrentTimeMillis();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered for the application's lifetime and is never unregistered
        // here.
        mContext.registerReceiver(mNetWorkStateReceiver, filter);
    }

    public static String getSession() {
        // A session is created lazily if a caller asks before one is set; the pool-thread task
        // later assigns its own id regardless.
        if (TextUtils.isEmpty(mSession)) {
            mSession = UUID.randomUUID().toString();
        }
        // An empty session after the assignment is sent to the crash reporter as a caught
        // exception, and the empty value is still returned.
        if (TextUtils.isEmpty(mSession)) {
            CrashReport.postCatchedException(new Throwable("buxq, session = null"));
        }
        return mSession;
    }

    public static void initLog() {
        // Logging turns on only when a file with this exact name exists at the root of external
        // storage; otherwise it is switched off.
        File flag = new File(Environment.getExternalStorageDirectory(), "debug4321_true.txt");
        if (flag.exists()) {
            LogUtil.enabled = true;
        } else {
            LogUtil.enabled = false;
        }
    }

    private void initBaseSettingAsyn() {
        ThreadPoolManager.getInstance().getNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                initLog();
                checkSign();
                // The session is assigned before sessionStarted becomes true, so a reader that
                // sees the flag also finds a session set.
                mSession = UUID.randomUUID().toString();
                sessionStarted = true;
                //清除安装包文件
                DownloadManager.clearOldApks();
                //提交计步器
                StepCounter.submit(null);
            }
        });
    }

    private void checkSign() {
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // The first signing certificate's hash is compared with a fixed value. A mismatch
            // throws on the pool thread, outside this try, because only NameNotFoundException is
            // caught.
            if (signatures[0].hashCode() != -2105133407) {
                throw new RuntimeException("failed to initialize...");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Any of these four levels counts as going to the background; the guard in
        // handleAppInBackgroundEvent stops repeated trims from moving the timestamp.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_MODERATE || level == TRIM_MEMORY_COMPLETE || level == TRIM_MEMORY_BACKGROUND) {
            handleAppInBackgroundEvent();
        }
    }

    public static boolean isAppInBackground() {
        // Returns false when mContext has not been set to this class, as before onCreate.
        if (mContext instanceof MApplication) {
            return ((MApplication) mContext).mAppInBackground;
        }
        return false;
    }

    private void handleAppInBackgroundEvent() {
        // Only the first call in a background period records the timestamp, so elapsed time is
        // measured from when the app first left the foreground.
        if (!mAppInBackground) {
            mAppInBackground = true;
            goSplash = true;
            mAppInBackgroundTimeStamp = System.currentTimeMillis();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load during init.
        MultiDex.install(base);
        fixFinalizeTimeoutOnOppo();
    }

    /**
     * fix for OPPO finalize time out crash bug
     */
    private void fixFinalizeTimeoutOnOppo() {
        try {
            // Through reflection, the watchdog's singleton INSTANCE is read and its superclass's
            // stop method is invoked. That stops the daemon that times out long finalizers. Any
            // failure, such as a missing class or member, is caught and only printed.
            Class aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop_method = aClass.getSuperclass().getDeclaredMethod("stop");
            stop_method.setAccessible(true);
            Field INSTANCE = aClass.getDeclaredField("INSTANCE");
            INSTANCE.setAccessible(true);
            Object o = INSTANCE.get(null);
            stop_method.invoke(o);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化事件统计 (新)
     *
     * @param application 上下文
     */
    public static void initSHDataAnalysis(Application application) {
        //公用参数在此初始化
        new EventConfigure.ConfigureBuilder(application)
                .printLog(false) // sdk里打印log的开关
                .setSpmId(DeviceUtil.getInstance().getChannel(application)).setSpmA("smzx")
                .setSecure(false) // 指定发送到测试服务器 true为测试  false为正式
                .setDeviceId(UserInfoManager.getUserInfo().getUserId()) // 用户ID
                .setProductId("5.3.6").setAppKey(DeviceUtil.getInstance().getAppName()).setChannel(application.getPackageName())
                .setSpmIdValue(BuryPointUtils.getSuv(application))
                .setSessionTimeout(mDataAnalysisPushIntervalTime) // Trackevent数据轮询上报SDK的间隔
                .setDebug(false)
                .setReportInterval(mDataAnalysisPushIntervalTime)
                .start();
        // User info is reported after start, once the SDK holds the device, channel and app
        // settings from the builder.
        DataAnalysisUtil.reportUserInfo();
    }

}
