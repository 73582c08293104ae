/*
 * Builds tracking URLs by merging device, app and network fields with the caller's parameters,
 * then hands the result to ExposeTracker as a show exposure. getUrl and getTrackingUrl call the
 * overridable getCommonParams, so subclasses can add fields. The abstract getAdOriginal and
 * getUnion supply two of the values. Each report method picks a fixed endpoint from Const and
 * passes the caller's map through report.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.Const;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import app.ad.player.tracker.callback.ExposeTracker;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtil;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import ad.utils.MacAddressUtils;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseThirdTrackingUtils {
    public static final String TAG = "SOHUSDK:BaseThirdTrackingUtils";

    /**
     * Caller entries are added after the common ones, so a caller key such as "bt" replaces the
     * common value. HashMap order is unspecified, so parameter order can differ between calls.
     */
    private String getTrackingUrl(String url, Map<String, String> map) {
        Map<String, String> commonParams = getCommonParams();
        commonParams.putAll(map);
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?");
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            // Values are appended without URL encoding, and a null value appears as the text
            // "null".
            sb.append(entry.getValue());
            sb.append("&");
        }

        // Removes the trailing "&". If both maps were empty, it removes the "?" instead.
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The puts run in order inside one try, so an exception from any lookup stops the rest,
        // and the returned map holds only the fields added before it.
        try {
            params.put("localAareaCode", "" + DeviceUtil.getLac());
            params.put("imei", DeviceUtil.getIMEI());
            params.put("imsi", DeviceUtil.getImsi());
            params.put("density", String.valueOf(DeviceUtil.getDeviceDensity()));
            params.put("displayMetrics", DeviceUtil.getDeviceScreenSize());
            params.put("manufacturer", Build.MANUFACTURER);
            params.put("sdkVersion", "2.0.20");
            params.put("appid", "tv");
            params.put("AndroidID", DeviceUtil.getAndroidId());
            params.put("mac", MacAddressUtils.getMacAddress2());
            // Only the SSID is URL-encoded here. A null SSID makes URLEncoder throw, so filling
            // stops at this field.
            params.put("ssid", URLEncoder.encode(DeviceUtil.getWifiSSID(), "UTF-8"));
            params.put("bssid", DeviceUtil.getWifiBSSID());
            params.put("pn", DeviceUtil.getDeviceModel());
            params.put("wt", NetUtil.getNetworkType());
            params.put("adoriginal", getAdOriginal());
            params.put("sver", DeviceUtil.getAppVersionName());
            params.put("build", DeviceUtil.getAppVersionCode());
            params.put("bt", "" + System.currentTimeMillis());
            params.put("plat", "6");
            params.put("sysver", Build.VERSION.SDK);
            params.put("union", getUnion());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public String getPv(Map<String, String> params) {
        return getTrackingUrl(Const.ADPV_TRACKING_URL, params);
    }

    public String getPvLog(Map<String, String> params) {
        return getTrackingUrl(Const.ADPVLOG_TRACKING_URL, params);
    }

    public String getUV() {
        String suid = DeviceUtil.getIMEI();
        // Falls back from the IMEI (when it is empty or "NULL_IMEI") to the Android ID, then to
        // the MAC address. The MAC result is returned even if it is empty.
        if (TextUtils.isEmpty(suid) || "NULL_IMEI".equals(suid)) {
            suid = DeviceUtil.getAndroidId();
        }

        if (TextUtils.isEmpty(suid)) {
            suid = MacAddressUtils.getMacAddress2();
        }
        return suid;
    }

    /**
     * Builds the URL and hands it to ExposeTracker.saveTracking2Db as a show exposure.
     */
    public void report(String url, Map<String, String> params) {
        String reportUrl = getUrl(url, params);
        ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.BAD,
                reportUrl, Plugin_VastTag.VAST_NULL,
                Plugin_ExposeAction.EXPOSE_SHOW);
    }

    /**
     * Same assembly as getTrackingUrl, plus a debug log of the finished URL; report sends this
     * result.
     */
    public String getUrl(String url, Map<String, String> params) {
        Map<String, String> commonParams = getCommonParams();
        commonParams.putAll(params);
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?");
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }

        sb.deleteCharAt(sb.length() - 1);

        String reportUrl = sb.toString();
        LogUtil.d(TAG, "reportUrl = " + reportUrl);
        return reportUrl;
    }

    /**
     * 上报点击
     */
    public void reportClicked(Map<String, String> params) {
        report(Const.ADCLICK_TRACING_URL, params);
    }

    /**
     * 上报平台广告pv
     */
    public void reportPv(Map<String, String> params) {
        report(Const.ADPV_TRACKING_URL, params);
    }

    public abstract String getDspName(DspName dspName);
    public abstract String getAdOriginal();
    public abstract String getUnion();
}
