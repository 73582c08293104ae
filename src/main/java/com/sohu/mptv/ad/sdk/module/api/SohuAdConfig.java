/*
 * Holds the process-wide ad SDK settings and runs SDK startup. Callers fill a Builder and call
 * build(), which passes it to the singleton's init. init starts the third-party ad SDKs only when
 * userProt is set. On the first call it then copies the builder values into the singleton and
 * hands the application context to the helper modules. Later work is posted to
 * AdRequestDispatcher: DSP setup first, then the cache batch and the report module in two separate
 * TaskExecutor jobs. String getters return "" in place of null or empty values.
 */
package com.sohu.mptv.ad.sdk.module.api;

import com.sohu.mptv.ad.sdk.module.control.CommonSdk;
import app.config.AdConfig;
import ad.cache2.CacheUtils;
import app.ad.config.SwitchPreferences;
import analytics.tracker.AnalyticsTracker;
import debug.DebugFlags;
import app.ad.oaid.OaidStore;
import app.ad.player.tracker.callback.ExposeTracker;
import sdk.bootstrap.SdkInitializer;
import app.receiver.AppReceiverManager;
import ad.reward.sigmob.SigmobInitializer;
import app.ad.util.AdConfigPrefs;
import app.ad.util.ApiConfig;
import app.ad.util.CacheDirs;
import app.ad.util.ContextProvider;
import app.ad.util.DeviceInfo;
import app.ad.util.Logger2;
import app.ad.util.ProcessUtil2;
import app.ad.util.ScreenUtils;
import app.ad.util.TaskExecutor;
import app.ad.util.ViewUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig;
import com.sohu.mptv.ad.sdk.module.util.PreDownloadUtils;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.io.File;

/**
 * 初始化类
 */
public final class SohuAdConfig {

    public static final String TAG = "";
    /**
     * Marked volatile so values written by init are visible to threads that read them later.
     * isInit turns true on the first init that gets past the guard and is never reset here.
     */
    public volatile boolean  debug           = false;
    public volatile boolean  isInit          = false;
    public String  adFlow;
    public String  appid;
    /**
     * Copied from the builder on the first init. Any later build that carries consent also sets it
     * to true.
     */
    public boolean userProt = false;
    public String  serVersion;
    public String  sdkVersion;
    public String  ua;
    public String  suv;
    public int     channelSourceId;
    public String  oaid;
    /**
     * Read through getDid, which maps null or empty to "".
     */
    public volatile String  did;

    /**
     * 单例对象
     */
    public static volatile SohuAdConfig sohuAdConfig = null;

    /**
     * Double-checked locking. Because the field is volatile, a thread that skips the lock cannot
     * see a partly built instance.
     */
    public static SohuAdConfig getInstance() {
        if (sohuAdConfig == null) {
            synchronized (SohuAdConfig.class) {
                if (sohuAdConfig == null) {
                    sohuAdConfig = new SohuAdConfig();
                }
            }
        }
        return sohuAdConfig;
    }

    /**
     * Only forwards to ApiConfig; no field of this class changes.
     */
    public static void setTestHost(boolean isTest) {
        ApiConfig.setUseTestServer(isTest);
    }

    /**
     * Each setter returns the builder for chaining. setContext, setDid and setAdFlow reject null
     * or empty input with IllegalArgumentException at set time. The other setters take any value
     * without checking it.
     */
    public static class Builder {

        public Context context;
        public boolean debug = false;
        public boolean userProt = false;
        public String  did;
        public String  ua;
        public String  adFlow;
        public String  appid;
        public String  suv;
        public int     channelSourceId;
        public String  oaid;

        public Builder setSuv(String suv) {
            this.suv = suv;
            return this;
        }

        public Builder setUserAgent(String ua) {
            return this;
        }

        public Builder setContext(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context is null!!");
            }
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUa(String ua) {
            this.ua = ua;
            return this;
        }

