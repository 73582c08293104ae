/*
 * Static helpers for the ad module. Once init stores the application context, the helpers read
 * screen size, popup geometry, network state and external cache directories from it, and most
 * return null, 0, false or an empty string when a call throws. URL helpers hash, encode and join
 * query strings. Two cleanup routines sort a cache directory newest first and delete files beyond
 * a count limit, sparing the file named by TOPVIEW_VIDEO_PATH. The popup getters overwrite the
 * shared popupHeight and popupWidth on every call.
 */
package com.sohu.mptv.ad.sdk.module.util;

import app.ad.util.Logger2;
import app.config.AdConfig;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class Utils implements UnConfusion {

    /**
     * Set only by init; helpers with a try block fall back when it is null, while dipToPx throws.
     */
    public static Context appContext;
    /**
     * Each popup getter overwrites this, and a getter that fails returns whatever is already
     * stored, 0 at first.
     */
    public static int popupHeight = 0;
    public static int popupWidth = 0;

    /**
     * Both cleanup routines skip a file whose absolute path equals this; volatile so a value
     * written on another thread is seen by whichever thread runs cleanup.
     */
    public volatile static String TOPVIEW_VIDEO_PATH = "";

    /**
     * The URL goes between single quotes exactly as given; the page is logged before it is
     * returned.
     */
    public static String CreateHtml(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append("<div style='text-align:center;'>");
        builder.append("<img src='" + url + "' alt='' width='100%' height='99%'/>");
        builder.append("</div>");
        builder.append("</body>");
        builder.append("</html>");
        Logger2.debug(builder.toString());
        return builder.toString();
    }

    public static String CreateNoImageHtml(String error) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append("<div style='text-align:center;'>");
        builder.append("<h4>" + error + "</h4>");
        builder.append("</div>");
        builder.append("</body>");
        builder.append("</html>");
        Logger2.debug(builder.toString());
        return builder.toString();
    }

    /**
     * Rounds half away from zero: 2.5f gives 3, -2.5f gives -3, 2.4f gives 2. NaN, infinity or a
     * result outside int range throws and gives 0.
     */
    public static int IntegerRounded(float value) {
        try {
            return Integer.valueOf(new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP).toString()).intValue();
        } catch (Exception e) {
            Logger2.exception(e);
            return 0;
        }
    }

    public static synchronized String MD5ForNewUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            String sub = url;
            if (isKnownHost(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    String fileParam = uri.getQueryParameter("file");
                    String newParam = uri.getQueryParameter("new");
                    if (TextUtils.isEmpty(fileParam)) {
                        sub = !TextUtils.isEmpty(newParam) ? newParam : url;
                    } else {
                        sub = fileParam;
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, so the whole URL is hashed.
                    Logger2.error(e.getMessage());
                }
            }
            if (!TextUtils.isEmpty(sub)) {
                //裁剪掉如下内容：https|http
                if (sub.startsWith("https:") || sub.startsWith("http:")) {
                    // Keeps everything after the first colon.
                    sub = sub.substring(sub.indexOf(":") + 1);
                }
            }
            Logger2.debug("MD5NewUrl: url = " + url);
            Logger2.debug("MD5NewUrl sub = " + sub);
            return md5Hex(sub.trim());
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return "";
    }

    /**
     * Returns the MD5 of the text's default-charset bytes as 32 upper-case hex digits, high nibble
     * first, so a digest byte 0xA3 becomes "A3"; null if hashing fails.
     */
    public static String md5Hex(String text) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] bytes = text.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            int length = digest.length;
            char[] hexChars = new char[length * 2];
            int charIndex = 0;
            for (int byteIndex = 0; byteIndex < length; byteIndex++) {
                byte b = digest[byteIndex];
                int lowIndex = charIndex + 1;
                // The & 15 after the unsigned shift keeps only the high nibble even for negative
                // bytes: 0xF0 gives index 15.
                hexChars[charIndex] = hexDigits[(b >>> 4) & 15];
                charIndex = lowIndex + 1;
                hexChars[lowIndex] = hexDigits[b & 15];
            }
            return new String(hexChars);
        } catch (Exception e) {
            Logger2.exception(e);
            return null;
        }
    }

    /**
     * True only when the parsed host, without port, exactly and case-sensitively equals an entry
     * of AdConfig.skippedKeys; empty input or an exception gives false.
     */
    public static boolean isKnownHost(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String host = "" + Uri.parse(url).getHost();
            for (String skippedHost : AdConfig.skippedKeys) {
                if (host.equals(skippedHost)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return false;
    }

    /**
     * Example: 12 files with limit 10 are sorted newest first, then indexes 10 and 11, the two
     * oldest, are deleted. Nothing happens at or below the limit or when the path is not a
     * directory.
     */
    public static void checkCache(File distDir, int limit) {
        try {
            if (distDir == null || !distDir.isDirectory()) {
                return;
            }
            Logger2.error("check cache for distDir = " + distDir.getAbsolutePath());

            File[] listFiles = distDir.listFiles();
            int length = listFiles.length;
            Logger2.error("check cache files.length = " + length);
            Logger2.error("check cache limit = " + limit);
            if (length > limit) {
                // The descending sort is what makes every index from limit onward one of the
                // oldest files.
                insertSort(listFiles);
                if (Logger2.isDebug) {
                    long[] times = new long[length];
                    for (int i = 0; i < times.length; i++) {
                        times[i] = listFiles[i].lastModified();
                    }
                    Logger2.error("sorted tempTime = " + Arrays.toString(times));
                    Logger2.error("check time sorted = " + isDescending(times));
                }
                List<File> candidates = new ArrayList<>();
                for (int index = limit; index < length; index++) {
                    candidates.add(listFiles[index]);
                }
                Logger2.error("delete file size = " + candidates.size());
                for (File file : candidates) {
                    // An exact string match, so the file is spared only if TOPVIEW_VIDEO_PATH
                    // holds the same absolute form.
                    if (!TextUtils.equals(file.getAbsolutePath(), TOPVIEW_VIDEO_PATH)) {
                        Logger2.error("delete file path = " + file.getAbsolutePath() + ", lastModifyTime = " + file.lastModified());
                        file.delete();
                    } else {
                        Logger2.error("TopView video file path = " + file.getAbsolutePath() + ", DON'T DELETE");
                    }
                }
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
    }

    /**
     * 按数量上限清理缓存，超出部分仅删除已过期且不在使用中的文件
     */
    public static void checkCacheWithMaxExpire(File distDir, int limit, long keepExpireTime) {
        // Chooses surplus files as checkCache does. With keepExpireTime 86400000, a surplus file
        // modified two days ago whose name gets null from AdConfig.getCompanionAd is deleted,
        // while one modified an hour ago is kept, so the directory can stay above the limit.
        try {
            if (distDir == null || !distDir.isDirectory()) {
                return;
            }
            Logger2.error("checkOpenCache for distDir = " + distDir.getAbsolutePath());

            File[] listFiles = distDir.listFiles();
            int length = listFiles.length;
            Logger2.error("checkOpenCache files.length = " + length);
            Logger2.error("checkOpenCache limit = " + limit);
            if (length > limit) {
                insertSort(listFiles);
                if (Logger2.isDebug) {
                    long[] times = new long[length];
                    for (int i = 0; i < times.length; i++) {
                        times[i] = listFiles[i].lastModified();
                    }
                    Logger2.error("checkOpenCache sorted tempTime = " + Arrays.toString(times));
                    Logger2.error("checkOpenCache check time sorted = " + isDescending(times));
                }
                List<File> candidates = new ArrayList<>();
                for (int index = limit; index < length; index++) {
                    candidates.add(listFiles[index]);
                }
                Logger2.error("checkOpenCache delete file size = " + candidates.size());
                for (File file : candidates) {
                    if (!TextUtils.equals(file.getAbsolutePath(), TOPVIEW_VIDEO_PATH)) {
                        Logger2.error("checkOpenCache preparing to delete file path = " + file.getAbsolutePath() + ", lastModifyTime = " + file.lastModified());
                        //删除前判断创意是否在使用中，使用中不删除
                        Boolean filterBoolean = AdConfig.getCompanionAd(file.getName());
                        Logger2.debug("checkOpenCache filename = " + file.getName() + " inUse = " + filterBoolean);
                        // Age is now minus last-modified time in milliseconds; a name that looks
                        // up as true is kept whatever its age.
                        if (System.currentTimeMillis() - file.lastModified() > keepExpireTime && (filterBoolean == null || filterBoolean == Boolean.FALSE)) {
                            file.delete();
                            Logger2.error("checkOpenCache file path = " + file.getAbsolutePath() + " expired, delete from disk");
                        } else {
                            Logger2.error("checkOpenCache file path = " + file.getAbsolutePath() + ", NOT expired");
                        }
                    } else {
                        Logger2.error("checkOpenCache TopView video file path = " + file.getAbsolutePath() + ", DON'T DELETE");
                    }
                }
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
    }

    /**
     * Equal neighbours pass, so [5,5,3] is true and [3,5] is false; null or empty input is logged
     * and gives false.
     */
    public static boolean isDescending(long[] values) {
        if (values == null || values.length == 0) {
            Logger2.error("check intarr is empty");
            return false;
        }
        for (int i = 1; i < values.length; i++) {
            if (values[i] > values[i - 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Malformed or null input is logged and gives an empty string.
     */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            String result = "";
            Logger2.error("解密数据时异常:" + e.getMessage());
            return result;
        }
    }

    /**
     * Uses the density of appContext's default display; the + 0.5 rounds positive values to
     * nearest, so 10 dp at density 2.75 gives 28.
     */
    public static int dipToPx(float dp) {
        return (int) ((getDisplayMetrics(appContext).density * dp) + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dp2px(float dp) {
        // Uses the system resources, so it works before init: 24 dp at density 3.0 gives 72.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dp(float pxValue) {
        // Same rounding: 100 px at density 3.0 gives 33.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The URL-safe alphabet uses '-' and '_' in place of '+' and '/'; a failure is logged and
     * gives an empty string.
     */
    public static String encode(String text) {
        try {
            return new String(Base64.encode(text.getBytes(), Base64.URL_SAFE));
        } catch (Exception e) {
            String result = "";
            Logger2.error("加密数据时异常:" + e.getMessage());
            return result;
        }
    }

    /**
     * Null if the lookup throws, as with a null appContext before init.
     */
    public static File getAdDownloadCacheDirectory() {
        try {
            File externalFilesDir = appContext.getExternalFilesDir("ADDOWNLOAD");
            Logger2.info("tf--- padDirectory= " + externalFilesDir);
            return externalFilesDir;
        } catch (Exception e) {
            Logger2.exception(e);
            return null;
        }
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public static File getAudioCacheDirectory() {
        try {
            return appContext.getExternalFilesDir("AUDIOCACHE");
        } catch (Exception e) {
            Logger2.exception(e);
            return null;
        }
    }

    public static File getBadCacheDirectory() {
        try {
            return appContext.getExternalFilesDir("MVBADCACHE");
        } catch (Exception e) {
            Logger2.exception(e);
            return null;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 获取窗口的显示
     */
    public static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * 获取窗口的分辨率
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Nothing is caught here, so a null context raises an exception in the caller.
        Display display = getDisplay(context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * The six download keys are removed from a copy, so the caller's map is untouched. A null map
     * gives null, and if no pairs remain, map2String gives an empty string and the URL ends in
     * '?'.
     */
    public static String getDownloadClickUrl(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        Map params = new HashMap();
        params.putAll(map);
        params.remove(AdConfig.downloadAppIdKey);
        params.remove(AdConfig.downloadUrlKey);
        params.remove(AdConfig.sizeKey);
        params.remove(AdConfig.iconKey);
        params.remove(AdConfig.titleKey);
        params.remove(AdConfig.textKey);
        return "http://tracker.example/cd?" + map2String(params);
    }

    /**
     * 得到浮层页面顶部距离屏幕顶部的距离
     */
    public static int getDownloadPopupWindowTop() {
        // Integer division: a 1080 px tall landscape screen gives 135, a 2400 px portrait one
        // gives 240.
        try {
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            popupHeight = dm.heightPixels;
            if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏时适配较小的上下边距
                popupHeight = popupHeight / 8;
            } else {
                //竖屏时取屏幕高度的1/10
                popupHeight = popupHeight / 10;
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return popupHeight;
    }

    /**
     * 得到浮层的宽度
     */
    public static int getDownloadPopupWindowWidth() {
        // Divides before multiplying: 2400 px landscape gives 480 * 3 = 1440, and 1082 px portrait
        // gives 216 * 4 = 864, below the exact 865.6.
        try {
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            popupWidth = dm.widthPixels;
            if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupWidth = popupWidth / 5 * 3;
            } else {
                popupWidth = popupWidth / 5 * 4;
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return popupWidth;
    }

    /**
     * Resource id 0, meaning the platform dimension is absent, or any Throwable gives 0.
     */
    public static int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        try {
            int resourceId = appContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = appContext.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable th) {
        }
        return navigationBarHeight;
    }

    public static File getOadCacheDirectory() {
        try {
            return appContext.getExternalFilesDir("OADCACHE");
        } catch (Exception e) {
            Logger2.exception(e);
            return null;
        }
    }

    public static File getOpenCacheDirectory() {
        try {
            File externalFilesDir = appContext.getExternalFilesDir("OPENCACHE");
            Logger2.info("tf--- openDirectory= " + externalFilesDir);
            return externalFilesDir;
        } catch (Exception e) {
            Logger2.exception(e);
            return null;
        }
    }

    public static File getPadCacheDirectory() {
        try {
            File externalFilesDir = appContext.getExternalFilesDir("PADCACHE");
            Logger2.info("tf--- padDirectory= " + externalFilesDir);
            return externalFilesDir;
        } catch (Exception e) {
            Logger2.exception(e);
            return null;
        }
    }

    /**
     * 得到浮层页面顶部距离屏幕顶部的距离
     */
    public static int getPopupWindowTop() {
        // Like getDownloadPopupWindowTop, but in landscape a screen accepted by isFoldupScreen
        // gets the offset doubled: height 2200 gives 275, then 550.
        try {
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            popupHeight = dm.heightPixels;
            if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏时适配较小的上下边距
                popupHeight = popupHeight / 8;
                Logger2.debug("width = " + dm.widthPixels + ", height = " + dm.heightPixels);
                if (isFoldupScreen(dm)) {
                    //横向折叠屏，特殊处理
                    popupHeight = popupHeight * 2;
                    Logger2.debug("fold screen: heightPixels_download = " + popupHeight);
                }
            } else {
                //竖屏时取屏幕高度的1/10
                popupHeight = popupHeight / 10;
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return popupHeight;
    }

    /**
     * Creates the directory with its parents if absent; a null from getExternalFilesDir throws at
     * exists(), and the catch returns null.
     */
    public static File getRewardBackVideoDirectory() {
        File externalFilesDir;
        try {
            externalFilesDir = appContext.getExternalFilesDir("REWARD_BACK_VIDEO");
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
            return externalFilesDir;
        } catch (Exception e) {
            Logger2.exception(e);
            externalFilesDir = null;
        }
        return externalFilesDir;
    }

    /**
     * Falls back to 24 dp at the system density when the platform dimension is missing or anything
     * throws.
     */
    public static int getStatusBarHeight() {
        try {
            int defaultVal = dp2px(24);
            int navigationBarHeight = defaultVal;
            int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = appContext.getResources().getDimensionPixelSize(resourceId);
            }
            return navigationBarHeight;
        } catch (Throwable th) {
            return dp2px(24);
        }
    }

    public static File getTopViewDirectory() {
        File externalFilesDir;
        try {
            externalFilesDir = appContext.getExternalFilesDir("TOPVIEW");
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
            return externalFilesDir;
        } catch (Exception e) {
            Logger2.exception(e);
            externalFilesDir = null;
        }
        return externalFilesDir;
    }

    /**
     * "a/b" with "x=1" gives "a/b?x=1"; a null or empty param returns url unchanged.
     */
    public static String getUrlWithParams(String url, String param) {
        if (TextUtils.isEmpty(param)) {
            return url;
        }
        return url + '?' + param;
    }

    /**
     * Keeps the application-wide context even when an Activity is passed; a null argument leaves
     * the earlier value.
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Sorts in place into descending order and returns the same array: [3, 9, 5] becomes [9, 5,
     * 3]. The strict < keeps equal values in their original order.
     */
    public static long[] insertSort(long[] values) {
        int i = 1;
        try {
            int length = values.length;
            while (i < length) {
                int pos;
                long value = values[i];
                for (pos = i; pos > 0 && values[pos - 1] < value; pos--) {
                    values[pos] = values[pos - 1];
                }
                values[pos] = value;
                i++;
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return values;
    }

    /**
     * Same sort by lastModified, so index 0 is the newest file and ties keep listing order.
     */
    public static File[] insertSort(File[] files) {
        int i = 1;
        try {
            int length = files.length;
            while (i < length) {
                int pos;
                File file = files[i];
                long lastModified = files[i].lastModified();
                for (pos = i; pos > 0 && files[pos - 1].lastModified() < lastModified; pos--) {
                    files[pos] = files[pos - 1];
                }
                files[pos] = file;
                i++;
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return files;
    }

    public static boolean is4GEnable() {
        return NetUtil.is4GConnected(appContext);
    }

    /**
     * 横向折叠屏
     */
    public static boolean isFoldupScreen(DisplayMetrics dm) {
        // Both differences must be under 200 px: 2400 x 2100 passes, 2280 x 2200 fails on width.
        boolean isFoldupScreen = false;
        int varW = Math.abs(dm.widthPixels - 2480);
        int varH = Math.abs(dm.heightPixels - 2200);
        if (varW < 200 && varH < 200) {
            isFoldupScreen = true;
        }
        return isFoldupScreen;
    }

    /**
     * False when there is no active network, it is not connected, or anything throws.
     */
    public static boolean isNetEnable() {
        boolean connected = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return connected;
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isWifiConnected() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
        return false;
    }

    /**
     * <pre>
     * map中key-value拼接成字符串，eg:key1=value1&key2=value2
     * </pre>
     */
    public static String map2String(Map<String, String> map) {
        // Each entry adds key=value& and the final '&' is cut off. Entries with an empty key and
        // the two fixed flag keys are skipped; a null or empty value still gives "key=". Order
        // follows the map's iteration. When nothing is appended, substring(0, -1) throws and the
        // catch returns "", so an empty map gives "".
        if (map == null) {
            return "";
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : map.keySet()) {
                if (!"arg_baidu_support".equals(key) && !"arg_toutiao_support".equals(key)) {
                    if (isNotEmpty(key)) {
                        String value = map.get(key);
                        stringBuilder.append(key).append("=");
                        if (isNotEmpty(value)) {
                            stringBuilder.append(value);
                        } else {
                            stringBuilder.append("");
                        }
                        stringBuilder.append("&");
                    }
                }
            }
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        } catch (Exception e) {
            Logger2.exception(e);
            return "";
        }
    }

    /**
     * Removes all whitespace, not only at the ends: " a b\n" gives "ab".
     */
    public static String removeSpaceInStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.replaceAll("\\s*", "").trim();
        }
        return "";
    }

    /**
     * Stores the map reference as passed, without copying, so later changes to that map show
     * through.
     */
    public static class ParamEntry {
        public final String key;
        public final Map<String, String> params;

        public ParamEntry(String key, Map<String, String> params) {
            this.key = key;
            this.params = params;
        }
    }

    /**
     * Created when the class initializes; one named thread runs every task one at a time, so a
     * long task delays the rest.
     */
    public final static ScheduledExecutorService scheduleExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "CacheHolder-ScheduledExecutorService-Thread");
        }
    });

}
