/*
 * Static helpers for an Android ad SDK. They hold the application context set by init and use it
 * to read network state, screen metrics and cache directories, size popups, prune on-disk material
 * caches, build request and report URLs from device data, and send tracking URLs through
 * ExposeTracker. Methods that read the static context need init to run first; many of them catch
 * the resulting failure and return a default (false, null, 0 or an empty string). MD5ForNewUrl is
 * the shared naming rule: checkOADCache, fillKeepList and convertErrorCode rebuild cache file
 * names with it to match files against download records. Request and report builders turn
 * parameter maps into query strings through map2String or mapToQueryParams.
 */
package com.sohu.app.ads.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;
import com.sohu.app.ads.newssdk.utils.NetworkUtils;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import com.sohu.app.ads.sdk.base.model.TrackingUrl;
import com.sohu.app.ads.sdk.common.Const;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.db.DownloadDao;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.model.AdsResponse;
import com.sohu.app.ads.sdk.model.BaseSdkTracking;
import com.sohu.app.ads.sdk.model.DownloadEntity;
import com.sohu.app.ads.sdk.model.OadMaterial;
import com.sohu.app.ads.sdk.res.AdType;
import com.sohu.newsscadsdk.tracking.st.ExposeTracker;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_VastTag;
import com.sohu.newsscadsdk.utils.DeviceInfo;
import com.sohu.newsscadsdk.utils.IoUtils;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.sohu.newsscadsdk.utils.NetStateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static state: the application context and the last computed popup top and width.
 */
public class Utils implements UnConfusion {

    /**
     * Application context from init; it is null until init runs, and most methods below read it.
     */
    private static Context context;
    /**
     * Last results of the popup sizing getters. Each call overwrites them, and the previous value
     * is returned unchanged if reading the metrics throws.
     */
    private static int popupWindowTop;
    private static int popupWindowWidth;

    /**
     * Null is ignored, so an earlier context stays in place. Only getApplicationContext() is kept,
     * so the caller's Activity or other short-lived context is not held by this static field.
     */
    public static void init(Context pContext) {
        if (pContext == null) {
            return;
        }
        context = pContext.getApplicationContext();
    }

    /**
     * Same field as getApplicationContext; it is null before init.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Captures the text after "channeled=" up to the first "&" or the end, because the lazy .*?
     * stops early: "a=1&channeled=42&b=2" gives "42". The pattern is unanchored, so it also
     * matches inside a longer key that ends in "channeled".
     */
    private final static Pattern channeledPattern = Pattern.compile("channeled=(.*?)($|&)");

    /**
     * 判断字符串非空
     *
     * @param s
     * @return
     */
    public static boolean isNotEmpty(String s) {
        // TextUtils.isEmpty treats null and "" alike, so null returns false.
        return !TextUtils.isEmpty(s);
    }

