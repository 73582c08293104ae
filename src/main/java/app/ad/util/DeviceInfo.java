/*
 * Collects device and app details for ad requests and caches each one in a static field, where an
 * empty string or zero means it has not been read yet. Most getters fill their cache on first use
 * from the context held by ContextProvider. getDeviceType, getDeviceCategoryCode, getLocation,
 * getUserAgent and getVersionCode use the static context set through setContext instead, so
 * setContext must be called before them. A failed read is swallowed or logged and leaves the cache
 * empty, so the next call tries again.
 */
package app.ad.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;

import java.net.URLEncoder;
import java.util.UUID;

public class DeviceInfo {

    public static final String TAG;

    /**
     * Volatile so that a context set on one thread is seen by getters on another; the methods that
     * do not go through ContextProvider read it.
     */
    public static volatile Context context;

    static {
        TAG = "h";
    }

    /**
     * Android ID.
     */
    public static String androidId = "";

    /**
     * Device model.
     */
    public static String model = "";

    /**
     * Device type.
     */
    public static String cachedDeviceType = "";

    /**
     * Network type.
     */
    public static String cachedNetworkType = "";

    /**
     * Device brand.
     */
    public static String cachedBrand = "";

    /**
     * Location description.
     */
    public static String location = "";

    /**
     * Device name.
     */
    public static String cachedDeviceName = "";

    /**
     * Application version code.
     */
    public static String versionCode = "";

    /**
     * Application version name.
     */
    public static String cachedVersionName = "";


    /**
     * @see #getDensity()
     */
    public static float cachedDensity = 0;

    /**
     * Resolution.
     *
     * @see #getResolution()
     */
    public static String resolution = "";

    /**
     * User agent.
     *
     * @see #getUserAgent()
     */
    public static String userAgent = "";

    public static final String PREF_NAME = "sdevfile";

    public static final String USER_AGENT_KEY = "ua";

    public static void setContext(Context c) {
        context = c;
    }

    /**
     * Removes white spaces from the given string.
     *
     * @param s String to trim.
     * @return Trimmed string.
     */
    public static String trimWhitespace(String s) {
        // The pattern matches whitespace anywhere in the string, not just at the ends, so "a b\tc
        // " becomes "abc"; null or empty input gives "".
        return !TextUtils.isEmpty(s) ? s.replaceAll("\\s*", "").trim() : "";
    }

