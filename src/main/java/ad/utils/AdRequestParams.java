/*
 * Holds the ad request endpoint choice and the parameter names sent with ad requests. getServerUrl
 * reads the mutable static flag useTestServer on every call, so toggling it affects only URLs
 * fetched afterwards. The rest are constant key strings and two path fragments with no behavior of
 * their own.
 */
package ad.utils;

/**
 * AD请求HTTP参数.
 *
 */
public final class AdRequestParams {

    /**
     * Public and writable both directly and through setUseTestServer; it defaults to false, so
     * getServerUrl returns newsUrl until something sets it.
     */
    public static boolean useTestServer = false;

    public static void setUseTestServer(boolean useTestServer) {
        AdRequestParams.useTestServer = useTestServer;
    }

    public static final String newsUrl = "http://ads.example/news?prot=json&version=4";
    public static final String testNewsUrl = "http://203.0.113.10/news?prot=json&version=4";

    /**
     * For example, after setUseTestServer(true) this returns testNewsUrl. Both URLs carry the same
     * prot=json&version=4 query, so only the host part changes between the two results.
     */
    public static String getServerUrl() {
        if (useTestServer) {
            return testNewsUrl;
        }
        return newsUrl;
    }

    /**
     * These constants are just the literal names written into a request, so changing one changes
     * the wire name. For example, heightKey and widthKey produce the single letters h and w.
     */
    public static final String sourceKey = "source";
    public static final String imeiKey = "imei";
    public static final String imsiKey = "imsi";
    public static final String androidIdKey = "androidid";
    public static final String spmKey = "spm";
    public static final String appChannelKey = "appchn";
    public static final String appKey = "app";// App 参数
    public static final String brand = "brand";
    public static final String carrierKey = "carrier"; // 运营商参数
    public static final String deviceKey = "device";// 设备参数字段
    public static final String didKey = "did";
    public static final String flowKey = "flow";// flow参数
    public static final String fromKey = "from";// from 参数
    public static final String geoKey = "geo";
    public static final String heightKey = "h";// 可见页面高度参数
    public static final String impsKey = "imps";// Imp 数组
    public static final String latitudeKey = "latitude";
    public static final String longitudeKey = "longitude";
    public static final String adpidKey = "adpid";// 广告位字段
    public static final String reqIdKey = "reqid";
    public static final String sdkVersionKey = "sdk_version";
    public static final String userKey = "user";// User 对象
    public static final String versionKey = "version";
    public static final String widthKey = "w";// 可见页面宽度参数
    public static final String model = "model";//手机型号
    public static final String macKey = "mac";//mac地址
    public static final String suvKey = "suv";//suv
    public static final String uaKey = "ua";//ua
    public static final String mobileTypeKey = "mobiletype";//移动终端类型
    public static final String oaidKey = "oaid";//oaid
    public static final String appVersionKey = "app_version";//应用版本号
    public static final String netTypeKey = "nettype";//网络类型
    public static final String osvKey = "osv";//系统版本
    public static final String displayMetricsKey = "display_metrics";
    public static final String densityKey = "density";
    public static final String ptKey = "pt";
    public static final String typeKey = "type";
    public static final String platKey = "plat";
    public static final String uptimeKey = "uptime";

    /**
     * Both paths begin with a slash and carry no query string, unlike newsUrl and testNewsUrl,
     * which already include a path and query.
     */
    public static final String videoSspPath = "/ssp/video";
    public static final String bannerSspPath = "/ssp/banner";
}
