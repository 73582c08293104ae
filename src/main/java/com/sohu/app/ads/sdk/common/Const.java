/*
 * Holds SDK-wide constants and mutable static settings: endpoint strings, event and key names,
 * cache limits, intervals, and runtime flags such as click state, channel source and timing marks.
 * The non-final fields are plain shared state that any caller can overwrite. The volatile ones
 * make writes from one thread visible to others. Class initialization builds one URL from the
 * device model, seeds AD_RES_LIST and copies a flag from DaoSession, so each of these is fixed at
 * first use of Const.
 */
package com.sohu.app.ads.sdk.common;

import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *
 * 常量定义类
 * 
 */

public class Const {
    // SDK版本号
    public static final String SDK_VERSION = "1.0.10-SNAPSHOT";

    public static int DEVICETYPE = 1;
    // 默认级别
    private static final int DEFAULT_LEVEL = 1;

    private static final String PLACEHOLDER_URL = "";
    private static final String PLACEHOLDER_ID = "";

    public static final String logUrl = "";
    /**
     * Concatenated once at class initialization, so the device model is baked into this string for
     * the life of the process.
     */
    public static final String preDownload1="http://ads.example/predownload1/?deviceName="+ Build.MODEL;
    public static final String preDownload2="http://stats.example/service/rec";
    public static String preDownloadOpen="";
    public static final String START_DOWNLOAD="";
    public static final String PAUSE_DOWNLOAD="";
    public static final String RESUME_DOWNLOAD="";
    public static final String INSTALL_DOWNLOAD="";
    public static final String LAUNCH_DOWNLOAD="";
    public static final String AD_SCREEN_URL="";
    public static final String AD_REPORT_URL="";
    public static final String DOWNLOADCLICK_URL="";
    
    /**
     * These tracking URLs are non-final and start empty, so code that reads them sees an empty
     * string until something assigns them.
     */
    public static String DOWNLOAD_TRACE_URL="";
    public static String TOUTIAO_TRACKING_URL="";
    public static String TOUTIAO_REQUEST_URL="";
    public static String ADPVLOG_TRACKING_URL="";
    public static String ADAV_TRACKING_URL="";
    public static String ADPV_TRACKING_URL="";
    public static String ADCLICK_TRACING_URL="";
    
    public static final String APPID="";

    public static String URL_SWITCH = "http://stats.example/gundam/switch";

    public static String URL_WHITE_LIST = "http://stats.example/gundam/configdoc";

    public static final String switchUrl="http://ads.example/5adop/mo/ss?appname=videomobile&v=1000&p=android";//广告开关
    
    // 屏广告列表
    public static Set<String> AD_RES_LIST = new HashSet<String>();

    // 额外请求参数
    public static Map<String, String> EXTRA_REQ_PARAMS = new HashMap<String, String>(5);

    //是否点击开屏广告
    public static boolean adClicked;
    static { 
	  // After class initialization the set holds exactly this one entry. HashSet ignores duplicate
	  // adds.
	  AD_RES_LIST.add("");
    	
    }    
    public static boolean catchLog = false;

    // 定向播放是否后台转发
    public static boolean isForward = false;

    // 离线上传时间间隔
    public static int OFFLINE_UPLOAD_FRQ = 30000;
    //定位是否开启
    public static boolean LOCATION_ENABLE = true;
    public static String appListUrl = "";

    public static long RECORD_INTERVAL = 216000; // 记录时间间隔
    
    /**
     * Volatile guarantees that a write by one thread is seen by later reads on another, but it
     * does not make read-then-write updates atomic.
     */
    public volatile static String UserAgent ="";
    //渠道来源ID
    public volatile static int channelSourceId = 0;
    
    /**
     * The initial value equals CHANNELSOURCE_NORMAL, one of the four accepted source constants
     * declared below.
     */
    public volatile static String channelSource = "channelsource_normal";

    public static final String CHANNELSOURCE_MARKET = "channelsource_market";
    public static final String CHANNELSOURCE_NATURAL = "channelsource_natural";
    public static final String CHANNELSOURCE_NORMAL = "channelsource_normal";
    public static final String CHANNELSOURCE_OPERATE = "channelsource_operate";
    
    /**
     * Both start times are 0 until assigned.
     */
    public volatile static long OAD_START_TIME =0L;
    public volatile static long OAD_START_PLAY_TIME =0L;
    public static final int OAD_NO_LOAD = 0;
    public static final int OAD_PRE_LOAD = 1;
    public static final int OAD_PLAY_LOAD = 2;
    /**
     * 7*24*60*60*1000 = 604,800,000, which still fits in an int.
     */
    public static final int OAD_TIMEOUT = 7*24*60*60*1000;//7天的的动效过期;
    public static final int MAX_OAD_PRE_LOAD_COUNT= 10;
    public static final int MAX_OAD_PLAY_LOAD_COUNT= 10;
    
    
    public static final String OLD_USER_AGENT = "";
    public static boolean isContinuePlay = false;
    
    /**
     * The value is copied when Const is initialized, so later changes to
     * DaoSession.autoRefreshSupported are not reflected here.
     */
    public static boolean isSupportAutoRefresh = DaoSession.autoRefreshSupported;
    
    //定向播放点击获取的channel number
    public static String sChannelNum ="";
    
    //从定向播放切换到频道播放时的播放学号
    public static int playingPosition=0;
    
    /**
     * Cap on cached entries, alongside MAX_OAD_PRE_LOAD_COUNT and MAX_OAD_PLAY_LOAD_COUNT above.
     */
    public static final int MAX_MAD_CACHE_COUNT= 10;
    
    public static final String COMPANIONADS="COMPANIONADS";
    
    public static final String NORMALADS="NORMALADS";
    
    public static final String RELATIONALADS="RELATIONALADS";
    
    public static int TimeOut=4000;

    /**
     * Zero until a start mark is stored, paired with TimeOut.
     */
    public static long TimeOutStart=0l;
    //测试地址
    public static final String AD_TEST_URL="http://10.16.34.186/m";

    //线上地址
    public static final String PASSPORT_URL="";
    
    //渠道号
    public static final String CHANNEL_HUAWEI="6581";
    
    public volatile static String AD_LIVE_URL="";
    
    public static final String VIDEO_FIRST = "";
    public static final String PICTURE_FIRST = "";
    
    //定向播放广告多个跟踪下载，点击
    public static String  DOWNLOAD_APPID = "download_appid";
    public static String  DOWNLOAD_VP ="";
    public static String  DOWNLOAD_URL = "download_url";
    public static String  DOWNLOAD_SIZE = "size";
    public static String  DOWNLOAD_ICON ="icon";
    public static String  DOWNLOAD_TITLE ="title";
    public static String  DOWNLOAD_TEXT ="text";
    
    //banner 广告间隔控制
    public static final   long  BANNER_INTERVAL =7*24*60*60*100;
    //暂停广告间隔控制
    public static final   long  PAUSE_INTERVAL =7*24*60*60*100;
    
    /**
     * Evaluates to 2,592,000, the same value as REPORT_TIME_INTERVAL.
     */
    public static final   long  OPENIMG_INTERVAL =30*24*60*60;
    
    public static final  long REPORT_TIME_INTERVAL = 30 * 24 * 60 * 60;
    
    /**
     * Mutable at runtime and defaults to enabled.
     */
    public static boolean  WIFI_AUTOPLAY=true;
}
