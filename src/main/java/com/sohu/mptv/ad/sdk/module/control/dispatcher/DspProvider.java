/*
 * Fetches a set of boolean ad switches from a remote endpoint, stores them in the private
 * preference file tv_swt_d, and exposes them through static getters; three of them also gate ad
 * sources that are loaded by reflection. update posts the device parameters from getParams through
 * getInputStreamPost on a TaskExecutor thread, reads the body with readInputSream, and passes the
 * parsed JSON to parseSwitch. updateBatch skips the network and parses a JSON object it is given.
 * parseSwitch writes each switch it reads, notifies the OnSwitchGotListener, copies three switches
 * into the Dsp enum's avaliable flags, tells the registered DspUpdate, and then runs initAllDsp.
 * setup restores those three flags from preferences without a request, and resetAll clears them
 * along with a subset of stored keys.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import com.sohu.mptv.ad.sdk.module.control.Const;

import app.ad.util.DeviceInfo;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtils;
import app.ad.util.HttpRequestUtils;
import app.ad.util.Logger2;
import app.ad.util.TaskExecutor;
import app.config.AdConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DspProvider {
    public static final String TAG = "SOHUSDK:CACHE" + DspProvider.class.getSimpleName();
    /**
     * Bound to the main looper, so Dsp.init runs each config's init on the UI thread whatever
     * thread calls it.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    //====switch proto key====
    public static final String PROTO_KEY_SWITCH_TOUTIAO_BANNER = "ttban_news";
    public static final String PROTO_KEY_SWITCH_TOUTIAO_FEED = "ttfed_news";
    public static final String PROTO_KEY_SWITCH_BAIDU_FEED = "bdfed_news";
    public static final String PROTO_KEY_SWITCH_TOUTIAO_OPEN = "ttopen_news";
    public static final String PROTO_KEY_SWITCH_UNION_DROP = "open_drop_union_news";
    public static final String PROTO_KEY_SWITCH_IDEA_URL = "idea_url_news";
    public static final String PROTO_KEY_SWITCH_BAIDU_DOWNLOAD = "baidu_download_news";
    public static final String PROTO_KEY_SWITCH_TVAD_CACHE_NEWS_ENABLE = "tvad_cache_news_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_BAIDU_PASSPARAMS_NEWS_ENABLE = "tvad_bd_passparams_news_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_FULL_CLICK_ENABLE = "tvad_open_full_click_news_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_CHANNELSOURCE_NEWS_ENABLE = "tvad_channelsource_news_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_BLACK_LIST_ANDROID_ENABLE = "tvad_black_list_android_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_GUNDAM_BATCH_ENABLE = "tvad_gundam_batch_android_enable";
    public static final String PROTO_KEY_SWITCH_TOUTIAO_REWARD_VIDEO_ENABLE = "tvad_tt_rewarded_video_android_enable";
    public static final String PROTO_KEY_SWITCH_HAIXING_REWARD_VIDEO_ENABLE  = "tvad_hx_rewarded_video_android_enable";
    /**
     * parseSwitch stores the value of this field under SP_KEY_SWITCH_SIGMOB_REWARD_VIDEO, and
     * isSigmobRewardVideoEnable reads it back from there.
     */
    public static final String PROTO_KEY_SWITCH_SIGMOB_REWARD_SPLASH_ENABLE = "tvad_sigmob_rewarded_video_android_enable";
    public static final String PROTO_KEY_SWITCH_TOUTIAO_REWARD_SPLASH_ENABLE = "tvad_tt_rewarded_splash_android_enable";
    /**
     * This key and the next four are also used as preference key names, by isHXSdkEnable,
     * isTtSdkEnable and the three Kuaishou getters. Renaming one of them changes both the JSON
     * field that is read and the entry that is stored.
     */
    public static final String PROTO_KEY_SWITCH_HXSDK_ENABLE = "HXsdk_init_enable_android";
    public static final String PROTO_KEY_SWITCH_TTSDK_ENABLE = "tvad_tt_sdk_all_android_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_KUAISHOU_SDKINIT_ENABLE = "tvad_kuaishou_sdkinit_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_KUAISHOU_REWARDVIDEO_ENABLE = "tvad_kuaishou_rewardvideo_enable";
    public static final String PROTO_KEY_SWITCH_TVAD_KUAISHOU_SPLASH_ENABLE = "tvad_kuaishou_splash_enable";

    //====switch sharedpreferences====
    public static final String SP_FILE_SWITCH = "tv_swt_d";
    public static final String SP_KEY_SWITCH_TOUTIAO_BANNER = "k_tt_ban";
    public static final String SP_KEY_SWITCH_TOUTIAO_FEED = "k_tt_fed";
    public static final String SP_KEY_SWITCH_BAIDU_FEED = "k_bd_fed";
    public static final String SP_KEY_SWITCH_TOUTIAO_OPEN = "k_tt_open";
    public static final String SP_KEY_SWITCH_SOHU_UNION_DROP = "k_sh_union_drop";
    public static final String SP_KEY_SWITCH_IDEA_URL = "k_idea_url";
    public static final String SP_KEY_SWITCH_BAIDU_DOWNLOAD = "k_baidu_download";
    public static final String SP_KEY_SWITCH_TVAD_CACHE_NEWS_ENABLE = "k_tvad_cache_news_enable";
    public static final String SP_KEY_SWITCH_TVAD_BAIDU_PASSPARAMS_NEWS_ENABLE = "k_tvad_bd_passparams_news_enable";
    public static final String SP_KEY_SWITCH_TVAD_FULL_CLICK_ENABLE = "k_open_full_click_news_enable";
    public static final String SP_KEY_SWITCH_TVAD_CHANNELSOURCE_NEWS_ENABLE = "k_tvad_channelsource_news_enable";
    public static final String SP_KEY_SWITCH_TVAD_BLACK_LIST_ANDROID_ENABLE = "k_tvad_black_list_android_enable";
    public static final String SP_KEY_SWITCH_TVAD_GUNDAM_BATCH_ENABLE = "k_tvad_gundam_batch_enable";
    public static final String SP_KEY_SWITCH_TOUTIAO_REWARD_VIDEO = "k_toutiao_reward_video";
    public static final String SP_KEY_SWITCH_HAIXING_REWARD_VIDEO = "k_haixing_reward_video";
    public static final String SP_KEY_SWITCH_SIGMOB_REWARD_VIDEO = "k_sigmob_reward_video";
    public static final String SP_KEY_SWITCH_TOUTIAO_REWARD_VIDEO_SPLASH = "k_reward_video_splash";
    /**
     * parseSwitch also uses this string as the JSON field name, reading it with an explicit false
     * default, so the JSON field and the preference entry share one name.
     */
    public static final String SP_KEY_SWITCH_TVAD_ALIBABA_MARK_ENABLE = "tvad_alibaba_mark_enable";


    /**
     * Each constant pairs a DspName with two fully qualified class names. The config class has a
     * static init(Context) that is called reflectively, and the request class is instantiated
     * reflectively as an IDspBannerRequest. A class that cannot be loaded is caught and logged
     * instead of failing.
     */
    public enum Dsp {
        TouTiaoBanner(DspName.TOUTIAO_BANNER, "com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig", "com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoBannerAdRequest"),
        /**
         * Shares ToutiaoConfig with TouTiaoBanner, so when both flags are true, initAllDsp posts
         * the same static init twice.
         */
        TouTiaoFeed(DspName.TOUTIAO_FEED, "com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig", "com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoFeedAdRequest"),
        BaiDuFeed(DspName.BAIDU, "com.sohu.mptv.ad.sdk.module.baidu.BaiduConfig", "com.sohu.mptv.ad.sdk.module.baidu.net.BaiduAdRequest"),;

        public final DspName dspName;
        public final String config;
        public final String request;
        /**
         * Written by parseSwitch on the TaskExecutor thread and by setup and resetAll; read by
         * newBannerRequest and init on any thread. It stays false until setup or parseSwitch sets
         * it.
         */
        public volatile boolean avaliable;

        Dsp(DspName dspName, String config, String request) {
            this.dspName = dspName;
            this.config = config;
            this.request = request;
        }

        /**
         * When avaliable is true, this returns a new instance built with the request class's
         * no-arg constructor. If the flag is false, the class is missing, construction fails or
         * the cast fails, the Throwable is logged and the shared NullDspBannerRequest instance is
         * returned.
         */
        public IDspBannerRequest newBannerRequest() {
            Logger2.debug(TAG, dspName + " is available ? " + avaliable);
            if (avaliable) {
                Logger2.debug(TAG, dspName + ":newBannerRequest:try dsp");
                try {
                    return (IDspBannerRequest) Class.forName(request).newInstance();
                } catch (Throwable t) {
                    Logger2.debug(TAG, t.toString());
                }
            }
            Logger2.debug(TAG, dspName + ":newBannerRequest:use fallback");
            return NullDspBannerRequest.getInstance();
        }

        /**
         * Does nothing when avaliable is false. Otherwise it looks up a static init(Context)
         * declared on the config class right away, then posts the call to the main thread. Lookup
         * errors are caught here and call errors inside the Runnable; both are only logged.
         */
        public void init(final Context context) {
            // The application context is captured so the posted Runnable holds no reference to
            // whatever context the caller passed.
            final Context appContext = context.getApplicationContext();
            Logger2.debug(TAG, dspName + ":init");
            if (avaliable) {
                Logger2.debug(TAG, dspName + ":init:init dsp");
                try {
                    final Method method = Class.forName(config).getDeclaredMethod("init", Context.class);
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The null receiver means init must be static; an instance method
                                // would throw NullPointerException, which is caught and logged
                                // below.
                                method.invoke(null, appContext);
                            } catch (Throwable t) {
                                Logger2.debug(TAG, t.toString());
                            }
                        }
                    });
                } catch (Throwable t) {
                    Logger2.debug(TAG, t.toString());
                }
            }
        }
    }

    /**
     * Optional hook set through setDspUpdate. When it is null, setup, resetAll, parseSwitch and
     * initAllDsp skip notifying it.
     */
    public static DspUpdate mDspUpdate = null;

    public interface DspUpdate {

        /**
         * setup and parseSwitch always pass the flags in the order TouTiaoBanner, TouTiaoFeed,
         * BaiDuFeed, matching the three Dsp constants.
         */
        void update(boolean bdBanner, boolean bdFeed, boolean bdBaidu);

        void init(Context context);

        void resetAll();
    }


    /**
     * Runs only when SohuAdConfig reports isUserProtEnable as true; otherwise neither the Dsp
     * constants nor the hook are initialised. Each Dsp.init checks its own flag, so calling this
     * before setup or parseSwitch initialises nothing in the enum.
     */
    public static void initAllDsp(Context context) {
        if (SohuAdConfig.getInstance().isUserProtEnable()) {
            Dsp.TouTiaoBanner.init(context);
            Dsp.TouTiaoFeed.init(context);
            Dsp.BaiDuFeed.init(context);
            if (mDspUpdate != null) {
                mDspUpdate.init(context);
            }
        }
    }

    /**
     * Restores the three in-memory flags from preferences with a default of false, so on first run
     * or after resetAll all three are false. It sets the flags and notifies the hook but does not
     * call initAllDsp.
     */
    public static void setup(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        Dsp.TouTiaoBanner.avaliable = sp.getBoolean(SP_KEY_SWITCH_TOUTIAO_BANNER, false);
        Dsp.TouTiaoFeed.avaliable = sp.getBoolean(SP_KEY_SWITCH_TOUTIAO_FEED, false);
        Dsp.BaiDuFeed.avaliable = sp.getBoolean(SP_KEY_SWITCH_BAIDU_FEED, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "TouTiaoBanner.avaliable:" + Dsp.TouTiaoBanner.avaliable
                    + ", TouTiaoFeed.avaliable: " + Dsp.TouTiaoFeed.avaliable
                    + ", BaiDuFeed.avaliable: " + Dsp.BaiDuFeed.avaliable);
        }
        if (mDspUpdate != null) {
            mDspUpdate.update(Dsp.TouTiaoBanner.avaliable, Dsp.TouTiaoFeed.avaliable, Dsp.BaiDuFeed.avaliable);
        }
    }

    /**
     * 清理 dsp
     *
     * @param context
     */
    public static void resetAll(Context context) {
        Logger2.debug(TAG, "resetAll");
        // Flags and the hook are cleared even when context is null; update and updateBatch call it
        // that way for a null context, which leaves the stored preferences untouched.
        Dsp.TouTiaoFeed.avaliable = false;
        Dsp.TouTiaoBanner.avaliable = false;
        Dsp.BaiDuFeed.avaliable = false;
        if (mDspUpdate != null) {
            mDspUpdate.resetAll();
        }
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Only these ten keys are removed. The others that parseSwitch writes, such as black
            // list, gundam batch, reward video, full click, Kuaishou and Alibaba, keep their last
            // stored values, so their getters still return them after a reset.
            editor.remove(SP_KEY_SWITCH_TOUTIAO_BANNER);
            editor.remove(SP_KEY_SWITCH_TOUTIAO_FEED);
            editor.remove(SP_KEY_SWITCH_BAIDU_FEED);
            editor.remove(SP_KEY_SWITCH_TOUTIAO_OPEN);
            editor.remove(SP_KEY_SWITCH_SOHU_UNION_DROP);
            editor.remove(SP_KEY_SWITCH_IDEA_URL);
            editor.remove(SP_KEY_SWITCH_BAIDU_DOWNLOAD);
            editor.remove(SP_KEY_SWITCH_TVAD_CACHE_NEWS_ENABLE);
            editor.remove(SP_KEY_SWITCH_TVAD_BAIDU_PASSPARAMS_NEWS_ENABLE);
            editor.remove(SP_KEY_SWITCH_TVAD_CHANNELSOURCE_NEWS_ENABLE);
            // commit writes synchronously on the calling thread, which in update's error path is
            // the TaskExecutor thread, before the listener is told the cache switch.
            editor.commit();
        }

    }

    /**
     * Like every getter below, this opens the switch file and returns the stored boolean, or false
     * when the key is absent, for example before the first successful parseSwitch or after
     * resetAll removed it.
     */
    public static boolean isSohuUnionDrop(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_SOHU_UNION_DROP, false);
        Logger2.debug(TAG, "isSohuUnionDrop() = " + ret);
        return ret;
    }

    /**
     * Backed by the ttopen_news field of the last parsed response.
     */
    public static boolean isToutiaoOpenEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TOUTIAO_OPEN, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isToutiaoOpenEnable() = " + ret);
        }
        return ret;
    }

    public static boolean isToutiaoFeedEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TOUTIAO_FEED, false);
        Logger2.debug(TAG, "isToutiaoFeedEnable() = " + ret);
        return ret;
    }

    /**
     * Backed by tvad_channelsource_news_enable; resetAll removes this key, so it reads false after
     * a reset.
     */
    public static boolean isOpenPassChannelSource(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TVAD_CHANNELSOURCE_NEWS_ENABLE, false);
        Logger2.debug(TAG, "isOpenPassChannelSource() = " + ret);
        return ret;
    }

    /**
     * Backed by tvad_black_list_android_enable; resetAll does not remove this key.
     */
    public static boolean isBlackListEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TVAD_BLACK_LIST_ANDROID_ENABLE, false);
        Logger2.debug(TAG, "isBlackListEnable() = " + ret);
        return ret;
    }

    public static boolean isBaiduFeedEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_BAIDU_FEED, false);
        Logger2.debug(TAG, "isBaiduFeedEnable() = " + ret);
        return ret;
    }

    public static boolean isBaiduDownloadEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_BAIDU_DOWNLOAD, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isBaiduDownloadEnable() = " + ret);
        }
        return ret;
    }

    /**
     * update's listener path relies on this getter: after a timeout it reports the stored value,
     * and after another failure it reports false because resetAll has just removed the key.
     */
    public static boolean isCacheEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TVAD_CACHE_NEWS_ENABLE, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isCacheEnable() = " + ret);
        }
        return ret;
    }

    public static boolean isOpenPassParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TVAD_BAIDU_PASSPARAMS_NEWS_ENABLE, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isOpenPassParams() = " + ret);
        }
        return ret;
    }

    public static boolean isIdeaUrlEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_IDEA_URL, false);
        Logger2.debug(TAG, "isIdeaUrlEnable() = " + ret);
        return ret;
    }

    /**
     * Logs under two tags; its key is never removed by resetAll.
     */
    public static boolean isFullClickEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TVAD_FULL_CLICK_ENABLE, false);
        Logger2.debug("CHECKX", "is full click enable" + ret);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isfullclickenable() = " + ret);
        }
        return ret;
    }

    /**
     * Same pattern as the other getters but without logging.
     */
    public static boolean isGundamBatchEnable(Context context) {

        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TVAD_GUNDAM_BATCH_ENABLE, false);
        return ret;
    }

    public static boolean isToutiaoRewardVideoEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TOUTIAO_REWARD_VIDEO, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isToutiaoRewardVideoEnable() = " + ret);
        }
        return ret;
    }

    public static boolean isHaixingRewardVideoEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_HAIXING_REWARD_VIDEO, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isHaixingRewardVideoEnable() = " + ret);
        }
        return ret;
    }

    /**
     * Reads under the JSON field name itself, because parseSwitch stores this switch under that
     * same string.
     */
    public static boolean isHXSdkEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(PROTO_KEY_SWITCH_HXSDK_ENABLE, false);
        Logger2.debug(TAG, "isHXSdkEnable = " + ret);
        return ret;
    }

    /**
     * Stored and read under the JSON field name, like the other Kuaishou switches.
     */
    public static boolean isKuaishouSdkInitEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_SDKINIT_ENABLE, false);
        Logger2.debug(TAG, "isKuaishouSdkInitEnable = " + ret);
        return ret;
    }
    public static boolean isKuaishouRewardVideoEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_REWARDVIDEO_ENABLE, false);
        Logger2.debug(TAG, "isKuaishouRewardVideoEnable = " + ret);
        return ret;
    }
    public static boolean isKuaishouSplashEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_SPLASH_ENABLE, false);
        Logger2.debug(TAG, "isKuaishouSplashEnable = " + ret);
        return ret;
    }

    /**
     * Stored and read under the JSON field name tvad_tt_sdk_all_android_enable.
     */
    public static boolean isTtSdkEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(PROTO_KEY_SWITCH_TTSDK_ENABLE, false);
        Logger2.debug(TAG, "isTtSdkEnable = " + ret);
        return ret;
    }


    public static boolean isToutiaoRewardSplashEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TOUTIAO_REWARD_VIDEO_SPLASH, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "isToutiaoRewardSplashEnable() = " + ret);
        }
        return ret;
    }

    /**
     * The JSON field, the preference key and this read all use tvad_alibaba_mark_enable.
     */
    public static boolean isAlibabaMarkEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_TVAD_ALIBABA_MARK_ENABLE, false);
        Logger2.debug(TAG, "isAlibabaMarkEnable() = " + ret);
        return ret;
    }

    /**
     * The stored value comes from the JSON field named by
     * PROTO_KEY_SWITCH_SIGMOB_REWARD_SPLASH_ENABLE.
     */
    public static boolean isSigmobRewardVideoEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        boolean ret = sp.getBoolean(SP_KEY_SWITCH_SIGMOB_REWARD_VIDEO, false);
        if (Logger2.isDebug) {
            Logger2.debug(TAG, "is Sigmob RewardVideoEnable() = " + ret);
        }
        return ret;
    }

    /**
     * Starts the request with no listener, so nothing reports when it finishes or fails.
     */
    public static void update(final Context context) {
        update(context, null);
    }
    /**
     * Parses a switch object the caller already has, on the calling thread, with no network. A
     * null context only clears the in-memory flags. A null jsonObject fails with a
     * NullPointerException inside parseSwitch.
     */
    public static void updateBatch(final Context context, JSONObject jsonObject, final OnSwitchGotListener listener) throws Exception{
        if (context == null) {
            resetAll(null);
            return;
        }

        final Context appContext = context.getApplicationContext();

        if (listener != null) {
            Logger2.info(TAG, "=================start request switch===========");
        }
        parseSwitch(context,jsonObject,listener);
    }
    /**
     * Needs a non-null result. It runs on whatever thread calls it (the TaskExecutor thread when
     * reached from update), so the listener, the DspUpdate hook and initAllDsp run there too.
     */
    public static void parseSwitch(Context appContext ,JSONObject result,final OnSwitchGotListener listener)
    {
        // optBoolean gives false for a missing field or a value that is neither a boolean nor the
        // string "true"/"false". For example, {"ttban_news":true,"bdfed_news":"true"} yields
        // bdBanner and bdBaidu true and every other switch false, and false is then stored, so an
        // omitted switch turns off.
        boolean bdBanner = result.optBoolean(PROTO_KEY_SWITCH_TOUTIAO_BANNER);
        boolean bdFeed = result.optBoolean(PROTO_KEY_SWITCH_TOUTIAO_FEED);
        boolean bdBaidu = result.optBoolean(PROTO_KEY_SWITCH_BAIDU_FEED);
        boolean bdToutiaoOpen = result.optBoolean(PROTO_KEY_SWITCH_TOUTIAO_OPEN);
        boolean sohuUnionDrop = result.optBoolean(PROTO_KEY_SWITCH_UNION_DROP);
        boolean ideaUrl = result.optBoolean(PROTO_KEY_SWITCH_IDEA_URL);
        boolean baiduDownload = result.optBoolean(PROTO_KEY_SWITCH_BAIDU_DOWNLOAD);
        boolean cacheEnable = result.optBoolean(PROTO_KEY_SWITCH_TVAD_CACHE_NEWS_ENABLE);
        boolean passParams = result.optBoolean(PROTO_KEY_SWITCH_TVAD_BAIDU_PASSPARAMS_NEWS_ENABLE);
        boolean passSource = result.optBoolean(PROTO_KEY_SWITCH_TVAD_CHANNELSOURCE_NEWS_ENABLE);


        boolean passWordBlackList = result.optBoolean(PROTO_KEY_SWITCH_TVAD_BLACK_LIST_ANDROID_ENABLE);
        boolean gundamBatch = result.optBoolean(PROTO_KEY_SWITCH_TVAD_GUNDAM_BATCH_ENABLE);
        boolean toutiaoRewardVideo = result.optBoolean(PROTO_KEY_SWITCH_TOUTIAO_REWARD_VIDEO_ENABLE);
        boolean haixingRewardVideo =  result.optBoolean(PROTO_KEY_SWITCH_HAIXING_REWARD_VIDEO_ENABLE);
        boolean sigmobRewardVideo = result.optBoolean(PROTO_KEY_SWITCH_SIGMOB_REWARD_SPLASH_ENABLE);
        boolean fullClickEnable = result.optBoolean(PROTO_KEY_SWITCH_TVAD_FULL_CLICK_ENABLE);
        boolean toutiaoRewardSplash = result.optBoolean(PROTO_KEY_SWITCH_TOUTIAO_REWARD_SPLASH_ENABLE);
        boolean hxsdkEnable = result.optBoolean(PROTO_KEY_SWITCH_HXSDK_ENABLE);
        boolean ttsdkEnable = result.optBoolean(PROTO_KEY_SWITCH_TTSDK_ENABLE);
        boolean alibabaMarkEnable = result.optBoolean(SP_KEY_SWITCH_TVAD_ALIBABA_MARK_ENABLE,false);

        boolean kuaishouSdkInitEnable = result.optBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_SDKINIT_ENABLE);
        boolean kuaishouRewardVideoEnable = result.optBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_REWARDVIDEO_ENABLE);
        boolean kuaishouSplashEnable = result.optBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_SPLASH_ENABLE);

        // All values go into one editor and are committed together, so a getter sees either the
        // whole new set or the previous one.
        SharedPreferences sp = appContext.getSharedPreferences(SP_FILE_SWITCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SP_KEY_SWITCH_TOUTIAO_BANNER, bdBanner);
        editor.putBoolean(SP_KEY_SWITCH_TOUTIAO_FEED, bdFeed);
        editor.putBoolean(SP_KEY_SWITCH_BAIDU_FEED, bdBaidu);
        editor.putBoolean(SP_KEY_SWITCH_TOUTIAO_OPEN, bdToutiaoOpen);
        editor.putBoolean(SP_KEY_SWITCH_SOHU_UNION_DROP, sohuUnionDrop);
        editor.putBoolean(SP_KEY_SWITCH_IDEA_URL, ideaUrl);
        editor.putBoolean(SP_KEY_SWITCH_BAIDU_DOWNLOAD, baiduDownload);
        editor.putBoolean(SP_KEY_SWITCH_TVAD_CACHE_NEWS_ENABLE, cacheEnable);
        editor.putBoolean(SP_KEY_SWITCH_TVAD_BAIDU_PASSPARAMS_NEWS_ENABLE, passParams);
        editor.putBoolean(SP_KEY_SWITCH_TVAD_CHANNELSOURCE_NEWS_ENABLE, passSource);

        editor.putBoolean(SP_KEY_SWITCH_TVAD_BLACK_LIST_ANDROID_ENABLE, passWordBlackList);
        editor.putBoolean(SP_KEY_SWITCH_TVAD_GUNDAM_BATCH_ENABLE, gundamBatch);
        editor.putBoolean(SP_KEY_SWITCH_TOUTIAO_REWARD_VIDEO, toutiaoRewardVideo);
        editor.putBoolean(SP_KEY_SWITCH_HAIXING_REWARD_VIDEO, haixingRewardVideo);
        editor.putBoolean(SP_KEY_SWITCH_SIGMOB_REWARD_VIDEO, sigmobRewardVideo);
        editor.putBoolean(SP_KEY_SWITCH_TVAD_FULL_CLICK_ENABLE, fullClickEnable);
        editor.putBoolean(SP_KEY_SWITCH_TOUTIAO_REWARD_VIDEO_SPLASH ,toutiaoRewardSplash);
        editor.putBoolean(PROTO_KEY_SWITCH_HXSDK_ENABLE ,hxsdkEnable);
        editor.putBoolean(PROTO_KEY_SWITCH_TTSDK_ENABLE ,ttsdkEnable);
        editor.putBoolean(SP_KEY_SWITCH_TVAD_ALIBABA_MARK_ENABLE,alibabaMarkEnable);

        editor.putBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_REWARDVIDEO_ENABLE,kuaishouRewardVideoEnable);
        editor.putBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_SDKINIT_ENABLE,kuaishouSdkInitEnable);
        editor.putBoolean(PROTO_KEY_SWITCH_TVAD_KUAISHOU_SPLASH_ENABLE,kuaishouSplashEnable);

        editor.commit();

        // The listener runs after commit, so isCacheEnable already returns the new value. It runs
        // before the Dsp flags below change, so at that moment avaliable still holds the previous
        // state.
        if (listener != null) {
            Logger2.info(TAG, "request switch SUCCESS cacheEnable = " + cacheEnable);
            listener.onSwitchGot(cacheEnable);
        }

        // The flags are set before initAllDsp because each Dsp.init checks them. Since this runs
        // on every parse, a source that stays available has its config init posted again each
        // time.
        Dsp.TouTiaoBanner.avaliable = bdBanner;
        Dsp.TouTiaoFeed.avaliable = bdFeed;
        Dsp.BaiDuFeed.avaliable = bdBaidu;
        if (mDspUpdate != null) {
            mDspUpdate.update(bdBanner, bdFeed, bdBaidu);
        }
        initAllDsp(appContext);
    }
    /**
     * A null context resets only the in-memory state and returns without sending a request.
     */
    public static void update(final Context context, final OnSwitchGotListener listener) {
        if (context == null) {
            resetAll(null);
            return;
        }

        //防止 context null
        final Context appContext = context.getApplicationContext();

        // The request runs off the caller's thread and every outcome is reported through the
        // listener, if there is one, so the switches are not yet updated when this method returns.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        Logger2.info(TAG, "=================start request switch===========");
                    }
                    // An empty switchUrl or a non-2xx status makes getInputStreamPost return null;
                    // readInputSream then returns null, and new String(null) throws a
                    // NullPointerException that lands in the generic catch below. The body is
                    // decoded with the platform default charset, which is UTF-8 on Android.
                    String resultString = new String(readInputSream(getInputStreamPost(AdConfig.switchUrl,getParams())));
                    Logger2.debug(TAG, "update result:" + resultString);
                    JSONObject result = new JSONObject(resultString);
                    parseSwitch(appContext,result,listener);
                } catch (SocketTimeoutException e) {
                    Logger2.error(TAG, e.toString());
                    if (listener != null) {
                        Logger2.info(TAG, "request swtich TIMOUT USE local data cacheEnable = " + DspProvider.isCacheEnable(appContext));
                        listener.onSwitchGot(DspProvider.isCacheEnable(appContext));
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, e.toString());
                    DspProvider.resetAll(appContext);
                    if (listener != null) {
                        Logger2.info(TAG, "request swtich exception USE local data cacheEnable = " + DspProvider.isCacheEnable(appContext));
                        listener.onSwitchGot(DspProvider.isCacheEnable(appContext));
                    }
                } finally {
                    if (listener != null) {
                        Logger2.info(TAG, "=================request switch end===========");
                    }
                }
            }
        });
    }
    /**
     * Copies the stream into memory in chunks of at most 1024 bytes until read returns -1, then
     * closes it. For example, a 2500-byte body might arrive as 1024, 1024 and 452 bytes. A null
     * stream yields null, not an empty array.
     */
    public static byte[] readInputSream(InputStream inStream) throws IOException {
        if (null != inStream) {
            ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
            }
            inStream.close();
            return outSteam.toByteArray();
        } else {
            return null;
        }
    }

    /**
     * Replaces any earlier hook; passing null turns notifications off.
     */
    public static void setDspUpdate(DspUpdate dspUpdate) {
        mDspUpdate = dspUpdate;
    }

    public interface OnSwitchGotListener {

        /**
         * Called from parseSwitch after the switches are stored, or from update's catch blocks
         * with the locally stored value, always on the thread doing the work.
         */
        void onSwitchGot(boolean cacheEnable);
    }
    /**
     * Returns null for an empty URL or for any status outside 200 to 299, for example 404; a 200
     * or 204 returns the response stream, which the caller must read and close. Other I/O errors,
     * including timeouts, propagate as exceptions.
     */
    public static InputStream getInputStreamPost(String netUrl,String content) throws Exception {

        if (TextUtils.isEmpty(netUrl)) {
            Logger2.info(TAG, "getInputStream netUrl is null");
            return null;
        }
        InputStream ids = null;
        // The first replacement drops spaces and the second drops any remaining whitespace such as
        // tabs or newlines, so whitespace anywhere in the URL is removed rather than encoded.
        netUrl = netUrl.replaceAll(" ", "");
        netUrl = netUrl.replaceAll("\\s", "");
        Logger2.info(TAG, "Request Url=" + netUrl);
        HttpURLConnection conn = null;
        URL url = new URL(netUrl);
        conn = (HttpURLConnection) url.openConnection();
        HttpRequestUtils.setUserAgent(conn);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setInstanceFollowRedirects(true);
        // Const.TimeOut bounds both connecting and each read; running out surfaces as
        // SocketTimeoutException, which update handles separately from other errors.
        conn.setConnectTimeout(Const.TimeOut);
        conn.setReadTimeout(Const.TimeOut);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        Logger2.info(TAG, "After response....");
        // Obtaining the output stream opens the connection. An empty content string still sends a
        // POST, just with an empty body.
        OutputStream os = conn.getOutputStream();
        if (!TextUtils.isEmpty(content)) {
            // getBytes uses the platform default charset, UTF-8 on Android, which matches the
            // Charset header.
            os.write((content).getBytes());
            os.flush();
        }
        os.close();
        // Blocks until the status line arrives; an I/O failure here propagates to the caller.
        int statusCode = conn.getResponseCode();
        Logger2.info(TAG, "After response....statusCode = " + statusCode);
        if (statusCode >= 300 || statusCode < 200) {
            return null;
        }

        ids = conn.getInputStream();
        return ids;
    }

    /**
     * Builds the JSON body posted by update. If a put throws JSONException, the remaining fields
     * are skipped, but the fields already added are still serialized and sent.
     */
    public static String getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("androidid", DeviceInfo.getAndroidId());
            params.put("cache_rec_id", DeviceInfo.generateUniqueId());
            params.put("sdkv", "2.2.00");
            params.put("density", String.valueOf(DeviceInfo.getDensity()));
            params.put("displayMetrics", DeviceInfo.getResolution());
            params.put("pn", DeviceInfo.getModel());
            params.put("os", "Android" + android.os.Build.VERSION.RELEASE);
            params.put("osv", String.valueOf(Build.VERSION.SDK_INT));
            params.put("appv", DeviceInfo.getVersionName());
            params.put("cv", DeviceInfo.getVersionName());
            // Seconds since the epoch as a string; integer division truncates, so 12345678 ms
            // becomes "12345".
            params.put("timetag", "" + System.currentTimeMillis() / 1000);
            params.put("resource", "3");
            params.put("manufacturer", android.os.Build.MANUFACTURER);
            params.put("clientType", "4");
            params.put("uv", getUV());
            // The Huawei fields are added only when Build.BRAND equals "huawei" ignoring case, and
            // they use the context from Utils rather than a passed-in one.
            if ("huawei".equalsIgnoreCase(Build.BRAND)) {
                params.put("huawei_store_version", DeviceUtils.getHuaweiMarketVersion(Utils.getApplicationContext()));
                params.put("huawei_hms_version", DeviceUtils.getHmsVersion(Utils.getApplicationContext()));
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        String paramsJson = params.toString();
        Logger2.info(TAG, "DspProvider: getParams = " + paramsJson);
        return paramsJson;
    }

    /**
     * Returns the same value as the androidid field, so uv and androidid are always equal in the
     * request body.
     */
    public static String getUV() {
        return DeviceInfo.getAndroidId();
    }
}