    /**
     * 判断网络是否可用
     *
     * @return
     */
    public static boolean isNetEnable() {
        // Stays false unless an active network reports connected. A null context before init
        // throws inside the try and also yields false.
        boolean result = false;
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mgr.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                result = true;
            }
        } catch (Exception ex) {
            AdLogger.error(ex);
        }
        return result;
    }

    public static boolean is4GEnable() {
        // Delegates to NetworkUtils with the stored context, which is null before init.
        return NetworkUtils.is4GConnected(context);
    }

    /**
     * 检查WIFI网络是否连接
     *
     * @return True if connected ,otherwise false
     */
    public static boolean isWifiConnected() {
        // Only the active network is checked, so Wi-Fi that is connected while another network is
        // active gives false.
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = mgr.getActiveNetworkInfo();
            return wifiInfo != null && wifiInfo.isConnected()
                    && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception ex) {
            AdLogger.error(ex);
        }
        return false;
    }

    /**
     * MD5转16进制字符串
     *
     * @param tmp
     * @return
     */
    private static String md5Hex(String tmp) {
        // The table is uppercase, so the 16-byte digest becomes 32 uppercase hex characters.
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() uses the platform default charset, so the same text gives the same hash
            // only where that charset matches.
            byte[] bt = tmp.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(bt);
            byte[] md = mdInst.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 widens to a sign-extended int; >>> 4 then & 0xf keeps just the high
                // nibble. For example, byte -1 (0xFF) gives index 15 for both characters, "FF".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            AdLogger.error(e);
        }
        // Reached only when the digest fails; the null goes straight back to MD5ForNewUrl's
        // caller.
        return null;
    }

    /**
     * 获取屏幕尺寸
     *
     * @return
     */
    public static int[] getScreenLocation() {
        // Four values: [0] is the view width, [1] its 16:9 height, and [2] and [3] are offsets
        // taken from the width and the height. Entries stay 0 if an exception stops the method
        // part way.
        int[] screenLocation = new int[4];
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            AdLogger.info("width = " + dm.widthPixels + ", height = " + dm.heightPixels);
            // For DEVICETYPE 2 the view takes 7/9 of the width, otherwise half. With width 1080,
            // type 2 gives 840 x 472 and [2]=120; otherwise it gives 540 x 303 and [2]=270.
            // Integer division drops the fractions 472.5 and 303.75.
            if (Const.DEVICETYPE == 2) {
                screenLocation[0] = screenWidth / 9 * 7;
                screenLocation[1] = screenLocation[0] * 9 / 16;
                screenLocation[2] = screenWidth / 9;
            } else {
                screenLocation[0] = screenWidth / 2;
                screenLocation[1] = screenLocation[0] * 9 / 16;
                screenLocation[2] = screenWidth / 4;
            }
            AdLogger.info("viewSize[0] = " + screenLocation[0] + ", viewSize[1] = " + screenLocation[1]);
            AdLogger.info("viewSize[2] = " + screenLocation[2] + ", viewSize[3] = " + screenLocation[3]);
            // Landscape overrides [2] for every device type, using a quarter of the width plus
            // half the navigation bar height, and sets [3] to a fifth of the height. Portrait sets
            // [3] to a ninth, e.g. 1920 / 9 = 213.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenLocation[2] = (screenWidth / 4) + getNavigationBarHeight() / 2;
                screenLocation[3] = screenHeight / 5;
                AdLogger.info("width = " + dm.widthPixels + ", height = " + dm.heightPixels);
                // The fold check runs only for types other than 2. A matching screen moves [3]
                // from a fifth to a quarter of the height, e.g. 2200 / 5 = 440 becomes 550.
                if (Const.DEVICETYPE != 2) {//折叠屏，屏幕高2200，宽2480
                    if (isFoldScreen(dm)) {
                        screenLocation[3] = screenHeight / 4;
                        AdLogger.info("fold screen: heightPixels_download = " + screenLocation[3]);
                    }
                }
            } else {
                screenLocation[3] = screenHeight / 9;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return screenLocation;
    }

    /**
     * 获得下载推荐弹窗等距离顶部的距离
     *
     * @return
     */
    public static int getDownloadPopupWindowTop() {
        // Writes the shared popupWindowTop field. Landscape uses an eighth of the height (1080 ->
        // 135) and portrait a tenth (1920 -> 192). If the metrics throw, the value from the last
        // call of either top getter is returned.
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            popupWindowTop = dm.heightPixels;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupWindowTop = popupWindowTop / 8;
            } else {
                popupWindowTop = popupWindowTop / 10;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return popupWindowTop;
    }


    /**
     * 获得下载推荐弹窗等距离顶部的距离
     *
     * @return
     */
    public static int getPopupWindowTop() {
        // Same rule as getDownloadPopupWindowTop, plus a landscape fold-screen case that doubles
        // the eighth: height 2200 gives 275, then 550.
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            popupWindowTop = dm.heightPixels;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupWindowTop = popupWindowTop / 8;
                AdLogger.info("width = " + dm.widthPixels + ", height = " + dm.heightPixels);
                if (isFoldScreen(dm)) {
                    popupWindowTop = 2 * popupWindowTop;
                    AdLogger.info("fold screen: heightPixels_download = " + popupWindowTop);
                }

            } else {
                popupWindowTop = popupWindowTop / 10;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return popupWindowTop;
    }

    private static boolean isFoldScreen(DisplayMetrics dm) {
        // True only when both sides are within 200 px of 2480 x 2200, meaning width 2281..2679 and
        // height 2001..2399, measured in the current orientation's pixels.
        boolean isFoldScreen = (Math.abs(dm.widthPixels - 2480) < 200) && (Math.abs(dm.heightPixels - 2200) < 200);
        return isFoldScreen;
    }


    /**
     * 获得下载推荐弹窗的宽度
     *
     * @return
     */
    public static int getDownloadPopupWindowWidth() {
        // Landscape gives 3/5 of the width and portrait 4/5, after integer division by 5: 1920 ->
        // 1152 and 1080 -> 864. It shares the failure rule of the top getters through
        // popupWindowWidth.
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            popupWindowWidth = dm.widthPixels;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupWindowWidth = popupWindowWidth / 5 * 3;
            } else {
                popupWindowWidth = popupWindowWidth / 5 * 4;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return popupWindowWidth;
    }

    /**
     * 四舍五入
     *
     * @param x
     * @return
     */
    public static int IntegerRounded(float x) {
        // new BigDecimal(float) takes the exact binary value, then HALF_UP rounds ties away from
        // zero: 2.5f -> 3, -2.5f -> -3, 2.4f -> 2. NaN, infinity, or a result outside int range
        // throws, and 0 is returned.
        int result = 0;
        try {
            BigDecimal bi = new BigDecimal(x);
            result = Integer.valueOf(bi.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return result;
    }

    /**
     * 获取StatusBar高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        // The default is 24 dp converted with the system density, e.g. 24 * 3.0 + 0.5 truncates to
        // 72. It is used when the platform dimen is absent or the lookup throws, which includes
        // the case before init.
        int defHeight = dp2px(24);
        try {
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                return context.getResources().getDimensionPixelSize(resId);
            }
            return defHeight;
        } catch (Throwable e) {
            return dp2px(24);
        }
    }

    /**
     * 获取NavigationBarHeight高度
     *
     * @return
     */
    public static int getNavigationBarHeight() {
        try {
            // Returns 0 when the platform dimen is absent or the lookup throws. The value comes
            // from resources, not from the current window.
            int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resId > 0) {
                return context.getResources().getDimensionPixelSize(resId);
            }
            return 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * dp转成px数值
     *
     * @param dp
     * @return
     */
    public static int dp2px(float dp) {
        // Uses the Resources.getSystem() density, not the stored context, so it works before init.
        // Adding 0.5f before the int cast rounds half up for positive values: 10 dp at density
        // 2.75 gives 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param px
     * @return
     */
    public static int px2dp(float px) {
        // Inverse of dp2px with the same rounding: 100 px at density 2.75 is 36.36 + 0.5, cut to
        // 36.
        final float densityDpi = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / densityDpi + 0.5f);
    }

    /**
     * 生成显示的html静态网页
     *
     * @param path
     * @return
     */
    public static String CreateHtml(String path) {
        // Wraps one image that fills the page width. path goes into the single-quoted src
        // attribute exactly as given, so it must not contain a single quote.
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append("<div style='text-align:center;'>");
        builder.append("<img src='" + path + "' " + "alt='' width='100%' height='99%'/>");
        builder.append("</div>");
        builder.append("</body>");
        builder.append("</html>");
        AdLogger.info(builder.toString());
        return builder.toString();
    }

    /**
     * 生成没有素材时候显示的静态网页
     *
     * @param content
     * @return
     */
    public static String CreateNoImageHtml(String content) {
        // Same page shell, with content placed as raw HTML inside an h4 heading, so any markup in
        // content is rendered.
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append("<div style='text-align:center;'>");
        builder.append("<h4>" + content + "</h4>");
        builder.append("</div>");
        builder.append("</body>");
        builder.append("</html>");
        AdLogger.info(builder.toString());
        return builder.toString();
    }

    /**
     * 获得OAD缓存目录
     *
     * @return
     */
    public static File getOadCacheDirectory() {
        File file = null;
        try {
            // getExternalFilesDir returns null when shared storage is unavailable, and a null
            // context before init also ends in null here, so callers must handle null.
            file = context.getExternalFilesDir("OADCACHE");
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return file;
    }

    /**
     * 获得PAD缓存目录
     *
     * @return
     */
    public static File getPadCacheDirectory() {
        File file = null;
        try {
            // Same null rule as getOadCacheDirectory, under its own subdirectory name.
            file = context.getExternalFilesDir("PADCACHE");
            AdLogger.error("tf--- padDirectory= " + file);
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return file;
    }


    /**
     * 获得OPEN缓存目录
     *
     * @return
     */
    public static File getOpenCacheDirectory() {
        File file = null;
        try {
            // Same null rule as getOadCacheDirectory, under its own subdirectory name.
            file = context.getExternalFilesDir("OPENCACHE");
            AdLogger.error("tf--- openDirectory= " + file);
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return file;
    }

    /**
     * 获得BAD缓存目录
     *
     * @return
     */
    public static File getBadCacheDirectory() {
        File file = null;
        try {
            // Same null rule as getOadCacheDirectory, under its own subdirectory name.
            file = context.getExternalFilesDir("MVBADCACHE");
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return file;
    }

    /**
     * 获得AUDIO缓存目录
     *
     * @return
     */
    public static File getAudioCacheDirectory() {
        File file = null;
        try {
            // Same null rule as getOadCacheDirectory, under its own subdirectory name.
            file = context.getExternalFilesDir("AUDIOCACHE");
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return file;
    }

    /**
     * 检查缓存
     *
     * @param distDir
     */
    public static void checkCache(File distDir, int limit) {
        // Keeps the limit most recently modified entries and deletes the rest. For example, limit
        // 3 with 5 files sorts newest first and deletes indices 3 and 4, the two oldest.
        // Subdirectories are counted too, and File.delete removes only empty ones. A null
        // listFiles result throws inside the try and is only logged.
        try {
            if (distDir != null && distDir.isDirectory()) {
                AdLogger.warn("check cache for distDir = " + distDir.getAbsolutePath());
                File[] files = distDir.listFiles();
                int length = files.length;
                AdLogger.warn("check cache files.length = " + length);
                AdLogger.warn("check cache limit = " + limit);
                if (length > limit) {
                    files = Utils.insertSort(files);
                    // Debug-only pass that copies the sorted timestamps and logs whether they are
                    // non-increasing.
                    if (LogUtils.enabled) {
                        long[] tempTime = new long[length];
                        for (int i = 0; i < length; i++) {
                            tempTime[i] = files[i].lastModified();
                        }
                        AdLogger.warn("sorted tempTime = " + Arrays.toString(tempTime));
                        AdLogger.warn("check time sorted = " + isTimeSortedDescending(tempTime));
                    }
                    List<File> deleteList = new ArrayList<>();
                    for (int i = limit; i < length; i++) {
                        deleteList.add(files[i]);
                    }
                    AdLogger.warn("delete file size = " + deleteList.size());
                    for (File ff : deleteList) {
                        AdLogger.warn("delete file path = " + ff.getAbsolutePath() + ", lastModifyTime = " + ff.lastModified());
                        ff.delete();
                    }
                }
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * 插入排序算法-从大到小排序。
     *
     * @param intArr
     * @return
     */
    public static long[] insertSort(long[] intArr) {
        // Sorts in place, largest first, and returns the same array. The strict < keeps equal
        // values in their original order, so [3, 7, 5] becomes [7, 5, 3]. A null array throws
        // inside the try, and null is returned.
        try {
            int i, j;
            long temp;
            for (i = 1; i < intArr.length; i++) {
                temp = intArr[i];
                // Shifts smaller elements right until a value at least as large is found; that
                // slot then receives temp.
                for (j = i; j > 0 && intArr[j - 1] < temp; j--) {
                    intArr[j] = intArr[j - 1];
                }
                intArr[j] = temp;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return intArr;
    }

    /**
     * Equal neighbours are accepted. An empty or null array counts as not sorted and is logged.
     */
    private static boolean isTimeSortedDescending(long[] intArr) {
        if (intArr == null || intArr.length == 0) {
            AdLogger.warn("check intarr is empty");
            return false;
        }
        for (int i = 1; i < intArr.length; i++) {
            if (intArr[i] > intArr[i - 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 插入排序算法-按修改时间从大到小排序。
     *
     * @param intArr
     * @return
     */
    public static File[] insertSort(File[] intArr) {
        // Same descending insertion sort, keyed on lastModified(), so the newest file lands at
        // index 0. lastModified() is read from the file system on each comparison and is 0 for a
        // missing file, so missing files sink to the end.
        try {
            int i, j;
            File temp;
            long tempTime;
            for (i = 1; i < intArr.length; i++) {
                temp = intArr[i];
                tempTime = intArr[i].lastModified();
                for (j = i; j > 0 && intArr[j - 1].lastModified() < tempTime; j--) {
                    intArr[j] = intArr[j - 1];
                }
                intArr[j] = temp;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return intArr;
    }

    /**
     * 以对象序列化的方式保存到缓存
     *
     * @param obj
     */
    public static void writeObjectToFile(Object obj) {
        // Always writes the single file "ads" in the app cache directory, so each call replaces
        // the previous object. The File is built outside the try, so a null context reaches the
        // caller as an exception. obj must be Serializable; otherwise the
        // NotSerializableException, an IOException, is only logged.
        File file = new File(context.getCacheDir(), "ads");
        ObjectOutputStream objOut = null;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            objOut = new ObjectOutputStream(out);
            objOut.writeObject(obj);
            objOut.flush();
            AdLogger.debug("writeObjectToFile sucess");
        } catch (IOException e) {
            AdLogger.error(e);
        } finally {
            IoUtils.closeQuietly(objOut, out);
        }
    }

    /**
     * 以对象序列化的方式从缓存中读取
     *
     * @return
     */
    public static Object readObjectFromFile() {
        // Reads back whatever writeObjectToFile last stored. Returns null if the file is missing
        // or unreadable, or if it holds a class that cannot be found.
        File file = new File(context.getCacheDir(), "ads");
        FileInputStream in = null;
        ObjectInputStream objIn = null;
        Object obj = null;
        try {
            in = new FileInputStream(file);
            objIn = new ObjectInputStream(in);
            obj = objIn.readObject();
            AdLogger.debug("readObjectFromFile sucess");
        } catch (IOException e) {
            AdLogger.error(e);
        } catch (ClassNotFoundException e) {
            AdLogger.error(e);
        } finally {
            IoUtils.closeQuietly(objIn, in);
        }
        return obj;
    }

    /**
     * 根据packAD为null的时候，将standby段的打底广告合并进来, 顶替
     *
     * @param packAD
     * @param arrayList
     */
    public static void mergeAdsList(AdsResponse packAD, ArrayList<AdsResponse> arrayList) {
        // Fills gaps with standby ads and changes arrayList in place. With packAD null, each entry
        // with a standby tag moves to the end in its original order. Then each entry with a VAST
        // tag URI, no media file and a master is replaced in place by the standby whose tag equals
        // that master. Otherwise, a standby matching packAD's master, if any, goes to index 0, and
        // the list is serialized with writeObjectToFile.
        try {
            if (packAD == null) {
                ArrayList<AdsResponse> standbyList = new ArrayList<>();
                // Removing at k shifts the next element into slot k, so k-- makes the loop check
                // that slot again; without it, consecutive standby entries would be skipped.
                for (int k = 0; k < arrayList.size(); k++) {
                    AdsResponse response = arrayList.get(k);
                    if (!TextUtils.isEmpty(response.getStandby())) {
                        standbyList.add(arrayList.remove(k));
                        k--;
                    }
                }
                arrayList.addAll(standbyList);
                // Example: [A (master m, no media), B (standby m)] becomes [B] with showStandby
                // set. pullStandbyAd removes B, then A at index i is swapped for it, so the list
                // shrinks. A wrapper with no matching standby stays.
                for (int i = 0; i < arrayList.size(); i++) {
                    AdsResponse temp = arrayList.get(i);
                    if (!TextUtils.isEmpty(temp.getVastAdTagURI()) && TextUtils.isEmpty(temp.getMediaFile()) && !TextUtils.isEmpty(temp.getMaster())) {
                        AdsResponse bundAd = Utils.pullStandbyAd(temp.getMaster(), arrayList);
                        if (bundAd != null) {
                            arrayList.remove(i);
                            arrayList.add(i, bundAd);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(packAD.getVastAdTagURI()) && !TextUtils.isEmpty(packAD.getMaster())) {
                    AdsResponse bundAd = Utils.pullStandbyAd(packAD.getMaster(), arrayList);
                    if (bundAd != null) {
                        arrayList.add(0, bundAd);
                        AdLogger.info("广告AdSequence=" + packAD.getAdSequence() + "===替换成打底广告AdSequence=" + bundAd.getAdSequence());
                    }
                    // Runs whenever packAD has a tag URI and a master, even if no standby matched,
                    // so the cache file reflects the list after this step.
                    Utils.writeObjectToFile(arrayList);
                }
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * 从肉中把伴侣广告片出来
     *
     * @param arrayList
     * @return 真正是所有广告
     */
    public static Map<String, ArrayList<AdsResponse>> slipCompanionAds(ArrayList<AdsResponse> arrayList) {
        // Splits ads into three lists. "COMPANIONADS" holds ads with a companion and type
        // "optional", "RELATIONALADS" those with a companion and type "relational", and
        // "NORMALADS" the rest. The keys are added only after the loop, so a companion ad with a
        // null type, or a null arrayList, makes the map come back with no keys at all.
        Map<String, ArrayList<AdsResponse>> adslist = new HashMap<>();
        try {
            ArrayList<AdsResponse> companionAds = new ArrayList<AdsResponse>();//当成老广告信令处理 伴侣
            ArrayList<AdsResponse> relationalAds = new ArrayList<AdsResponse>();//当成老广告信令处理 关系广告
            ArrayList<AdsResponse> normalAds = new ArrayList<AdsResponse>();//当成老广告信令处理 正常广告
            for (AdsResponse l : arrayList) {
                if (l.getCompanionAd() != null && l.getType().equals("optional")) {
                    companionAds.add(l);
                } else if (l.getCompanionAd() != null && l.getType().equals("relational")) {
                    relationalAds.add(l);
                } else {
                    normalAds.add(l);
                }
            }
            adslist.put("COMPANIONADS", companionAds);
            adslist.put("NORMALADS", normalAds);
            adslist.put("RELATIONALADS", relationalAds);
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return adslist;
    }

    /**
     * @param flag 通过广告前置广告的标示获得广告的后置广告
     * @param list
     * @return
     */
    private static AdsResponse pullStandbyAd(String flag, ArrayList<AdsResponse> list) {
        // Removes and returns only the first ad whose standby equals flag, after setting
        // setShowStandby(true) on it, so later lookups cannot return the same ad. Later matches
        // stay in the list, and null is returned when none match.
        for (int i = 0; i < list.size(); i++) {
            AdsResponse temp = list.get(i);
            if (!TextUtils.isEmpty(temp.getStandby()) && temp.getStandby().equals(flag)) {
                temp.setShowStandby(true);
                return list.remove(i);
            }
        }
        return null;
    }

    /**
     * map转String用于GET请求
     *
     * @param map
     * @return
     */
    public static String map2String(Map<String, String> map) {
        // Joins entries as "key=value&", skipping empty keys and the two support flags; a null or
        // empty value gives "key=". Values are not URL-encoded, and order follows the map's
        // iteration, so {a=1, b=""} gives "a=1&b=" in whatever order the map yields. A null map
        // gives "".
        if (map == null) {
            return "";
        }
        try {
            String value = "";
            StringBuilder stringBuilder = new StringBuilder();
            Iterator iterator = map.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = (String) iterator.next();
                if ("arg_baidu_support".equals(key) || "arg_toutiao_support".equals(key)) {
                    continue;
                }
                if (isNotEmpty(key)) {
                    value = (String) map.get(key);
                    stringBuilder.append(key);
                    stringBuilder.append("=");
                    if (isNotEmpty(value)) {
                        stringBuilder.append(value);
                    } else {
                        stringBuilder.append("");
                    }
                    stringBuilder.append("&");
                }
            }
            // Drops the trailing "&". If nothing was appended, substring(0, -1) throws, the catch
            // logs it, and "" is returned.
            value = stringBuilder.substring(0, stringBuilder.length() - 1);
            return value;
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return "";
    }

    /**
     * 获取下载点击请求上报URL
     *
     * @param params
     * @return
     */
    public static String getDownloadClickUrl(Map<String, String> params) {
        // Copies params first, so the caller's map keeps its download fields. The six removed keys
        // stay out of the click report, and the rest go through map2String. Null params give null.
        if (params == null) {
            return null;
        }
        Map<String, String> newParams = new HashMap<String, String>();
        newParams.putAll(params);
        newParams.remove(Const.DOWNLOAD_APPID);
        newParams.remove(Const.DOWNLOAD_URL);
        newParams.remove(Const.DOWNLOAD_ICON);
        newParams.remove(Const.DOWNLOAD_TITLE);
        newParams.remove(Const.DOWNLOAD_SIZE);
        newParams.remove(Const.DOWNLOAD_TEXT);
        return "http://ad-stats.example/cd" + "?" + map2String(newParams);
    }

    /**
     * 获取passport上报URL
     *
     * @param passportID
     * @return
     */
    public static String getPassPortUrl(String passportID) {
        // passportID goes in unencoded; getReportUrl adds the rest, since its text starts with
        // "&".
        return "http://ad-stats.example/mdevice" + "?passportID=" + passportID + getReportUrl();
    }

    /**
     * 获取上报公共参数
     *
     * @return
     */
    public static String getReportUrl() {
        // Common parameter tail for report URLs. It begins with "&" and has no "?", so it must
        // follow an existing query. Device values are inserted raw, except ssid.
        StringBuilder builder = new StringBuilder();
        builder.append("&imei=");
        builder.append(DeviceInfo.getInstance().getImei());
        builder.append("&imsi=");
        builder.append(DeviceInfo.getInstance().getImsi());
        builder.append("&AndroidID=");
        builder.append(DeviceInfo.getInstance().getAndroidId());
        builder.append("&timetag=");
        // Seconds since the epoch, not milliseconds.
        builder.append(System.currentTimeMillis() / 1000);
        // The release text follows "Android" with no separator between them.
        builder.append("&sys=Android");
        builder.append(Build.VERSION.RELEASE);
        builder.append("&sdkv=");
        builder.append("1.0.10-SNAPSHOT");
        builder.append("&pn=");
        builder.append(DeviceInfo.getInstance().getPackageName());
        builder.append("&scs=");
        builder.append(getDeviceScreenSize4News());
        builder.append("&nets=");
        builder.append(NetStateUtils.getNetType());
        builder.append("&appid=");
        builder.append("tv");
        builder.append("&ssid=");
        // URLEncoder.encode throws on a null ssid; the catch leaves the value empty, but the key
        // still appears.
        try {
            builder.append(URLEncoder.encode(DeviceInfo.getInstance().getSsid(), "UTF-8"));
        } catch (Exception ex) {
            builder.append("");
        }
        builder.append("&bssid=");
        builder.append(DeviceInfo.getInstance().getBssid());
        builder.append("&appv=");
        builder.append(DeviceInfo.getInstance().getAppVersion());
        builder.append("&deviceid=");
        // Both hashes use MD5ForNewUrl, which returns "" for an empty IMEI or Android ID.
        builder.append(MD5ForNewUrl(DeviceInfo.getInstance().getImei()));
        builder.append("&AndroidIDMD5=");
        builder.append(MD5ForNewUrl(DeviceInfo.getInstance().getAndroidId()));
        return builder.toString();
    }

    /**
     * 获取屏幕大小, 宽度 * 100000 + 高度
     *
     * @return
     */
    public static String getDeviceScreenSize4News() {
        // Packs width * 100000 + height into one decimal string, so 1080 x 1920 gives "108001920".
        // The int result is exact only for widths below 21475. A failure returns "".
        try {
            int[] screen = DeviceInfo.getInstance().getScreenSize();
            int width = screen[0];
            int height = screen[1];
            return (((width * 1000) * 100) + height) + "";
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return "";
    }

    /**
     * 上报广告点击URL列表
     *
     * @param clickUrlList
     */
    public static void exportTrackingList(ArrayList<? extends BaseSdkTracking> clickUrlList, Plugin_ExposeAdBoby adBoby, Plugin_ExposeAction exposeAction) {
        // Sends each non-empty URL once, tagged by tracker id. Two named third-party ids, matched
        // ignoring case, get their own tags; any other id, including null, goes out with the
        // default SDK tag. An exception on one item ends the loop, so later items are not sent.
        if (clickUrlList != null) {
            try {
                for (BaseSdkTracking track : clickUrlList) {
                    String id = track.getId();
                    String url = track.getTrackingUrl();
                    if (Utils.isNotEmpty(url)) {
                        if ("admaster".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.ADMASTER, exposeAction);
                        } else if ("miaozhen".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.MIAOZHEN, exposeAction);
                        } else {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.SOHUSDK, exposeAction);
                        }
                    }
                }
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
    }

    /**
     * 上报动态物料或者底部可见的URL列表
     *
     * @param list
     * @param adBoby
     * @param exposeAction
     */
    public static void exportDynamicOrBottomList(List<TrackingUrl> list, Plugin_ExposeAdBoby adBoby, Plugin_ExposeAction exposeAction) {
        // Same routing as exportTrackingList, but over TrackingUrl items read with getUrl().
        if (list != null) {
            try {
                for (TrackingUrl track : list) {
                    String id = track.getId();
                    String url = track.getUrl();
                    if (Utils.isNotEmpty(url)) {
                        if ("admaster".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.ADMASTER, exposeAction);
                        } else if ("miaozhen".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.MIAOZHEN, exposeAction);
                        } else {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.SOHUSDK, exposeAction);
                        }
                    }
                }
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
    }

    /**
     * 上报广告点击URL列表
     *
     * @param clickUrlList
     */
    public static void exportTrackingList(ArrayList<? extends BaseSdkTracking> clickUrlList, Plugin_ExposeAdBoby adBoby, Plugin_ExposeAction exposeAction, float exposeX, float exposeY) {
        // Like the three-argument overload, except URLs on the default tag get "&oadcx=" and
        // "&oadcy=" with the click coordinates, so those URLs must already hold a query.
        if (clickUrlList != null) {
            try {
                for (BaseSdkTracking track : clickUrlList) {
                    String id = track.getId();
                    String url = track.getTrackingUrl();
                    if (Utils.isNotEmpty(url)) {
                        if ("admaster".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.ADMASTER, exposeAction);
                        } else if ("miaozhen".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(adBoby, url, Plugin_VastTag.MIAOZHEN, exposeAction);
                        } else {
                            // The ".00" pattern keeps two decimals and drops a zero integer part,
                            // so 0.5f gives ".50" and 3f gives "3.00". The decimal separator
                            // follows the default locale.
                            DecimalFormat df = new DecimalFormat(".00");
                            String oadcx = df.format(exposeX);
                            String oadcy = df.format(exposeY);
                            ExposeTracker.getInstance().track(adBoby, url + "&oadcx=" + oadcx + "&oadcy=" + oadcy, Plugin_VastTag.SOHUSDK, exposeAction);
                        }
                    }
                }
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
    }

    /**
     * 上报广告展示URL列表
     *
     * @param impressionList
     */
    public static void exportImpressionList(ArrayList<String> impressionList, Plugin_ExposeAdBoby adBoby) {
        // Every entry is sent as a VAST impression with the show action; unlike the click lists,
        // empty strings are not filtered out.
        try {
            if (impressionList != null) {
                if (impressionList.size() > 0) {
                    for (String impressionURL : impressionList) {
                        ExposeTracker.getInstance().track(adBoby, impressionURL, Plugin_VastTag.VAST_IMPRESSION, Plugin_ExposeAction.EXPOSE_SHOW);
                    }
                }
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * 获取上报超时的url
     *
     * @param timeOutType
     * @return
     */
    public static String getTimeoutUrl(String channel, String timeOutType, Plugin_ExposeAdBoby adBoby) {
        // Builds one GET URL whose ext value is a ";"-joined list of key:value pairs, with every
        // value inserted raw. adBoby must be non-null, because name() is called outside any try.
        StringBuilder sb = new StringBuilder("http://ad-timeout.example/sa.gif");
        sb.append("?acode=");
        sb.append("8065");
        sb.append("&ext=");
        sb.append("AndroidID:");
        sb.append(DeviceInfo.getInstance().getAndroidId());
        sb.append(";");
        sb.append("channeled:");
        sb.append(channel);
        sb.append(";");
        sb.append("imei:");
        sb.append(DeviceInfo.getInstance().getImei());
        sb.append(";");
        sb.append("manufacturer:");
        sb.append(Build.MANUFACTURER);
        sb.append(";");
        sb.append("plat:");
        sb.append("6");
        sb.append(";");
        sb.append("pn:");
        sb.append(DeviceInfo.getInstance().getPackageName());
        sb.append(";");
        sb.append("sdkVersion:");
        sb.append("1.0.10-SNAPSHOT");
        sb.append(";");
        sb.append("sver:");
        sb.append(DeviceInfo.getInstance().getAppVersion());
        sb.append(";");
        sb.append("wt:");
        sb.append(NetStateUtils.getNetType());
        sb.append(";");
        sb.append("Timeouttype:");
        sb.append(timeOutType);
        sb.append(";");
        sb.append("adtype:");
        sb.append(adBoby.name());
        return sb.toString();
    }

    /**
     * 上报广告请求超时
     *
     * @param error
     * @param adBody
     */
    public static void reportTimeout(VolleyError error, Plugin_ExposeAdBoby adBody, String url) {
        // channel stays "UNKNOWN" when url is empty or has no channeled parameter.
        String channel = "UNKNOWN";
        if (!TextUtils.isEmpty(url)) {
            Matcher m = channeledPattern.matcher(url);
            if (m.find()) {
                try {
                    channel = m.group(1);
                } catch (Exception e) {
                    AdLogger.warn(e.getMessage());
                }
            }
        }
        // The timeout type is the simple class name of error, so error must be non-null. The
        // resulting URL is sent with the REPORT_TIMEOUT tag and the show action.
        String timeOutUrl = getTimeoutUrl(channel, error.getClass().getSimpleName(), adBody);
        //上报本地SDK请求某业务类型超时ST数据
        ExposeTracker.getInstance().track(adBody, timeOutUrl, Plugin_VastTag.REPORT_TIMEOUT, Plugin_ExposeAction.EXPOSE_SHOW);
    }

    /**
     * 上报广告ERROR CODE
     */
    public static void trackingErrorCode(String errorUrl, String errorCode) {
        // Replaces every "[ERRORCODE]" in errorUrl and sends the result for the OAD body with the
        // show action. errorCode is used as a replaceAll replacement, so "$" or "\" in it are read
        // as group references or escapes. A null errorCode throws and is logged, and an empty
        // errorUrl sends nothing.
        try {
            AdLogger.info("trackingErrorCode===" + errorUrl + "====" + errorCode);
            if (Utils.isNotEmpty(errorUrl)) {
                errorUrl = errorUrl.replaceAll("\\[ERRORCODE\\]", errorCode);
                ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, errorUrl, Plugin_VastTag.SOHUSDK, Plugin_ExposeAction.EXPOSE_SHOW);
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * 跳过广告的时间
     */
    public static void trackingSkipTime(ArrayList<? extends BaseSdkTracking> list, int skipTime) {
        // Same id routing as exportTrackingList, with the OAD body fixed. Only URLs on the default
        // tag get "[SKIPTIME]" replaced by the decimal text of skipTime, so 5 gives "5".
        if (list != null) {
            try {
                for (BaseSdkTracking track : list) {
                    String id = track.getId();
                    String url = track.getTrackingUrl();
                    if (Utils.isNotEmpty(url)) {
                        if ("admaster".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, url, Plugin_VastTag.ADMASTER, Plugin_ExposeAction.EXPOSE_SHOW);
                        } else if ("miaozhen".equalsIgnoreCase(id)) {
                            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, url, Plugin_VastTag.MIAOZHEN, Plugin_ExposeAction.EXPOSE_SHOW);
                        } else {
                            AdLogger.info("trackingSkipTime===" + url + "====" + skipTime);
                            url = url.replaceAll("\\[SKIPTIME\\]", String.valueOf(skipTime));
                            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, url, Plugin_VastTag.SOHUSDK, Plugin_ExposeAction.EXPOSE_SHOW);
                        }
                    }
                }
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
    }

    /**
     * 封装与错误码相关的信息
     *
     * @return
     */
    public static String convertErrorCode(DownloadEntity bean) {
        // Returns "" for a null bean. Otherwise it gives start time, finish time and length from
        // the download record, each as "&key=value" for appending to an existing query. frlength,
        // the size of the cached file on disk, is added only when the file named by
        // MD5ForNewUrl(url) exists in the OAD cache directory.
        StringBuilder builder = new StringBuilder();
        try {
            if (bean == null) {
                return builder.toString();
            }

            builder.append("&");
            builder.append("dlstarttime=");
            builder.append(bean.getStartTime());

            builder.append("&");
            builder.append("dlfinishtime=");
            builder.append(bean.getFinishTime());

            builder.append("&");
            builder.append("flength=");
            builder.append(bean.getLength());

            File file = new File(Utils.getOadCacheDirectory(), Utils.MD5ForNewUrl(bean.getUrl()));
            if (file.exists()) {
                builder.append("&");
                builder.append("frlength=");
                builder.append(file.length());
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return builder.toString();
    }

    /**
     * 转换视频广告请求URL
     *
     * @param type
     * @param paramsMap
     * @return
     */
    public static String[] convertVideoRequestUrl(AdType type, HashMap<String, String> paramsMap) {
        // Builds [host, query] for a video ad request. Most additions go into a shallow clone, but
        // pt, UUID, guid (only when absent) and allslotid are written back into paramsMap. Any
        // exception, such as a null ssid in URLEncoder.encode, returns null instead of the pair.
        try {
            HashMap<String, String> newParamsMap = (HashMap<String, String>) paramsMap.clone();
            // Types not listed keep whatever pt the caller supplied.
            switch (type) {
                case OAD:
                    newParamsMap.put("pt", "oad");
                    break;
                case PAD:
                    newParamsMap.put("pt", "pad");
                    break;
                case CORNER:
                    newParamsMap.put("pt", "flogo");
                    break;
                case MAD:
                    newParamsMap.put("pt", "mad");
                    break;
                case OPEN_PREDOWNLOAD:
                case OPEN:
                    newParamsMap.put("pt", "open");
                    break;
                case BARRAGE:
                    newParamsMap.put("pt", "barrage");
                    break;
                case WRAPFRAME:
                    newParamsMap.put("pt", "wrapframe");
                    break;
                case SCROLL_AD:
                case NV_AD:
                case MP:
                    newParamsMap.put("pt", "mp");
                    break;
                case BAND:
                    newParamsMap.put("pt", "band");
                    break;
                case FOCUS:
                    newParamsMap.put("pt", "focus");
                    break;
                case OVER_FLY:
                    newParamsMap.put("pt", "overfly");
                    break;
                default:
                    break;
            }

            // These two poscode values override the pt set by the switch and also set pagecode, so
            // they take precedence over the ad type.
            if (newParamsMap.get("poscode") != null
                    && newParamsMap.get("poscode").equals("15512")) {
                newParamsMap.put("pt", "15512");
                newParamsMap.put("pagecode", "117");
            }

            if (newParamsMap.get("poscode") != null
                    && newParamsMap.get("poscode").equals("14369")) {
                newParamsMap.put("pt", "14369");
                newParamsMap.put("pagecode", "117");
            }

            // 不上报isContinuePlay字段
            newParamsMap.remove("isContinuePlay");
            // From here on, put replaces any caller value under the same key; offline is the one
            // exception and is filled only when empty.
            newParamsMap.put("exten", "1,2,3,4,5,6,7,8");
            newParamsMap.put("ext", String.valueOf(2097151));
            // Build.VERSION.SDK is the API level as a string.
            newParamsMap.put("sysver", android.os.Build.VERSION.SDK);
            // OPEN_PREDOWNLOAD requests carry no prot or protv.
            if (type != AdType.OPEN_PREDOWNLOAD) {
                newParamsMap.put("prot", "vast");
                newParamsMap.put("protv", "3.0");
            }

            String localAareaCode;
            // Non-OPEN requests, OPEN_PREDOWNLOAD included, read the live area code and save it to
            // ConfigStore. OPEN requests reuse the saved value, so they send whatever the last
            // other request stored, or whatever getString returns when nothing was stored.
            if (type != AdType.OPEN) {
                localAareaCode = DeviceInfo.getInstance().getLocalAreaCode() + "";
                newParamsMap.put("localAareaCode", localAareaCode);
                ConfigStore.putString("key_localareacode", DeviceInfo.getInstance().getLocalAreaCode() + "");
                newParamsMap.put("imei", DeviceInfo.getInstance().getImei());
                newParamsMap.put("imsi", DeviceInfo.getInstance().getImsi());
            } else {
                localAareaCode = ConfigStore.getString("key_localareacode");
                newParamsMap.put("localAareaCode", localAareaCode);
                newParamsMap.put("imei", DeviceInfo.getInstance().getImei());
                newParamsMap.put("imsi", DeviceInfo.getInstance().getImsi());
            }

            newParamsMap.put("density", String.valueOf(DeviceInfo.getInstance().getDensity()));
            newParamsMap.put("displayMetrics", DeviceInfo.getInstance().getDisplayMetricsInfo());
            newParamsMap.put("manufacturer", android.os.Build.MANUFACTURER);
            newParamsMap.put("sdkVersion", "1.0.10-SNAPSHOT");
            newParamsMap.put("appid", "tv");
            newParamsMap.put("UUID", DeviceInfo.getInstance().getUuid());
            newParamsMap.put("AndroidID", DeviceInfo.getInstance().getAndroidId());
            newParamsMap.put("mac", DeviceInfo.getInstance().getMac());
            newParamsMap.put("ssid", URLEncoder.encode(DeviceInfo.getInstance().getSsid(), "UTF-8"));
            newParamsMap.put("bssid", DeviceInfo.getInstance().getBssid());
            newParamsMap.put("pn", DeviceInfo.getInstance().getPackageName());
            newParamsMap.put("wt", NetStateUtils.getNetType());
            newParamsMap.put("adoriginal", "vendor");
            newParamsMap.put("c", "tv");
            newParamsMap.put("sver", DeviceInfo.getInstance().getAppVersion());
            newParamsMap.put("build", DeviceInfo.getInstance().getBuild());
            // A caller's offline value survives; an empty or missing one becomes "0".
            if (TextUtils.isEmpty(newParamsMap.get("offline"))) {
                newParamsMap.put("offline", "0");
            }

            // Copied after the map is complete, so paramsMap sees the final pt, including any
            // poscode override.
            if (newParamsMap.containsKey("pt")) {
                paramsMap.put("pt", newParamsMap.get("pt"));
            }
            if (newParamsMap.containsKey("UUID")) {
                if (!paramsMap.containsKey("guid")) {
                    paramsMap.put("guid", newParamsMap.get("UUID"));
                }
                paramsMap.put("UUID", newParamsMap.get("UUID"));
            }
            if (newParamsMap.containsKey("poscode")) {
                paramsMap.put("allslotid", newParamsMap.get("poscode"));
            }

            // getHostFromParams removes "url" from newParamsMap, so the host is not repeated in
            // the query; paramsMap keeps its url.
            String domain = getHostFromParams(newParamsMap);

            // Extra parameters fill only keys that are still absent, so they never override the
            // values above, and they are not copied back into paramsMap.
            if (Const.EXTRA_REQ_PARAMS != null && Const.EXTRA_REQ_PARAMS.size() > 0) {
                for (String key : Const.EXTRA_REQ_PARAMS.keySet()) {
                    if (!newParamsMap.containsKey(key)) {
                        newParamsMap.put(key, Const.EXTRA_REQ_PARAMS.get(key));
                    }
                }
            }
            return new String[]{domain, map2String(newParamsMap)};
        } catch (Exception e) {
            AdLogger.error(e);
        }
        return null;
    }

    /**
     * 获取请求host
     *
     * @param params
     * @return
     */
    public static String getHostFromParams(HashMap<String, String> params) {
        // Starts from Const.AD_LIVE_URL. When a "url" key is present, it is removed from params,
        // so the map changes, and used as the host; an empty value falls back to AD_LIVE_URL.
        // getRealHost then matches the scheme.
        String domain = Const.AD_LIVE_URL;

        if (params.containsKey("url")) {
            domain = params.remove("url");
            domain = TextUtils.isEmpty(domain) ? Const.AD_LIVE_URL : domain;
            domain = getRealHost(domain);
        }
        return domain;
    }

    /**
     * 重新设置域名
     */
    public static String getRealHost(String domain) {
        if (Const.AD_LIVE_URL.startsWith("https:")) {
            if (!TextUtils.isEmpty(domain) && domain.startsWith("http:")) {
                domain = domain.replace("http:", "https:");
            }
        } else {
            if (!TextUtils.isEmpty(domain) && domain.startsWith("https:")) {
                domain = domain.replace("https:", "http:");
            }
        }
        return domain;
    }

    /**
     * 字符串Base64编码
     */
    public static String encode(String data) {
        // URL_SAFE uses "-" and "_" in place of "+" and "/" but keeps "=" padding. Without
        // NO_WRAP, the output ends with a newline. Bytes come from the default charset, and a null
        // data throws, so "" is returned.
        try {
            return new String(Base64.encode(data.getBytes(), Base64.URL_SAFE));
        } catch (Exception e) {
            AdLogger.warn("加密数据时异常:" + e.getMessage());
        }
        return "";
    }

    /**
     * 字符串Base64解码
     */
    public static String decode(String data) {
        try {
            // DEFAULT expects the standard "+" and "/" alphabet. Bad input throws
            // IllegalArgumentException inside the try, so "" stands for both an empty result and a
            // failure.
            return new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            AdLogger.warn("解密数据时异常:" + e.getMessage());
        }
        return "";
    }

    /**
     * 获取当前Activity的显示器对象
     *
     * @param context Context
     * @return Display
     */
    public static Display getDisplay(Context context) {
        // Uses the passed context, not the stored one, so it works before init.
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Fills a fresh DisplayMetrics from the default display of that context.
        Display display = getDisplay(context);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static int dipToPx(float dip) {
        // Same rounding as dp2px, but it takes the density from the stored context's display, so
        // it needs init.
        return (int) (dip * getDisplayMetrics(context).density + 0.5f);
    }

    public static Context getApplicationContext() {
        // Same field as getContext.
        return context;
    }

    public static String getUrlWithParams(String url, String params) {
        // Adds "?" and params only when params is non-empty; url is not checked for an existing
        // "?".
        return !TextUtils.isEmpty(params) ? (url + "?" + params) : url;
    }

    public synchronized static String MD5ForNewUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String sub = url;
                if (isAdResHost(url)) {
                    Uri parseUri = null;
                    String isNew = null;
                    try {
                        parseUri = Uri.parse(url);
                        String queryFile = parseUri.getQueryParameter("file");
                        isNew = parseUri.getQueryParameter("new");
                        if (!TextUtils.isEmpty(queryFile)) {
                            sub = queryFile;
                        } else if (!TextUtils.isEmpty(isNew)) {
                            sub = isNew;
                        } else {
                            sub = url;
                        }
                    } catch (Exception e) {
                        LogUtils.warn(e.getMessage());
                    }
                }
                if (!TextUtils.isEmpty(sub) && (sub.startsWith("https:") || sub.startsWith("http:"))) {
                    sub = sub.substring(sub.indexOf(":") + 1);
                }
                AdLogger.info("MD5NewUrl: url = " + url);
                AdLogger.info("MD5NewUrl sub = " + sub);
                return md5Hex(sub.trim());
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        // Also returned when anything above throws.
        return "";
    }


    /**
     * Exact, case-sensitive host match against Const.AD_RES_LIST. A URL without a host yields the
     * string "null" here instead of throwing.
     */
    private static boolean isAdResHost(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost() + "";
            for (String host2 : Const.AD_RES_LIST) {
                if (host.equals(host2)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            AdLogger.error(ex);
        }
        return false;
    }

    /**
     * \\s* removes every whitespace character anywhere, not just at the ends, so " a b\n" gives
     * "ab". Null or empty input gives "".
     */
    public static String removeSpaceInStr(String getUrl) {
        String newGetUrl = "";
        if (!TextUtils.isEmpty(getUrl)) {
            newGetUrl = getUrl.replaceAll("\\s*", "").trim();
        }
        return newGetUrl;
    }

    /**
     * 检查OAD的缓存文件
     *
     * @param dir
     * @param context
     * @param clrOadList
     */
    public static void checkOADCache(File dir, Context context, List<OadMaterial> clrOadList) {
        // Prunes the OAD material cache in two steps. First, each file named by MD5ForNewUrl of a
        // clrOadList URL is deleted along with its download record. Then, if more than limit files
        // remain, files are walked from oldest to newest and deleted with their records until the
        // count is back to limit, skipping names in the keep list from collectKeepFiles.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            AdLogger.info("Start clean oad cache directory");
            int maxPreOadCount = ConfigStore.getInt("key_max_pre_oad_count");
            AdLogger.info("MAX_PRE_OAD_COUNT = " + maxPreOadCount);
            // A stored count of zero or less falls back to 10, and limit adds 20, so the fallback
            // limit is 30.
            if (maxPreOadCount <= 0) {
                maxPreOadCount = 10;
                AdLogger.info("Real maxPreOadCount = " + maxPreOadCount);
            }
            int limit = maxPreOadCount + 20;
            AdLogger.info("Real oad limit = " + limit);
            File[] files = dir.listFiles();

            if (null == files || files.length == 0) {
                AdLogger.info("Oad cache empty");
                return;
            }

            int length = files.length;
            AdLogger.info("Oad cache files.length = " + length);
            // Uses the context argument, which shadows the static field here.
            DownloadDao downloadDao = new DownloadDao(context.getApplicationContext());

            if (!CollectionUtils.isEmpty(clrOadList)) {
                AdLogger.info("Preload should clear materials = " + clrOadList);
                AdLogger.info("Preload should clear materials.size = " + clrOadList.size());
                for (OadMaterial oadMaterial : clrOadList) {
                    String fileName = MD5ForNewUrl(oadMaterial.getUrl());
                    File file = new File(dir, fileName);
                    if (file.exists()) {
                        AdLogger.info("clear filename = " + fileName);
                        file.delete();
                    }
                    //delete db cache
                    downloadDao.deleteByUrl(oadMaterial.getUrl());
                }
                // Listed again so the size check below counts only files that survived the clear
                // step.
                files = dir.listFiles();
            }
            if (null == files || files.length <= limit) {
                AdLogger.info("Oad cache not full");
                return;
            }
            length = files.length;
            AdLogger.info("cache files.length = " + length);
            List<String> keepList = collectKeepFiles(dir, downloadDao, maxPreOadCount);
            AdLogger.info("keep files = " + keepList);
            files = Utils.insertSort(files);
            List<String> filenames = new ArrayList<>();
            for (File file : files) {
                AdLogger.info("file name = " + file.getName() + ", lastModify = " + file.lastModified());
                filenames.add(file.getName());
            }
            AdLogger.info("oad cache remain files: " + filenames);
            AdLogger.info("oad cache remain files size: " + filenames.size());
            // Example: limit 30 with 34 files walks from the oldest and deletes the first four not
            // in keepList. If kept files block it, the loop reaches index 0 with more than limit
            // files left.
            for (int i = length - 1; i >= 0; i--) {
                File file = files[i];
                // filenames starts at the file count and shrinks by one per deletion, which is
                // what stops the loop at limit.
                if (filenames.size() <= limit) {
                    break;
                }
                if (keepList.contains(file.getName())) {
                    continue;
                }
                file.delete();
                AdLogger.info("delete filename = " + file.getName());
                //delete db cache
                downloadDao.deleteByFileName(file.getName());
                filenames.remove(file.getName());
            }
            AdLogger.info("oad cache remain files = " + filenames);
            AdLogger.info("oad cache remain files.size = " + filenames.size());
        }
    }

    /**
     * The keep list is the union of up to maxPreOadCount newest files from records of type 1
     * (preloadList) and up to 10 newest from type 2 (playList). A name can appear twice, which
     * contains() ignores.
     */
    private static List<String> collectKeepFiles(File dir, DownloadDao downloadDao, int maxPreOadCount) {
        List<String> keepList = new ArrayList<>();
        List<DownloadEntity> preloadList = downloadDao.queryByType(1);
        AdLogger.info("preloadList.size() = " + preloadList.size());
        fillKeepList(dir, preloadList, keepList, maxPreOadCount, downloadDao);
        AdLogger.info("preload keepList.size() = " + keepList.size());
        int keepCount = 10;
        List<DownloadEntity> playList = downloadDao.queryByType(2);
        AdLogger.info("playLoadList.size() = " + playList.size());
        fillKeepList(dir, playList, keepList, keepCount, downloadDao);
        AdLogger.info("preload and playload, keepList.size() = " + keepList.size());

        return keepList;
    }

    /**
     * First removes from sourceList and the database every record whose file no longer exists in
     * dir, so sourceList must be mutable. If the rest fits within limit, all their names are kept;
     * otherwise their files are sorted newest first and only the first limit names are kept, e.g.
     * 10 out of 14.
     */
    private static void fillKeepList(File dir, List<DownloadEntity> sourceList, List<String> keepList, int limit, DownloadDao downloadDao) {
        Iterator<DownloadEntity> iterator = sourceList.iterator();
        while (iterator.hasNext()) {
            DownloadEntity bean = iterator.next();
            String fileName = MD5ForNewUrl(bean.getUrl());
            File file = new File(dir, fileName);
            if (!file.exists()) {
                //delete db cache
                downloadDao.deleteByUrl(bean.getUrl());
                iterator.remove();
            }
        }
        int size = sourceList.size();
        if (size <= limit) {
            size = sourceList.size();
            for (int i = 0; i < size; i++) {
                DownloadEntity bean = sourceList.get(i);
                keepList.add(Utils.MD5ForNewUrl(bean.getUrl()));
            }
            return;
        }
        File[] files = new File[sourceList.size()];
        size = sourceList.size();
        for (int i = 0; i < size; i++) {
            DownloadEntity bean = sourceList.get(i);
            String fileName = MD5ForNewUrl(bean.getUrl());
            files[i] = new File(dir, fileName);
        }
        // Sorts files in place; the returned array is the same one.
        Utils.insertSort(files);

        size = sourceList.size();
        for (int i = 0; i < limit && i < size; i++) {
            keepList.add(files[i].getName());
        }
    }

    /**
     * Appends "&key=value" for each entry to urlStr, which must already contain "?". Values go in
     * raw apart from ssid. With a non-null map, a missing offline or adstyle is appended as the
     * text "null"; with a null map, both keys are left out. Order follows HashMap iteration.
     */
    private static String buildOpenReportUrl(String urlStr, Map<String, String> map) {
        Map<String, String> paramsMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder(urlStr);
        if (map != null) {
            paramsMap.put("offline", map.get("offline"));
            paramsMap.put("adstyle", map.get("adstyle"));
        }

        // Uses the area code saved by convertVideoRequestUrl for non-OPEN requests, as an OPEN
        // request does.
        paramsMap.put("localAareaCode", ConfigStore.getString("key_localareacode"));
        paramsMap.put("imei", DeviceInfo.getInstance().getImei());
        paramsMap.put("imsi", DeviceInfo.getInstance().getImsi());

        paramsMap.put("density", String.valueOf(DeviceInfo.getInstance().getDensity()));
        paramsMap.put("displayMetrics", DeviceInfo.getInstance().getDisplayMetricsInfo());
        paramsMap.put("manufacturer", android.os.Build.MANUFACTURER);
        paramsMap.put("sdkVersion", "1.0.10-SNAPSHOT");
        paramsMap.put("appid", "tv");
        paramsMap.put("uuid", DeviceInfo.getInstance().getUuid());
        paramsMap.put("AndroidID", DeviceInfo.getInstance().getAndroidId());
        paramsMap.put("mac", DeviceInfo.getInstance().getMac());
        try {
            // Only UnsupportedEncodingException is caught here; on that path ssid is left out.
            paramsMap.put("ssid", URLEncoder.encode(DeviceInfo.getInstance().getSsid(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        paramsMap.put("bssid", DeviceInfo.getInstance().getBssid());
        paramsMap.put("pn", DeviceInfo.getInstance().getPackageName());
        paramsMap.put("wt", NetStateUtils.getNetType());
        paramsMap.put("adoriginal", "vendor");
        paramsMap.put("sver", DeviceInfo.getInstance().getAppVersion());
        paramsMap.put("build", DeviceInfo.getInstance().getBuild());
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            stringBuilder.append("&");
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue());
        }
        return stringBuilder.toString();
    }

    public static void reportOpenEmpty(List<String> urlList, Map<String, String> map, int optype) {
        // With no URLs, one fallback report is built from device data and map. Otherwise map is
        // ignored and each URL gets "&optype=" appended, so each must already hold a query. Every
        // report goes out with the OPEN body and VAST_NULL tag.
        if (CollectionUtils.isEmpty(urlList)) {
            String url = buildOpenReportUrl("https://ad-open.example/pvlog" + "?optype=" + String.valueOf(optype), map);
            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OPEN, url, Plugin_VastTag.VAST_NULL, Plugin_ExposeAction.EXPOSE_SHOW);
            return;
        }
        for (String str : urlList) {
            str = str + "&optype=" + String.valueOf(optype);
            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OPEN, str, Plugin_VastTag.VAST_NULL, Plugin_ExposeAction.EXPOSE_SHOW);
        }
    }

    /**
     * map转String用于GET请求,并用"&"拼接
     *
     * @param map
     * @return
     */
    public static String mapToQueryParams(Map<String, String> map) {
        // Unlike map2String, empty keys are kept, null values print as "null", and an empty result
        // returns "" without throwing; only the trailing "&" is removed. {a=1, b=null} gives
        // "a=1&b=null" in map order.
        if (null == map) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if ("arg_toutiao_support".equals(entry.getKey()) || "arg_baidu_support".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
