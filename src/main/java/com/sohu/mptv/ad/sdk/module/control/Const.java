/*
 * Process-wide static configuration for the ad SDK: fixed URLs, intervals and limits, plus mutable
 * fields that other classes read and overwrite at runtime. Two small LRU caches record which open
 * and oad materials are in use, and every accessor for them logs and swallows exceptions instead
 * of throwing.
 */
package com.sohu.mptv.ad.sdk.module.control;

import android.os.Build;
import android.util.LruCache;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Const {


    public static int TimeOut = 4000;
    public static long TimeOutStart;
    public static final String APPID = "";
    public static final String HTTP_PROTOCOL = "http";
    public static final String AD_TEST_URL = "http://10.16.34.186/m";
    //open广告
    public static final String INSTALL_DOWNLOAD = "";
    public static final String DOWNLOADCLICK_URL = "";
    public static final String LAUNCH_DOWNLOAD = "";
    public static final String START_DOWNLOAD = "";
    public static final String PAUSE_DOWNLOAD = "";
    public static final String RESUME_DOWNLOAD = "";
    public static final String SWITCH_URL = "";

    /**
     * Volatile so a write on one thread is seen by readers on other threads; AD_LIVE_URL, partner,
     * the two OAD timestamps and UserAgent follow the same pattern, while the other mutable fields
     * carry no such guarantee.
     */
    public static volatile boolean AllowIndividuation = true;
    public static final String PASSPORT_URL = "";
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final String SDK_VERSION = "2.0.20";

    public static int DEVICETYPE = DEVICE_TYPE_PHONE;
    /**
     * Built once at class load, with the device's Build.MODEL appended as the deviceName query
     * value.
     */
    public static final String preDownload1 = "http://ads.example/predownload1/?deviceName=" + Build.MODEL;
    public static final String preDownload2 = "http://tracker.example/itachi/rec";
    public static final String switchUrl = "http://ads.example/5adop/mo/ss?appname=sohutvmobile&v=1000&p=android";
    public static String preDownloadOpen = "";
    public static volatile String AD_LIVE_URL = "";
    public static volatile String partner = "";


    public static final String AD_REPORT_URL = "";

    // dpm统计相关的配置
    public static final long REPORT_TIME_INTERVAL = 30 * 24 * 60 * 60; // 30天(单位：s)

    // 小屏视频(哪个先加载)
    public static final String VIDEO_FIRST = "";

    //静态qq图片广告优先 True:先加载静态图片广告 False:优先加载视频广告(默认)
    public static final String PICTURE_FIRST = "";

    public static final String COMPANIONADS = "COMPANIONADS";

    public static final String NORMALADS = "NORMALADS";
    public static final String RELATIONALADS = "RELATIONALADS";

    //广告监测相关
    public static String ADPVLOG_TRACKING_URL = "";
    public static String ADAV_TRACKING_URL = "";
    public static String ADPV_TRACKING_URL = "";
    public static String ADCLICK_TRACING_URL = "";


    /**
     * 60,480,000; PAUSE_INTERVAL below holds the same number, which its comment gives in
     * milliseconds.
     */
    public static final long BANNER_INTERVAL = 60480000L;
    /**
     * 30 days in seconds: 30 × 24 × 3600 = 2,592,000, the same value as REPORT_TIME_INTERVAL.
     */
    public static final long OPENIMG_INTERVAL = 30 * 24 * 3600;
    //进入后台的时长阈值（ms）
    public static final long PAUSE_INTERVAL = 60480000L;

    public static final int OAD_PRE_LOAD = 1;
    public static final int OAD_PLAY_LOAD = 2;
    public static final int OAD_NO_LOAD = 0;
    /**
     * 7 days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000, computed as long and then cast;
     * it fits because int tops out at 2,147,483,647.
     */
    public static final int OAD_TIMEOUT = (int) (7 * 24 * 3600L * 1000);
    public static volatile long OAD_START_TIME = 0L;
    public static final String logUrl = "";
    public static volatile long OAD_START_PLAY_TIME = 0L;

    public static String DOWNLOAD_TRACE_URL = "";
    public static String TOUTIAO_TRACKING_URL = "";
    public static String TOUTIAO_REQUEST_URL = "";

    // 图片的url的前缀。用来区分所走的网络请求是图片还是其他的数据。
    public static final String AD_RES__PREFIX_host =
            "";
    // 广告图片以及广告相关的图片
    public static final String AD_SCREEN_URL = "";
    /**
     * Declared above the static block, so the set already exists when that block adds the prefix;
     * Java runs static initializers in source order.
     */
    public static Set<String> AD_RES_LIST = new HashSet<String>();

    // request获取参数
    public static Map<String, String> EXTRA_REQ_PARAMS = new HashMap<String, String>(5);

    static {
        AD_RES_LIST.add(AD_RES__PREFIX_host);
    }

    // oad预下载相关埋点url
    public static String URL_GUNDAM_BATCH = "";
    //广告预下载配置
    public static String URL_SWITCH = "http://tracker.example/gundam/switch";
    //广告黑白名单
    public static String URL_WHITE_LIST = "http://tracker.example/gundam/configdoc";


    /**
     * Holds at most 5 entries, and adding a sixth evicts the least recently used key;
     * oadMaterialInUse allows 10.
     */
    public static LruCache<String, Boolean> openMaterialInUse = new LruCache<>(5);
    public static LruCache<String, Boolean> oadMaterialInUse = new LruCache<>(10);

    //日志
    public static boolean catchLog = false;//日志开关
    public static boolean isForward = false;//是否上报云日志
    public static int OFFLINE_UPLOAD_FRQ = 30 * 1000;//30秒
    public static boolean adClicked = false;

    public static boolean LOCATION_ENABLE = true;

    public static String appListUrl = "";
    public static long RECORD_INTERVAL = 60 * 60 * 60;

    public static boolean isContinuePlay = false;

    public static String sChannelNum = "";
    public static int playingPosition = 0;

    /**
     * A null key makes LruCache throw, which is logged and dropped, so nothing is stored.
     */
    public static void saveOadMaterial(String key, boolean value) {
        try {
            oadMaterialInUse.put(key, value);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    /**
     * After evictAll every lookup returns null until saveOadMaterial runs again.
     */
    public static void clearOadMaterialInUse() {
        try {
            oadMaterialInUse.evictAll();
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    /**
     * Returns null when the key was never saved or has been evicted, and false when the lookup
     * throws (for example on a null key), so callers must treat null as not in use before
     * unboxing.
     */
    public static Boolean isOadMaterialInUse(String key) {
        try {
            return oadMaterialInUse.get(key);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return false;
        }
    }

    public static void saveOpenMaterial(String packageName, boolean value) {
        try {
            openMaterialInUse.put(packageName, value);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    /**
     * Same contract as isOadMaterialInUse: null for an absent or evicted package name, false if
     * the lookup throws.
     */
    public static Boolean isOpenMaterialInUse(String packageName) {
        try {
            return openMaterialInUse.get(packageName);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return false;
        }
    }

    public static void clearOpenMaterialInUse() {
        try {
            openMaterialInUse.evictAll();
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    public static String DOWNLOAD_APPID = "download_appid";
    public static String DOWNLOAD_URL = "download_url";
    public static String DOWNLOAD_SIZE = "size";
    public static String DOWNLOAD_ICON = "icon";
    public static String DOWNLOAD_TITLE = "title";
    public static String DOWNLOAD_TEXT = "text";
    public static String DOWNLOAD_VP = "";

    //是否允许wifi播放  true允许，false不允许
    public static boolean WIFI_AUTOPLAY = true;

    //UA
    public static volatile String UserAgent = "";
    //最大oad可预下载数
    public static int MAX_OAD_PLAY_LOAD_COUNT = 10;
    public static int MAX_MAD_CACHE_COUNT = 10;//妙推文件缓存个数
    /**
     * Unlike the two counts above, this limit is final and cannot be changed at runtime.
     */
    public static final int MAX_OAD_PRE_LOAD_COUNT = 10;
}
