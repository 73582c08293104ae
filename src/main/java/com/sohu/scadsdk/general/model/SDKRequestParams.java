/*
 * Produces the common device and app parameters attached to SDK requests. initStaticParams reads
 * device, screen and app details once into static fields, guarded by the initialized flag. Both
 * public entry points trigger that first load before building. buildCommonParams then combines
 * those cached values with per-call ones (network type, timestamp and OAID) into a new map, and
 * buildQueryString joins that map into a query string.
 */
package com.sohu.scadsdk.general.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.utils.AppUtils;
import com.sohu.scadsdk.utils.DeviceUtils;
import com.sohu.scadsdk.utils.LogUtil;
import com.sohu.scadsdk.utils.NetworkUtils;
import com.sohu.scadsdk.utils.ScreenUtils;
import com.sohu.scadsdk.utils.StringBuilderWraper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: SDK请求入参
 */
public class SDKRequestParams {

    /*
    *  设备等信息仅获取一次，后续使用当前类的静态变量
    * */

    /**
     * SDK自身版本号
     */
    private static String sdkVersion;
    /**
     * Set only at the end of initStaticParams, so if any lookup there throws, the flag stays false
     * and the next public call retries the whole load.
     */
    private static boolean initialized;
    private static String appId;
    private static String macAddress;   // Mac地址
    private static String imei;
    private static String imsi;
    private static String manufacturer; // 设备生产商名称
    private static String osName;       // 手机操作系统平台
    private static String osVersion;    // 操作系统版本
    private static String androidId;    // AndroidId
    private static String phoneModel;   // 设备类型
    private static String screenSize;   // 屏幕尺寸
    private static String appVersion;   // 应用版本号
    private static String carrier;       // 移动运营商名称
    private static String density;

    private SDKRequestParams() {
    }

    public static String getQuaryParams() {
        if (!initialized) {
            initStaticParams();
        }
        // A throwaway instance is created only to reach the instance builders; it holds no state
        // of its own.
        return new SDKRequestParams().buildQueryString();
    }

    public static Map<String, String> getCommonParams() {
        if (!initialized) {
            initStaticParams();
        }
        return new SDKRequestParams().buildCommonParams();
    }


    private String buildQueryString() {
        StringBuilderWraper sb = new StringBuilderWraper();
        int i = 0;
        Map<String, String> params = buildCommonParams();
        // Iterates a HashMap, so key order is unspecified. The first pair gets no separator and
        // each later one is appended with "&".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (i == 0) {
                sb.append(entry.getKey(), entry.getValue());
            } else {
                sb.append(entry.getKey(), entry.getValue(), "&");
            }
            i++;
        }
        return sb.toString();
    }


    private static void initStaticParams() {
        appId = SohuAdSDK.getAppId();
        manufacturer = Build.MANUFACTURER;   // 设备生产商名称
        osName = "Android";
        osVersion = DeviceUtils.getSystemVersion();
        sdkVersion = "2.5.0";
        macAddress = DeviceUtils.getMacAddress(SohuAdSDK.getContext());
        imei = DeviceUtils.getIMEI(SohuAdSDK.getContext());
        imsi = DeviceUtils.getIMSI(SohuAdSDK.getContext());
        androidId = DeviceUtils.getAndroidId(SohuAdSDK.getContext());
        // Model and carrier are URL-encoded once here, so buildCommonParams puts them in already
        // encoded; the other values are stored raw.
        phoneModel = SDKRequestParams.urlEncode(DeviceUtils.getSystemModel());  // 机型，如：P780
        // For a 1080 by 1920 screen this gives 1080*100000+1920 = 108001920. A height of 100000 or
        // more would spill into the width digits.
        screenSize = (ScreenUtils.getScreenWidth(SohuAdSDK.getContext()) * 100000 +
                ScreenUtils.getScreenHeight(SohuAdSDK.getContext())) + "";  // 手机像素尺寸，如：480 * 800表示为480*100000+800=48000800
        appVersion = AppUtils.getAppVersionName(SohuAdSDK.getContext());    // app版本号
        carrier = SDKRequestParams.urlEncode(DeviceUtils.getCarrier(SohuAdSDK.getContext()));   // URL编码
        density = ScreenUtils.getScreenDensity(SohuAdSDK.getContext()) + "";

        initialized = true;
    }

    /**
     * Returns an empty string for null or empty input and when encoding throws, so callers never
     * receive null.
     */
    private static String urlEncode(String target) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(target)) {
                result = URLEncoder.encode(target, "UTF-8");
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Any network type other than the four matched, including null, yields the default "unknow".
     */
    private String getNetworkTypeName(Context context) {
        String netType = "unknow";
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
        if (NetworkUtils.NetworkType.NETWORK_2G == type) {
            netType = "2g";
        } else if (NetworkUtils.NetworkType.NETWORK_3G == type) {
            netType = "3g";
        } else if (NetworkUtils.NetworkType.NETWORK_4G == type) {
            netType = "4g";
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == type) {
            netType = "wifi";
        }
        return netType;
    }

    /**
     * Static values that failed to load are put as null, which HashMap accepts. If any call
     * throws, the exception is logged and the map is returned with only the keys added before the
     * failure.
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        try {
            // 手机硬件信息
            params.put("sdkv", sdkVersion);
            params.put("imei", imei);
            params.put("imsi", imsi);
            params.put("mac", macAddress);
            params.put("pn", phoneModel);           // 机型
            // Network type, timetag and oaid are read fresh on each call rather than cached, so
            // they reflect the moment of the request.
            params.put("nets", getNetworkTypeName(SohuAdSDK.getContext()));   // 联网方式：wifi，3g，2g，4g
            params.put("scs", screenSize);     // 手机像素尺寸,
            params.put("density", SDKRequestParams.density);

            // 应用信息
            params.put("appid", appId);
            params.put("androidid", androidId);
            params.put("os", osName);             // 手机操作系统平台
            params.put("osv", SDKRequestParams.osVersion);
            // 上传时间戳
            params.put("timetag", String.valueOf(System.currentTimeMillis()));
            // 设备信息
            params.put("carrier", carrier);
            params.put("manufacturer", manufacturer);     // 设备生产商名称
            params.put("appv", appVersion);               // app版本号
            // OAID
            params.put("oaid", SohuAdSDK.getOAID());

        } catch (Exception e) {
            LogUtil.exception(e);
        }
        return params;
    }
}
