/*
 * Collects device, network, location and app-version facts, keeping each result in a public static
 * field that starts as "" (or 0 for density). A getter fills its field on the first successful
 * lookup. Facts come from two context sources: appContext, which must be set through setAppContext
 * before the methods that read it are called, and ContextProvider, which the other getters use.
 * getBssid and getSsid start a background thread and return the cached value right away, so an
 * early call usually returns "" and later calls see what the thread stored. getUserAgent also
 * saves the agent in shared preferences, so the WebView lookup happens at most once while the
 * saved value exists.
 */
package ad.utils;

import app.ad.util.PermissionUtils;

import app.ad.util.PrefsUtils;

import app.ad.util.ContextProvider;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Set through setAppContext. getUserAgent, getLastLocation, getSimOperatorName2,
     * updateCellInfo, getLac2, getAppVersionCode, getDeviceType, getDeviceLevel and the wifi
     * threads read this field. The other getters take their context from ContextProvider instead.
     */
    public static volatile Context appContext;
    /**
     * The preferences file and key under which getUserAgent saves the user agent between runs.
     */
    public static final String PREF_FILE = "sdevfile";
    public static final String PREF_KEY_UA = "ua";
    public static String androidId = "";
    public static String model = "";
    public static String bssid = "";
    public static String ssid = "";
    public static String simOperator = "";
    public static String lac = "";
    public static String cid = "";
    public static String versionCode = "";
    public static String versionName = "";
    /**
     * A value of 0 means unset. getDensity re-reads the metrics while the field is still 0.
     */
    public static float density;
    public static String screenResolution = "";
    public static String imei = "";
    public static String userAgent = "";
    /**
     * requestLocationUpdates needs a listener. Every callback here is empty, so the registration
     * has no effect on stored data, and getLastLocation reads only the last known fix.
     */
    public static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    public static final String TAG = "h";
    public static String imsi = "";

    public static String getPlatformInfo() {
        String mac2 = MacAddressUtils.getMacAddress2();
        // Turns a null or empty MAC result into "".
        return TextUtils.isEmpty(mac2) ? "" : mac2;
    }

    /**
     * 去除所有空白符
     *
     * @param src
     * @return
     */
    public static String sanitize(String src) {
        try {
            // Any exception from stripping is logged and turned into "", so callers never receive
            // null from this method.
            return stripWhitespace(src);
        } catch (Exception e) {
            SdkLog.logError(TAG, e);
            return "";
        }
    }

    /**
     * 机型
     */
    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            try {
                // The model name is URL-encoded as UTF-8. On failure the field stays "" and the
                // lookup runs again on the next call.
                String encode = URLEncoder.encode(Build.MODEL, "utf-8");
                model = TextUtils.isEmpty(encode) ? "" : encode;
            } catch (Exception e) {

            }
        }
        return model;
    }

    /**
     * vesionName 显示给用户的版本
     */
    public static String getAppVersion() {
        // Without a context from ContextProvider the empty value is returned and the lookup runs
        // again next call.
        if (TextUtils.isEmpty(versionName)) {
            Context context = ContextProvider.getInstance().getContext();
            if (null != context) {
                try {
                    String ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    versionName = TextUtils.isEmpty(ver) ? "" : ver;
                } catch (Exception e) {

                }
            }
        }
        return versionName;
    }

    public static String normalize(String bssid) {
        return sanitize(bssid);
    }

    /**
     * 返回屏幕密度
     */
    public static float getDensity() {
        // A failed lookup leaves density at 0, so it is retried next time.
        if (density == 0) {
            Context context = ContextProvider.getInstance().getContext();
            if (null != context) {
                try {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    density = metrics.density;
                } catch (Exception e) {

                }
            }
        }
        return density;
    }

    /**
     * Returns its argument, so the wifi thread can store and pass the value in one expression.
     */
    public static String setSsid(String ssid) {
        DeviceInfo.ssid = ssid;
        return ssid;
    }

    /**
     * 屏幕分辨率，给定义位为竖屏幕的，如320*480.如果是横屏则返回竖屏返回值反过来
     */
    public static String getScreenResolution() {
        if (TextUtils.isEmpty(screenResolution)) {
            Context context = ContextProvider.getInstance().getContext();
            if (null != context) {
                try {
                    // getScreenPixels puts the width at index 0, but here it goes into the local
                    // named height. For a portrait 1080×2340 screen, pixels is {1080, 2340} and
                    // the result is "1080*2340". In landscape, pixels becomes {2340, 1080}, the
                    // swap below applies, and the result is again "1080*2340". The short side
                    // therefore comes first whenever the metrics follow rotation.
                    int[] pixels = getScreenPixels();
                    int height = pixels[0];
                    int width = pixels[1];
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        screenResolution = width + "*" + height;
                    } else {
                        screenResolution = height + "*" + width;
                    }
                } catch (Exception e) {

                }
            }
        }
        return screenResolution;
    }

    public static String getImei() {
        if (TextUtils.isEmpty(imei)) {
            Context context = ContextProvider.getInstance().getContext();
            if (null != context) {
                // Without READ_PHONE_STATE the field stays "" and the whole check is repeated on
                // every call.
                boolean permission = PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
                if (permission) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            String devid = telephonyManager.getDeviceId();
                            imei = TextUtils.isEmpty(devid) ? "" : devid;
                        }
                    } catch (Exception e) {
                        // Returns "" without storing it, so the lookup is retried.
                        return "";
                    }
                }
            }
        }
        return imei;
    }

    public static String getUserAgent() {
        // Until setAppContext has run, this returns whatever is cached (initially "") and consults
        // neither preferences nor the WebView.
        if (appContext == null) {
            return userAgent;
        }
        if (TextUtils.isEmpty(userAgent)) {
            // Lookup order: the in-memory field, then the saved preference, then the WebView
            // default.
            userAgent = PrefsUtils.getString2(appContext, PREF_FILE, PREF_KEY_UA, "");
            if (TextUtils.isEmpty(userAgent)) {
                try {
                    // From API 17 the default agent is read directly from WebSettings. Older
                    // releases have to build a throwaway WebView and read its settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        userAgent = WebSettings.getDefaultUserAgent(appContext);
                    } else {
                        WebView webView = new WebView(appContext);
                        webView.layout(0, 0, 0, 0);
                        WebSettings settings = webView.getSettings();
                        userAgent = settings.getUserAgentString();
                    }
                } catch (Throwable t) {
                    SdkLog.logError(TAG, t);
                }
                SdkLog.logDebug2(TAG, "getUserAgentFromWebview value:" + userAgent);
                // Only a non-empty agent is saved, so a failed lookup is retried on the next
                // launch.
                if (!TextUtils.isEmpty(userAgent)) {
                    PrefsUtils.putString2(appContext, PREF_FILE, PREF_KEY_UA, userAgent);
                }
            }
        }

        SdkLog.logDebug2(TAG, "mUA = " + userAgent);
        return userAgent;
    }

    /**
     * @return double[]，分别为经度及纬度，获取不到时为{0,0}
     */
    public static double[] getLastLocation() {
        // Index 0 holds the longitude and index 1 the latitude. Every early return and every
        // caught exception, including a null appContext, yields {0, 0}.
        double loc[] = new double[2];
        try {
            LocationManager locMan = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            if (locMan != null) {
                String cur_provider = LocationManager.NETWORK_PROVIDER;
                List<String> providers = locMan.getProviders(true);
                // The network provider is preferred over GPS. If neither provider is enabled, no
                // request is made.
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    cur_provider = LocationManager.NETWORK_PROVIDER;
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    cur_provider = LocationManager.GPS_PROVIDER;
                } else {
                    SdkLog.logDebug2(TAG, "no valid location provider");
                    return loc;
                }
                // The request needs fine or coarse location permission. Either one is enough to
                // continue.
                if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    SdkLog.logDebug2(TAG, "no permission");
                    return loc;
                }
                // Registers for updates every 10 × 60 × 1000 = 600000 ms (10 minutes) or 1000
                // metres. The listener ignores them, and the same listener is registered again on
                // each call.
                locMan.requestLocationUpdates(cur_provider, 10 * 60 * 1000, 1000, locationListener);
                Location ll = locMan.getLastKnownLocation(cur_provider);
                if (ll != null) {
                    loc[0] = ll.getLongitude();
                    loc[1] = ll.getLatitude();
                }
            } else {
                SdkLog.logDebug2(TAG, "null locationmanager");
            }
        } catch (Exception e) {
            SdkLog.logError(TAG, e);
        }
        return loc;
    }

    public static String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            Context context = ContextProvider.getInstance().getContext();
            if (null != context) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // The manager is fetched before the permission check. Without the permission,
                    // imsi stays "" and the check is repeated next call.
                    boolean permission = PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
                    if (permission) {
                        String subscriberId = telephonyManager.getSubscriberId();
                        imsi = TextUtils.isEmpty(subscriberId) ? "" : subscriberId;
                    }
                } catch (Exception e) {
                }
            }
        }
        return imsi;
    }

    public static String getBssid() {
        if (TextUtils.isEmpty(bssid)) {
            // The lookup runs on a new thread and its result arrives asynchronously through
            // setBssid, so this call returns the previous value. Another thread is started on
            // every call while bssid is still empty.
            new Thread() {
                @Override
                public void run() {
                    try {
                        WifiManager wifiManager = (WifiManager) DeviceInfo.getAppContext().getApplicationContext()
                                .getSystemService(Service.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        // The BSSID passes through normalize, which strips all whitespace. A null
                        // BSSID therefore becomes "".
                        if (wifiInfo != null)
                            setBssid(DeviceInfo.normalize(wifiInfo.getBSSID()));
                    } catch (Exception e) {
                        // A failure, such as appContext not being set yet, stores "". Because ""
                        // is empty, the next call starts a new thread.
                        DeviceInfo.setBssid("");
                        SdkLog.logError(DeviceInfo.getLogTag(), e);
                    }
                }
            }.start();
        }
        return bssid;
    }


    public static String generateUniqueId() {
        String uuid = UUID.randomUUID().toString();
        return uuid + String.valueOf(System.currentTimeMillis());
    }

    public static String getDeviceType() {
        // appContext must already be set: isTablet dereferences it with no catch.
        return isTablet(appContext) ? "TABLET" : "HIGHEND_PHONE";
    }

    public static String getDeviceLevel() {
        return isTablet(appContext) ? "0" : "6";
    }

    public static String getSimOperatorName2() {
        if (TextUtils.isEmpty(simOperator)) {
            try {
                TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                String name = telManager.getSimOperatorName();
                simOperator = TextUtils.isEmpty(name) ? "" : name;
                // Falls back to the IMSI prefix mapping when the SIM reports no operator name. An
                // exception leaves the field unchanged.
                if (TextUtils.isEmpty(simOperator)) {
                    simOperator = getOperatorName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return simOperator;
    }

    public static String getOperatorName() {
        // getImsi returns "" rather than null in this class, and "" matches none of the prefixes,
        // so it gives "".
        String imsi = getImsi();
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                return "中国移动";
            } else if (imsi.startsWith("46001")) {
                return "中国联通";
            } else if (imsi.startsWith("46003")) {
                return "中国电信";
            }
        }
        return "";
    }

    public static String getSsid() {
        if (TextUtils.isEmpty(ssid)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Context context = DeviceInfo.getAppContext();
                        WifiManager wifiManager = (WifiManager) context
                                .getSystemService(Service.WIFI_SERVICE);
                        // The SSID is stored exactly as the platform returns it, without
                        // normalize, unlike the BSSID. An empty SSID is not stored, so the next
                        // call starts another thread.
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (null != wifiInfo) {
                            String tmp = wifiInfo.getSSID();
                            if (!TextUtils.isEmpty(tmp)) {
                                DeviceInfo.setSsid(tmp);
                            }
                        }
                    } catch (Exception e) {
                        SdkLog.logError(DeviceInfo.getLogTag(), e);
                        DeviceInfo.setSsid("");
                    }
                }

            }.start();
        }
        return ssid;
    }

    /**
     * 获取基站相关信息
     */
    public static void updateCellInfo() {
        // Only coarse location permission is checked. Without it, lac and cid keep their previous
        // values.
        boolean permission = PermissionUtils.checkPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!permission) {
            //没定位权限
            SdkLog.logDebug("没有定位权限");
            return;
        } else {
            //有定位权限
            SdkLog.logDebug("有定位权限");
        }
        try {
            TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            int iPhoneType = telManager.getPhoneType();
            // Only the GSM and CDMA phone types are read. Any other type, or a location of neither
            // class, leaves lac and cid unchanged.
            switch (iPhoneType) {
                case TelephonyManager.PHONE_TYPE_GSM:
                case TelephonyManager.PHONE_TYPE_CDMA:
                    CellLocation location = telManager.getCellLocation();
                    if ((location != null) && (location instanceof GsmCellLocation)) {
                        lac = "" + ((GsmCellLocation) location).getLac();
                        cid = "" + ((GsmCellLocation) location).getCid();
                    } else if (location != null && (location instanceof CdmaCellLocation)) {
                        // CDMA 下 lac 与 cid 均取基站 id
                        lac = "" + ((CdmaCellLocation) location).getBaseStationId();
                        // Both fields receive the same base station id, so on CDMA lac and cid are
                        // equal.
                        cid = "" + ((CdmaCellLocation) location).getBaseStationId();
                    }
                    break;
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        }
    }

    // 获取基站相关信息LAC
    public static String getLac2() {
        boolean permission = PermissionUtils.checkPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!permission) {
            //没定位权限
            SdkLog.logDebug("没有定位权限");
            return "";
        } else {
            //有定位权限
            SdkLog.logDebug("有定位权限");
            // Returns only the value cached by updateCellInfo and does not refresh it. It stays ""
            // until updateCellInfo has run with permission.
            return lac;
        }
    }

    public static String getAppVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            try {
                PackageManager manager = appContext.getPackageManager();
                PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), 0);
                // The integer version code is stored as text, for example 42 becomes "42". On
                // failure the field stays "" and is retried.
                versionCode = String.valueOf(info.versionCode);
            } catch (Exception e) {
                SdkLog.logException(e);
            }
        }
        return versionCode;
    }

    public static String stripWhitespace(String src) {
        // "\\s*" removes every space, tab, newline, vertical tab, form feed and carriage return
        // anywhere in the string. Its zero-length matches are replaced with "" and change nothing.
        // trim then removes any remaining leading or trailing control characters up to U+0020.
        // Example: " aa:bb \n" becomes "aa:bb". Null or empty input gives "".
        return !TextUtils.isEmpty(src) ? src.replaceAll("\\s*", "").trim() : "";
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAndroidId() {
        Context context = ContextProvider.getInstance().getContext();
        if (TextUtils.isEmpty(androidId) && null != context) {
            // There is no try/catch here, so an exception from Settings reaches the caller. A null
            // id is stored as "" and is looked up again next call.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = TextUtils.isEmpty(id) ? "" : id;
        }
        return androidId;
    }

    public static String setBssid(String bssid) {
        DeviceInfo.bssid = bssid;
        return bssid;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void setAppContext(Context context) {
        // The field is volatile, so a context set here is visible to the wifi threads started
        // afterwards.
        appContext = context;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int[] getScreenPixels() {
        int[] pixels = new int[2];//0 width,1 height
        Context context = ContextProvider.getInstance().getContext();
        if (null != context) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // From API 17, getRealMetrics is used; elsewhere getMetrics. The two can
                    // differ when system bars are present, since getMetrics reports only the
                    // application area.
                    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                } else {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                }
                // Falls back to the resource display metrics when the window metrics report a zero
                // or negative size.
                if (displayMetrics.widthPixels <= 0 || displayMetrics.heightPixels <= 0) {
                    displayMetrics = context.getResources().getDisplayMetrics();
                }
                pixels[0] = displayMetrics.widthPixels;
                pixels[1] = displayMetrics.heightPixels;
            } catch (Exception e1) {
            }
        }
        return pixels;
    }
}
