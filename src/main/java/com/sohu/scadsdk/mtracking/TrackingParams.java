/*
 * Builds the query URL for a tracking report. init reads device and app values once into static
 * fields, and later calls reuse them. Network type, SSID, BSSID and the timestamp are read fresh
 * on every call. getReportParams joins all of these with the per-report MReportParams fields as
 * key=value pairs and places them after the host and report type. MTracking reaches this class
 * only through getParams.
 */
package com.sohu.scadsdk.mtracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sohu.scadsdk.base.BaseSDK;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mtracking.bean.MReportParams;
import com.sohu.scadsdk.utils.AppUtils;
import com.sohu.scadsdk.utils.ContextUtils;
import com.sohu.scadsdk.utils.DeviceUtils;
import com.sohu.scadsdk.utils.NetworkUtils;
import com.sohu.scadsdk.utils.ScreenUtils;
import com.sohu.scadsdk.utils.StringBuilderWraper;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 上报参数
 */

public class TrackingParams {
    private static final String TAG = "TrackingParams";

    /**
     * The debug host replaces this one whenever MLog.DEBUG is set.
     */
    private static final String HOST = "https://t.ads.example/count/un";
    private static final String DEBUG_HOST = "https://test.t.ads.example/count/un";

    /**
     * Static cache shared by every instance and call. init refills a field only while it is empty,
     * so a lookup that yields an empty string is tried again on the next report.
     */
    private static String appid;
    private static String sdkv;
    private static String imei;
    private static String mac;
    private static String pn;
    private static String scs;
    private static String density;
    private static String carrier;
    private static String os;
    private static String osv;
    private static String appv;
    private static String AndroidID;
    private static String container;
    private static String imsi;
    private static String manufacturer;
    private static String oaid;

    /**
     * 初始化各项参数
     */
    private static void init() {
        // Each value keeps its cached copy unless that copy is empty. Values routed through
        // getURLEncodeStr are UTF-8 URL-encoded, and they come back empty when the lookup returns
        // null or empty, so they are retried later. mac, AndroidID, sdkv, appid and oaid are
        // stored exactly as returned.
        manufacturer = TextUtils.isEmpty(manufacturer) ? Build.BRAND : manufacturer;
        sdkv = TextUtils.isEmpty(sdkv) ? BaseSDK.getSdkV() : sdkv;
        appv = TextUtils.isEmpty(appv) ? AppUtils.getAppVersionName(ContextUtils.getContext()) : appv;
        imei = TextUtils.isEmpty(imei) ? getURLEncodeStr(DeviceUtils.getIMEI(ContextUtils.getContext())) : imei;
        imsi = TextUtils.isEmpty(imsi) ? getURLEncodeStr(DeviceUtils.getIMSI(ContextUtils.getContext())) : imsi;
        pn = TextUtils.isEmpty(pn) ? getURLEncodeStr(DeviceUtils.getSystemModel()) : pn;
        mac = TextUtils.isEmpty(mac) ? DeviceUtils.getMacAddress(ContextUtils.getContext()) : mac;
        carrier = TextUtils.isEmpty(carrier) ? getURLEncodeStr(DeviceUtils.getCarrier(ContextUtils.getContext())) : carrier;
        appid = TextUtils.isEmpty(appid) ? BaseSDK.getAppId() : appid;
        AndroidID = TextUtils.isEmpty(AndroidID) ? DeviceUtils.getAndroidId(ContextUtils.getContext()) : AndroidID;
        osv = TextUtils.isEmpty(osv) ? getURLEncodeStr(Build.VERSION.RELEASE) : osv;
        // os and container are constants, so they are assigned on every call without the empty
        // check.
        os = "Android";
        container = "1";
        oaid = TextUtils.isEmpty(oaid) ? BaseSDK.getOaid() : oaid;
        if (TextUtils.isEmpty(scs)) {
            int windowW = ScreenUtils.getScreenWidth(ContextUtils.getContext());
            int windowH = ScreenUtils.getScreenHeight(ContextUtils.getContext());
            // Width and height are packed into one number, width times 100000 plus height, so a
            // 1080 by 1920 screen becomes 108001920.
            scs = windowW * 100000 + windowH + "";
        }
        if (TextUtils.isEmpty(density)) {
            density = ScreenUtils.getScreenDensity(ContextUtils.getContext()) + "";
        }
    }

