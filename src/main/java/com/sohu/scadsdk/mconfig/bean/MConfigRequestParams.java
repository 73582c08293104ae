/*
 * Builds the GET URL for the mediation config request. getParams creates a throwaway instance, and
 * its getReportParams first fills the static device and app fields. It then appends those fields
 * as key=value pairs joined by "&", together with values read on every request (network type,
 * Wi-Fi SSID and BSSID, and a timestamp), after the host chosen by MLog.DEBUG. The static fields
 * act as a process-wide cache: each is computed once and reused on later requests.
 */
package com.sohu.scadsdk.mconfig.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sohu.scadsdk.base.BaseSDK;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.utils.AppUtils;
import com.sohu.scadsdk.utils.ContextUtils;
import com.sohu.scadsdk.utils.DeviceUtils;
import com.sohu.scadsdk.utils.NetworkUtils;
import com.sohu.scadsdk.utils.ScreenUtils;
import com.sohu.scadsdk.utils.StringBuilderWraper;

import java.net.URLEncoder;

public class MConfigRequestParams {

    private static final String HOST = "https://m.ads.example/ppc";
    private static final String DEBUG_HOST = "https://tm.ads.example/ppc";
    private static final String TAG = "MConfigRequestParams";
    /**
     * Cached across requests. init fills a field only while it is null or empty, so a lookup that
     * came back empty is tried again on the next request.
     */
    private static String manufacturer;
    private static String sdkv;
    private static String appv;
    private static String imei;
    private static String imsi;
    private static String pn;
    private static String mac;
    private static String carrier;
    private static String appid;
    private static String AndroidID;
    private static String osv;
    private static String os;
    private static String container;
    private static String scs;
    private static String density;
    private static String appchn;
    private static String oaid;

    /**
     * Values that may contain spaces or reserved characters go through getURLEncodeStr.
     * manufacturer, sdkv, appv, mac, appid, AndroidID, appchn and oaid are stored as returned.
     */
    private static void init() {
        Context context = ContextUtils.getContext();
        manufacturer = TextUtils.isEmpty(manufacturer) ? Build.BRAND : manufacturer;
        sdkv = TextUtils.isEmpty(sdkv) ? BaseSDK.getSdkV() : sdkv;
        appv = TextUtils.isEmpty(appv) ? AppUtils.getAppVersionName(context) : appv;
        imei = TextUtils.isEmpty(imei) ? getURLEncodeStr(DeviceUtils.getIMEI(context)) : imei;
        imsi = TextUtils.isEmpty(imsi) ? getURLEncodeStr(DeviceUtils.getIMSI(context)) : imsi;
        pn = TextUtils.isEmpty(pn) ? getURLEncodeStr(DeviceUtils.getSystemModel()) : pn;
        mac = TextUtils.isEmpty(mac) ? DeviceUtils.getMacAddress(context) : mac;
        carrier = TextUtils.isEmpty(carrier) ? getURLEncodeStr(DeviceUtils.getCarrier(context)) : carrier;
        appid = TextUtils.isEmpty(appid) ? BaseSDK.getAppId() : appid;
        AndroidID = TextUtils.isEmpty(AndroidID) ? DeviceUtils.getAndroidId(context) : AndroidID;
        osv = TextUtils.isEmpty(osv) ? getURLEncodeStr(Build.VERSION.RELEASE) : osv;
        // os and container are constants and are simply reassigned on every call.
        os = "Android";
        container = "1";
        appchn = TextUtils.isEmpty(appchn) ? BaseSDK.getAppChn() : appchn;
        oaid = TextUtils.isEmpty(oaid) ? BaseSDK.getOaid() : oaid;
        if (TextUtils.isEmpty(scs)) {
            int width = ScreenUtils.getScreenWidth(context);
            int height = ScreenUtils.getScreenHeight(context);
            // Packs width and height into one number: a 1080 by 1920 screen gives 1080 * 100000 +
            // 1920 = 108001920.
            scs = width * 100000 + height + "";
        }
        if(TextUtils.isEmpty(density)) {
            float densityF = ScreenUtils.getScreenDensity(context);
            // String concatenation uses the float's text form, so a density of 3.0 becomes "3.0".
            density = densityF + "";
        }
    }

    public static String getParams() {
        MConfigRequestParams params = new MConfigRequestParams();
        return params.getReportParams();
    }

    private String getReportParams() {
        long startTime = System.currentTimeMillis();
        init();
        MLog.i(TAG,"init params cost time:" + (System.currentTimeMillis() - startTime));
        StringBuilderWraper urlBuilder = new StringBuilderWraper();
        Context context = ContextUtils.getContext();
        // The first pair gets no separator; each later pair is appended with "&" before it.
        urlBuilder.append("os", os)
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
                .append("nets", getNetType(context), "&")
                .append("ssid", getURLEncodeStr(NetworkUtils.getSSID(context)), "&")
                .append("bssid", NetworkUtils.getBSSID(context), "&")
                .append("timetag", System.currentTimeMillis() + "", "&")
                .append("appchn", appchn, "&")
                .append("oaid", oaid, "&");

        String host;
        if (MLog.DEBUG) {
            host = DEBUG_HOST;
        } else {
            host = HOST;
        }
        // The query string follows "?" directly after the host constant.
        StringBuffer urlStrBuilder = new StringBuffer(host);
        urlStrBuilder.append("?");
        urlStrBuilder.append(urlBuilder.toString());
        if (MLog.DEBUG) {
            MLog.i(TAG, urlStrBuilder.toString());
        }
        return urlStrBuilder.toString();
    }

    /**
     * Maps the enum to short labels. Any other type, including an unknown or missing network, is
     * sent as "unknow".
     */
    private String getNetType(Context context) {
        String result = "unknow";
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
        if (NetworkUtils.NetworkType.NETWORK_2G == type) {
            result = "2g";
        } else if (NetworkUtils.NetworkType.NETWORK_3G == type) {
            result = "3g";
        } else if (NetworkUtils.NetworkType.NETWORK_4G == type) {
            result = "4g";
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == type) {
            result = "wifi";
        }
        return result;
    }

    /**
     * Returns "" for null or empty input and also when encoding throws, so callers never get null
     * from here.
     */
    private static String getURLEncodeStr(String str) {
        String retStr = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                retStr = URLEncoder.encode(str, "UTF-8");
            }
        } catch (Exception e) {
        }
        return retStr;
    }
}
