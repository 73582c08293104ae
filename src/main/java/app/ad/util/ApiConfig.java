/*
 * Holds the ad request base URL and the query parameter names used to build requests. getNewsUrl
 * chooses between the two base URLs by the static useTestServer flag. That flag is public and can
 * also be changed through setUseTestServer, and a change affects every later caller in the
 * process. The path and PARAM_ constants are plain key strings; nothing here joins them into a
 * URL.
 */
package app.ad.util;

/**
 * 广告请求地址及参数名
 */
public final class ApiConfig {
    // switch to test server
    public static boolean useTestServer = false;

    /**
     * app server
     */
    public static final String NEWS_URL = "http://news.ads.example/news?prot=json&version=4";
    /**
     * Returned instead of NEWS_URL while useTestServer is true. Both base URLs already carry the
     * prot and version query parameters, so any further parameter must follow with "&", not "?".
     */
    public static final String TEST_NEWS_URL = "http://203.0.113.10/news?prot=json&version=4";

    /**
     * The flag is read afresh on each getNewsUrl call, so the switch affects only URLs built after
     * it.
     */
    public static void setUseTestServer(boolean useTestServer) {
        ApiConfig.useTestServer = useTestServer;
    }

    public static String getNewsUrl() {
        // Nothing is cached: each call reflects the flag's current value.
        return useTestServer ? TEST_NEWS_URL : NEWS_URL;
    }

    // 固定URL路径
    public static final String VIDEO_PATH = "/ssp/video";//视频api
    public static final String BANNER_PATH = "/ssp/banner";//banner api

    // 请求参数名
    public static final String PARAM_REQID = "reqid";
    /**
     * Same key as the version parameter already present in both base URLs' query strings.
     */
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_FLOW = "flow";
    public static final String PARAM_FROM = "from";
    public static final String PARAM_SOURCE = "source";
    public static final String PARAM_USER = "user";
    public static final String PARAM_SUV = "suv";
    public static final String PARAM_APP = "app";
    public static final String PARAM_APP_VERSION = "app_version";
    public static final String PARAM_SDK_VERSION = "sdk_version";
    public static final String PARAM_APPCHN = "appchn";
    public static final String PARAM_DEVICE = "device";
    public static final String PARAM_PLAT = "plat";
    public static final String PARAM_NETTYPE = "nettype";
    public static final String PARAM_UA = "ua";
    public static final String PARAM_BRAND = "brand";
    public static final String PARAM_MOBILETYPE = "mobiletype";
    public static final String PARAM_CARRIER = "carrier";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_ANDROIDID = "androidid";
    public static final String PARAM_OSV = "osv";
    /**
     * Width and height use the short keys "w" and "h", unlike most other keys here, which match
     * their constant names.
     */
    public static final String PARAM_WIDTH = "w";
    public static final String PARAM_HEIGHT = "h";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_DENSITY = "density";
    public static final String PARAM_DISPLAY_METRICS = "display_metrics";
    public static final String PARAM_OAID = "oaid";
    public static final String PARAM_IMPS = "imps";
    public static final String PARAM_ADPID = "adpid";
    public static final String PARAM_PT = "pt";
    public static final String PARAM_SPM = "spm";
    public static final String PARAM_GEO = "geo";
    public static final String PARAM_LONGITUDE = "longitude";
    public static final String PARAM_LATITUDE = "latitude";
    public static final String PARAM_UPTIME="uptime";
    public static final String PARAM_DID="did";
}
