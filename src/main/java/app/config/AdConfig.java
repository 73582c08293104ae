/*
 * Holds process-wide static settings for the ad SDK: endpoint and version constants, timing and
 * count values, and mutable strings and flags that other code reads and writes. Two small LRU maps
 * remember a true/false outcome per ad key, one for relational ads and one for companion ads. Only
 * fields marked volatile guarantee that other threads see writes; the rest are plain statics. The
 * map helpers catch any Exception from LruCache, log it and continue, so those calls do not pass
 * exceptions to callers.
 */
package app.config;

import app.ad.util.Logger2;

import android.os.Build;
import android.util.LruCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdConfig {
    public static final String HTTP_SCHEME  = "http";
    public static final String debugUrl = HTTP_SCHEME+"://10.16.34.186/m";
    public static final String sdkVersion = "2.2.00";
    /**
     * User agent of the ad requests and tracking calls; SohuAdConfig.init sets it.
     */
    public static volatile String userAgent = "";

    public static final String hotspotUrl = HTTP_SCHEME+"://media.example/5adop/mo/ss?appname=tvmobile&v=1000&p=android";
    //预下载广告接口
    public static final String preDownloadUrl = HTTP_SCHEME+"://media.example/predownload1/?deviceName="+Build.MODEL;
    public static final String RELATIONAL_ADS = "RELATIONALADS";

    public static final long KEEP_TIME_X = 2592000L;
    public static final String ITACHI_REC_URL = HTTP_SCHEME + "://adserver.example/api/rec";


    public static final long KEEP_TIME_O = 60480000L;
    /**
     * This is computed in int arithmetic: 7*24*3600*1000 is 604,800,000, which fits below
     * Integer.MAX_VALUE.
     */
    public static final int WEEK_MS = 7*24*3600*1000;
    public static final int ONE_O = 1;
    public static final String EMPTY_O = "";
    public static final String EMPTY_P = "";
    public static final String EMPTY_Q = "";
    public static final int TWO_Q = 2;
    public static final String EMPTY_T0 = "";
    public static final String EMPTY_U0 = "";


    public static final String EMPTY_N = "";
    public static final int MODE_ZERO = 0;
    public static final String EMPTY_M = "";
    public static final String EMPTY_R = "";
    public static final long KEEP_TIME_N = 60480000L;
    public static final  String EMPTY_X0 ="";
    public static final int DEFAULT_ONE=1;
    public static final  String EMPTY_C="";
    public static final int TEN_P = 10;
    public static final  String EMPTY_Z0="";

    public static final String EMPTY_W0 ="";
    public static final String EMPTY_Y0 ="";
    public static volatile  boolean enabledFlag =true;
    public static volatile String cachedValueL ="";
    public static final String EMPTY_H="";
    public static final  String EMPTY_V0="";
    /**
     * The L suffix makes the product a long; the value is 2,592,000, the number of seconds in
     * thirty days.
     */
    public static final long THIRTY_DAYS = 30 * 24 * 60 * 60L;
    public static volatile String volatileString ="";
    public static String valueT ="";
    public static String valueU ="";
    public static String valueV ="";
    public static String valueW ="";
    public static String valueX ="";
    public static String valueY ="";
    public static String valueZ ="";
    public static String valueA ="";
    public static String valueD ="";

    public static volatile long lastSwitchTime=0;
    public static volatile long lastConfigTime=0;
    public static int loadTimeout = 4000;
    public static int maxRetry = 1;
    public static long lastUpdateTime =0;
    public static int timeoutMillis = 30000;



    public static String switchUrl = "http://adserver.example/gundam/switch";
    public static String configDocUrl = "http://adserver.example/gundam/configdoc";
    public static Set<String> skippedKeys = new HashSet<>();

    static {
        skippedKeys.add("");
    }

    /**
     * A plain HashMap with an initial capacity of 5; it has no synchronization of its own.
     */
    public static Map<String, String> extraParams = new HashMap<String, String>(5);
    /**
     * Holds at most 5 entries, and adding a sixth key evicts the least recently used one.
     */
    public static LruCache<String, Boolean> companionAdCache =new LruCache<>(5);
    /**
     * Holds at most 10 entries, also evicting the least recently used key when full.
     */
    public static LruCache<String, Boolean> relationalAdCache =new LruCache<>(10);
    public static final String NORMAL_ADS = "NORMALADS";
    public static final String COMPANION_ADS = "COMPANIONADS";

    /**
     * Storing a key that is already present overwrites its outcome and marks it as the most recent
     * use.
     */
    public static void putRelationalAd(String ad, boolean success){
        try {
            relationalAdCache.put(ad,success);
        }catch (Exception e){
            Logger2.error(e);
        }
    }

    public static void putCompanionAd(String ad, boolean success){
        try {
            companionAdCache.put(ad,success);
        }catch (Exception e){
            Logger2.error(e);
        }
    }

    /**
     * Returns null for a key never stored or already evicted, and false only when the lookup
     * throws, so a caller that unboxes the result must handle null.
     */
    public static Boolean getRelationalAd(String ad){
        try {
            return relationalAdCache.get(ad);
        }catch (Exception e){
            Logger2.error(e);
            return false;
        }
    }

    public static Boolean getCompanionAd(String ad){
        try {
            return companionAdCache.get(ad);
        }catch (Exception e){
            Logger2.error(e);
            return false;
        }
    }

    /**
     * Empties the map; its 10-entry limit stays as it was.
     */
    public static void clearRelationalAds() {
        try {
            relationalAdCache.evictAll();
        }catch (Exception e){
            Logger2.error(e);
        }
    }

    public static void clearCompanionAds(){
        try {
            companionAdCache.evictAll();
        }catch (Exception e){
            Logger2.error(e);
        }
    }

    public static String stringV = "";
    public static long timeW = 216000l;
    public static boolean flagY =false;

    public static int intA0 = 0;

    public static String stringC0="";

    public static String stringZ = "";

    public static boolean flagP =false;
    public static boolean flagQ =false;



    public static String downloadAppIdKey = "download_appid";

    public static String downloadUrlKey = "download_url";
    public static String sizeKey = "size";
    public static String iconKey = "icon";
    public static String titleKey = "title";
    public static String textKey = "text";

    public static boolean flagT = false;
    public static boolean flagU = true;
    public static boolean flagL0=true;
    public static volatile  String stringM0 = "";
    public static int countR0 = 10;
    public static int countS0 = 10;
}