        public Builder setDid(String did) {
            if (TextUtils.isEmpty(did)) {
                throw new IllegalArgumentException("did is empty!!");
            }
            this.did = did;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setAdFlow(String adFlow) {
            if (TextUtils.isEmpty(adFlow)) {
                throw new IllegalArgumentException("adFlow is empty!!");
            }
            this.adFlow = adFlow;
            return this;
        }

        public Builder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setUserProtEnable(boolean userProt) {
            Logger2.info(TAG, "setUserProtEnable:" + userProt);
            this.userProt = userProt;
            return this;
        }

        public Builder setChannelSourceId(int channelSourceId) {
            this.channelSourceId = channelSourceId;
            return this;
        }

        /**
         * Returns nothing; the result is stored in SohuAdConfig.getInstance(). Each call runs init
         * again, and init's guard decides how much of it takes effect.
         */
        public void build() {
            SohuAdConfig.getInstance().init(this);
        }
    }

    private void init(final Builder builder) {
        Logger2.info(TAG, "SohuAdConfig init");

        if (Logger2.debugEnabled) {
            Logger2.info(TAG, "init builder" + builder);
        }

        // This guard matters only when setContext was never called, because the setter already
        // rejects null. In that case init logs an error and does nothing else.
        if (builder.context == null) {
            Log.e(TAG, "builder.context == null, sdk init failed, return");
            return;
        }
        // Only the application context is kept, so the singleton and every module it feeds never
        // hold on to an Activity.
        final Context context = builder.context.getApplicationContext();

        // 只有用户同意以后，才能进行第三方sdk的初始化
        if (builder.userProt == true) {

            // This block runs before the isInit guard, so every build with consent repeats the
            // third-party SDK setup. Each SDK init has its own try, so a Throwable from one
            // neither skips the other nor aborts init.
            Logger2.info(TAG, "builder.userProt == true,init third ad sdk!");
            userProt = true;
            try {
                // 头条sdk初始化
                ToutiaoConfig.init(context);
            } catch (Throwable e) {
                Logger2.error(TAG, "ToutiaoConfig.init error catch Exception");
                Logger2.error(e);
            }

            try {
                // sigmob sdk初始化
                SigmobInitializer.init(context);
            } catch (Throwable e) {
                Logger2.error(TAG, "Sigmobinit.init error catch Exception");
                Logger2.error(e);
            }
        } else {
            Logger2.info(TAG, "userProt == false,do not init third ad sdk!");
        }

        // 如非必要，不要进行重复初始化
        if (isInit) {
            // Later builds stop here, so their builder values are ignored except for the consent
            // block above.
            return;
        }

        this.did = builder.did;
        // The SDK version is fixed in code, not taken from the builder.
        this.sdkVersion = "2.2.00";

        debug = builder.debug;
        adFlow = builder.adFlow;
        appid = builder.appid;
        userProt = builder.userProt;
        Logger2.info(TAG, "builder.userProt=" + builder.userProt);

        isInit = true;
        this.ua = builder.ua;
        this.channelSourceId = builder.channelSourceId;
        this.suv = builder.suv;
        this.oaid = builder.oaid;

        final Context applicationContext = context.getApplicationContext();
        // Logging is configured before the module setup below, so its messages follow the chosen
        // debug state.
        setDebugLogStatus(context, debug);

        // OaidStore is initialised before the builder's oaid is stored into it.
        OaidStore.init(context);
        OaidStore.setOaid(oaid);
        ProcessUtil2.init(context);
        Utils.init(context);
        AdConfigPrefs.setContext(context);
        SwitchPreferences.setContext(context);
        // DeviceInfo gets its context before getUserAgent reads from it two lines below. The
        // resulting AdConfig.userAgent is later passed to ExposeTracker by the report task.
        DeviceInfo.setContext(context);
        ad.utils.DeviceInfo.setAppContext(context);
        AdConfig.userAgent = DeviceInfo.getUserAgent();
        ContextProvider.getInstance().setContext(applicationContext);

        ScreenUtils.setAppContext(context);
        ViewUtils.initScreenInfo(context);

        SohuAdSdkFactory.getInstance().init(context);

        CacheDirs.setContext(context);
        AnalyticsTracker.init(context);
        //cache初始化
        CacheUtils.setContext(context);
        PreDownloadUtils.initWhiteList(context, true);
        CommonSdk.initSdk(context);
        AppReceiverManager.getInstance().init2(context);

        // The rest of the setup is posted to AdRequestDispatcher. Inside it, DspProvider.setup
        // runs before initAllDsp, and only after both is each TaskExecutor job submitted.
        AdRequestDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DspProvider.setup(context);
                DspProvider.initAllDsp(context);

                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info("SohuAdConfig execute init lac");
                        try {
                            // The switch value arrives through the listener, and cache holders are
                            // built only when cacheEnable is true. A Throwable thrown while
                            // starting the batch is logged and dropped, and the report job runs as
                            // its own task either way.
                            PreDownloadUtils.getGundamBatch(context, new DspProvider.OnSwitchGotListener() {
                                @Override
                                public void onSwitchGot(boolean cacheEnable) {
                                    if (Logger2.debugEnabled) {
                                        Logger2.info("onSwitchGot = cacheEnable" + cacheEnable);
                                    }
                                    if (cacheEnable) {
                                        PreDownloadUtils.initCacheHolders(context);
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            Logger2.info(TAG, "PreDownloadUtils.initCacheHolders(context)  error");
                        }
                    }
                });

                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info("SohuAdConfig execute init report module");
                        // SdkInitializer runs first. ExposeTracker then gets init, the shared user
                        // agent and start, in that order.
                        SdkInitializer.init(context);

                        ExposeTracker.getInstance().init(context);
                        ExposeTracker.getInstance().setUserAgent(AdConfig.userAgent);
                        ExposeTracker.getInstance().start();
                    }
                });
            }
        });
    }

    /**
     * A file named debug9.txt in the external cache dir turns on Logger2, ExposeTracker debug and
     * DebugFlags whatever debug says. Without the file, all three follow debug. For example, debug
     * false with the file present still enables full logging.
     */
    public static void setDebugLogStatus(Context context, boolean debug) {
        File externalCacheDir = context.getExternalCacheDir();
        //如果需要打印所有级别的log，需要在外部缓存目录下新建一个debug9.txt
        //用于调试SDK
        File file = new File(externalCacheDir, "debug9.txt");
        if (file.exists()) {
            Logger2.setEnabled(true);
            Logger2.warn(TAG, "debug9.txt exists, debug = " + debug);
            ExposeTracker.getInstance().setDebug(true);
            DebugFlags.enabled = true;
        } else {
            Logger2.setEnabled(debug);
            if (debug) {
                Logger2.warn(TAG, "debug9.txt NOT exists, debug = " + debug);
            }
            ExposeTracker.getInstance().setDebug(debug);
            DebugFlags.enabled = debug;
        }
    }


    /**
     * Like the other string getters, this maps null or empty to "", so callers never get null. An
     * appid that was never set also comes back as "".
     */
    public String getAdFlow() {
        return TextUtils.isEmpty(adFlow) ? "" : adFlow;
    }

    public String getAppid() {
        return TextUtils.isEmpty(appid) ? "" : appid;
    }

    public int getChannelSourceId() {
        return channelSourceId;
    }

    public String getDid() {
        return TextUtils.isEmpty(did) ? "" : did;
    }

    public String getSdkVersion() {
        return TextUtils.isEmpty(sdkVersion) ? "" : sdkVersion;

    }

    public String getSerVersion() {
        return TextUtils.isEmpty(serVersion) ? "" : serVersion;
    }

    public String getSuv() {
        // The raw value, which may be null, is logged only when debug logging is on.
        if (Logger2.debugEnabled) {
            Logger2.info(TAG, "" + suv);
        }
        return TextUtils.isEmpty(suv) ? "" : suv;
    }

    public String getUa() {
        if (Logger2.debugEnabled) {
            Logger2.info(TAG, "" + ua);
        }
        return TextUtils.isEmpty(ua) ? "" : ua;
    }

    public boolean isUserProtEnable() {
        return userProt;
    }

    /**
     * Only OaidStore is updated. The oaid field keeps the value that init copied from the builder.
     */
    public void setOAID(String mOaID) {
        OaidStore.setOaid(mOaID);
    }

}