    /**
     * Creates a throwaway instance only to call getReportParams; all cached state is static, so
     * instances hold nothing of their own.
     */
    protected static String getParams(MReportParams params) {
        TrackingParams realTimeTracking = new TrackingParams();
        return realTimeTracking.getReportParams(params);
    }

    private String getReportParams(MReportParams params) {
        long currentTime = System.currentTimeMillis();
        // init must run before any pair is appended, because the static fields stay null until the
        // first call fills them.
        init();//初始化所有的参数
        MLog.i(TAG, "init params cost time:"+(System.currentTimeMillis() - currentTime));
        //添加额外的参数
        StringBuilderWraper sb = new StringBuilderWraper();
        // The os pair is added without a separator argument, and every later pair passes "&", so
        // os leads the query string. nets, ssid, bssid and timetag are computed on each call
        // rather than cached; ssid is URL-encoded but bssid is not.
        sb.append("os", os)
                .append("manufacturer", manufacturer, "&")
                .append("sdkv", sdkv, "&")
                .append("appv", appv, "&")
                .append("imei", imei, "&")
                .append("imsi", imsi, "&")
                .append("mac", mac, "&")
                .append("pn", pn, "&")
                .append("scs", scs, "&")
                .append("density", density, "&")
                .append("carrier", carrier, "&")
                .append("appid", appid, "&")
                .append("androidid", AndroidID, "&")
                .append("osv", osv, "&")
                .append("container", container, "&")
                .append("nets", getNetType(ContextUtils.getContext()), "&")
                .append("ssid", getURLEncodeStr(NetworkUtils.getSSID(ContextUtils.getContext())), "&")
                .append("bssid", NetworkUtils.getBSSID(ContextUtils.getContext()), "&")
                .append("timetag", System.currentTimeMillis() + "", "&")
                .append("oaid", oaid, "&");
        // Report-specific pairs follow only when params is non-null. The three id fields are
        // always added as given. ac is sent only when above zero, so its default of -1 keeps it
        // out. status=0 is sent only when the report is marked empty, and template, vp and
        // clicktype only when non-empty.
        if (params != null){
            sb.append("itemspaceid", params.getItemspaceid(), "&");
            sb.append("unid", params.getUnionid(), "&");
            sb.append("unapid", params.getUnionadid(), "&");
            if (params.isEmpty()){
                sb.append("status", "0", "&");
            }
            if (params.getAc() > 0){
                sb.append("ac", params.getAc()+"", "&");
            }
            if (!TextUtils.isEmpty(params.getAdForm())){
                sb.append("template", params.getAdForm(), "&");
            }
            //转发类型
            if (!TextUtils.isEmpty(params.getVp())){
                sb.append("vp", params.getVp(), "&");
            }

            //点击类型
            if (!TextUtils.isEmpty(params.getClickType())){
                sb.append("clicktype", params.getClickType(), "&");
            }

            Map<String,String> reportExtras = params.getReportExtras();
            if (reportExtras != null && reportExtras.size() > 0){
                // Extras are appended in the map's own iteration order and without URL encoding,
                // so a key already used above is sent twice.
                for (String key: reportExtras.keySet()) {
                    sb.append(key, reportExtras.get(key), "&");
                }
            }
        }
        String baseUrl = MLog.DEBUG ? DEBUG_HOST : HOST;
        StringBuffer url = new StringBuffer(baseUrl);
        url.append(params.getReportType());
        url.append("?");
        url.append(sb.toString());
         if (MLog.DEBUG) {
             MLog.i(TAG, url.toString());
        }
        return url.toString();
    }

    /**
     * Maps the NetworkUtils type to the short label sent as nets; any type other than 2G, 3G, 4G
     * or Wi-Fi, including null, becomes "unknow".
     */
    private String getNetType(Context context) {
        String netType;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
        if (NetworkUtils.NetworkType.NETWORK_2G == type) {
            netType = "2g";
        } else if (NetworkUtils.NetworkType.NETWORK_3G == type) {
            netType = "3g";
        } else if (NetworkUtils.NetworkType.NETWORK_4G == type) {
            netType = "4g";
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == type) {
            netType = "wifi";
        } else {
            netType = "unknow";
        }
        return netType;
    }

    /**
     * Returns the UTF-8 URL encoding of str, or an empty string when str is null, empty, or
     * encoding throws; the exception is dropped.
     */
    private static String getURLEncodeStr(String str) {
        String encode = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                encode = URLEncoder.encode(str, "UTF-8");
            }
        } catch (Exception e) {
        }
        return encode;
    }
}