    /**
     * Returns application version name.
     *
     * @return Application version name.
     */
    public static String getVersionName() {
        // Only a non-empty cached name returns early, so an app whose versionName is empty rereads
        // the package info on every call.
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }
        Context c = ContextProvider.getInstance().getContext();
        if (c != null) {
            try {
                String versionName = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
                cachedVersionName = TextUtils.isEmpty(versionName) ? "" : versionName;
            } catch (Exception ignored) {
            }
        }
        return cachedVersionName;
    }

    /**
     * Returns device type.
     *
     * @return Device type.
     */
    public static String getDeviceType() {
        // Needs a non-null static context, because isTablet reads that context's resources
        // directly.
        return isTablet(context) ? "TABLET" : "HIGHEND_PHONE";
    }

    /**
     * Returns screen density.
     *
     * @return Screen density.
     */
    public static float getDensity() {
        // Zero marks the unread state; with no context available the method returns 0 and tries
        // again on the next call.
        if (cachedDensity == 0) {
            Context c = ContextProvider.getInstance().getContext();
            if (c != null) {
                try {
                    DisplayMetrics density = c.getResources().getDisplayMetrics();
                    cachedDensity = density.density;
                } catch (Exception ignored) {
                }
            }
        }
        return cachedDensity;
    }

    /**
     * Returns the device model.
     *
     * @return Device model.
     */
    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            try {
                // Encoded as UTF-8 URL form, so a model such as "Pixel 7" is stored as "Pixel+7".
                String m = URLEncoder.encode(Build.MODEL, "utf-8");
                model = TextUtils.isEmpty(m) ? "" : m;
            } catch (Exception ignored) {
            }
        }

        return model;
    }

    /**
     * Returns the screen resolution.
     *
     * @return Screen resolution.
     */
    public static String getResolution() {
        if (TextUtils.isEmpty(resolution)) {
            Context c = ContextProvider.getInstance().getContext();
            if (c != null) {
                try {
                    int[] size = getScreenSize();
                    int w = size[0];
                    int h = size[1];

                    int orientation = c.getResources().getConfiguration().orientation;
                    // In landscape the height is written first, so metrics 2400 wide by 1080 high
                    // give "1080*2400". The same screen in portrait also gives "1080*2400", with
                    // the width first.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        resolution = h + "*" + w;
                    } else {
                        resolution = w + "*" + h;
                    }
                } catch (Exception ignored) {
                }
            }
        }

        return resolution;
    }

    /**
     * Returns the cached location if the coarse location permission is granted.
     *
     * @return Location, or an empty string without the permission.
     */
    public static String getLocation() {
        // Uses the static context; the stored location string is returned as it is only while
        // coarse location permission is granted.
        if (PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger2.info("有定位权限");
            return location;
        }
        Logger2.info("没有定位权限");
        return "";

    }

    /**
     * 设备分类：平板返回 "0"，否则返回 "6"
     *
     * @return String
     */
    public static String getDeviceCategoryCode() {
        return isTablet(context) ? "0" : "6";
    }

    /**
     * 获取设备屏幕的宽和高
     *
     * @return 返回包含2个数值的数组，其中第一个表示screenWidth，第二个表示screenHeight
     */
    public static int[] getScreenSize() {
        // Stays {0, 0} when there is no context or the lookup throws.
        int[] size = new int[2];
        Context c = ContextProvider.getInstance().getContext();
        if (c != null) {
            try {
                android.util.DisplayMetrics dm = null;
                WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
                final int sdkVersion = Build.VERSION.SDK_INT;
                // From API 17, getRealMetrics reports the full display size; older versions only
                // offer getMetrics.
                if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    //在>=4.2平台可以取到实际尺寸
                    dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getRealMetrics(dm);
                } else {
                    //在<4.2平台取显示尺寸
                    dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                }

                // Falls back to the resource display metrics when the window manager reported a
                // size that is not positive.
                if (dm == null || dm.widthPixels <= 0 || dm.heightPixels <= 0) {
                    dm = c.getResources().getDisplayMetrics();
                }

                size[0] = dm.widthPixels;
                size[1] = dm.heightPixels;
            } catch (Exception ignored) {
            }
        }

        return size;
    }

    /**
     * 生成UUID+currentTimer的ID。
     *
     * @return ID
     */
    public static String generateUniqueId() {
        // A random UUID string followed directly by the epoch milliseconds, with no separator.
        return UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
    }


    /**
     * Returns user agent.
     *
     * @return User agent.
     */
    public static String getUserAgent() {
        // Without a static context only the in-memory value is returned, and it may be empty.
        Context c=context;
        if (c == null) {
            return userAgent;
        }

        // Lookup order is memory, then the SharedPreferences file PREF_NAME under USER_AGENT_KEY,
        // then the WebView default. A value taken from WebView is written back to preferences, so
        // later lookups stop at the preferences step.
        if (TextUtils.isEmpty(userAgent)) {
            if (TextUtils.isEmpty(userAgent)) {
                //sharedpreferences中读取
                userAgent = PrefsUtils.getString2(c, PREF_NAME, USER_AGENT_KEY, "");

                if (TextUtils.isEmpty(userAgent)) {
                    //webview中读取
                    try {
                        // Catching Throwable also covers Errors raised while getting the WebView
                        // user agent; in that case the value stays empty and is not saved.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            userAgent = WebSettings.getDefaultUserAgent(c);

                        } else {
                            WebView ws = new WebView(c);
                            ws.layout(0, 0, 0, 0);
                            WebSettings settings = ws.getSettings();
                            userAgent = settings.getUserAgentString();
                        }
                    } catch (Throwable e) {
                        Logger2.error(TAG, e);
                    }

                    Logger2.info(TAG, "getUserAgentFromWebview value:" + userAgent);
                    if (!TextUtils.isEmpty(userAgent)) {
                        //保存起来
                        PrefsUtils.putString2(c, PREF_NAME, USER_AGENT_KEY, userAgent);
                    }
                }
            }
        }
        Logger2.info(TAG, "mUA = " + userAgent);
        return userAgent;
    }

    /**
     * Returns the android ID.
     *
     * @return android ID.
     */
    public static String getAndroidId() {
        // When this config flag is off the method returns "", even if an ID was cached earlier.
        if (!SohuAdConfig.getInstance().isUserProtEnable()) {
            return "";
        }

        Context c = ContextProvider.getInstance().getContext();
        if (TextUtils.isEmpty(androidId) && c != null) {
            // This local variable shadows the static field, which is why the assignment below
            // names the class.
            String androidId = Settings.Secure.getString(c.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            DeviceInfo.androidId = TextUtils.isEmpty(androidId) ? "" : androidId;
        }

        return androidId;
    }

    /**
     * Checks if the device is a tablet or not.
     *
     * @param context Context.
     * @return Returns true iff the device is a tablet.
     */
    public static boolean isTablet(Context context) {
        // Compares only the screen-size bits of screenLayout: large and xlarge count as tablets,
        // small and normal do not. The context must be non-null.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            try {
                // Reads the static context; any failure, including a null context, is logged and
                // leaves the code empty so a later call retries.
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = String.valueOf(pi.versionCode);
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        return versionCode;
    }

    public static String trimSafely(String s) {
        try {
            // Returns "" instead of passing on any exception from the whitespace removal.
            return trimWhitespace(s);
        } catch (Exception ignored) {
            Logger2.error(TAG, ignored);
        }
        return "";
    }

    /**
     * Every callback is empty, so registering this listener receives updates without acting on
     * them.
     */
    public static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };
}
