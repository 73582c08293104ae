/*
 * Static helpers shared by the SDK. init stores the application Context in sContext, and the
 * network checks, cache-directory getters, display helpers and dipToPx all read it, so init must
 * run before they are used. The directory getters return folders that checkCache can trim by
 * modification time, using insertSort to rank the times. MD5ForNewUrl builds a cache key from a
 * URL, hashing one query parameter instead of the whole URL when the host is listed in
 * AD_RES_LIST. The remaining methods build small HTML pages, Base64 text and query strings from
 * maps.
 */
package com.sohu.scadsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Utils {
    /**
     * Matched by exact equality against a parsed URL host, so a different subdomain or a port-free
     * variant spelled differently does not count.
     */
    private static final String AD_RES__PREFIX_host = "res.media.example";
    private static Context sContext;
    /**
     * Public and mutable, so more hosts can be added at runtime; isSohuAdResUrl compares a URL's
     * host against every entry.
     */
    public static Set<String> AD_RES_LIST = new HashSet<>();

    static {
        AD_RES_LIST.add(AD_RES__PREFIX_host);
    }

    /**
     * A null argument is ignored and any earlier context is kept; storing the application context
     * means a short-lived Activity passed in is not held by this static field.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 检查是否有网络
     */
    public static boolean isNetEnable() {
        // Stays false when there is no active network, when it is not connected, or when any
        // exception is caught, for example because init has not run and sContext is null.
        boolean bRet = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = manager.getActiveNetworkInfo();
            bRet = (ni != null && ni.isConnected());
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return bRet;
    }

    /**
     * 是否已连接 WiFi
     */
    public static boolean isWifiConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = manager.getActiveNetworkInfo();
            // Only TYPE_WIFI counts, so an active mobile or other connection returns false.
            if (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }

        return false;
    }

    /**
     * Returns 32 uppercase hex characters, or null if hashing fails; getBytes uses the platform
     * default charset, so the same text hashes the same only under the same charset.
     */
    private static String MD5(String s) {
        char hexDigits[] = { // 用来将字节转换成 16 进制表示的字符
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte []md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // 每个字节用 16 进制表示的话，使用两个字符，所以表示成 16 进制需要 32 个字符
            for (int i = 0; i < j; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = md[i];  // 取第 i 个字节
                // The byte is widened to a sign-extended int first; the & 0xf mask keeps only the
                // four bits wanted, e.g. byte 0xAB (-85) gives 0xA here and 0xB on the next line,
                // writing "AB".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];  // 取字节中高 4 位的数字转换,
                // >>> 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf];            // 取字节中低 4 位的数字转换
            }
            return new String(str);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return null;
        }
    }

    /**
     * Builds a page that shows one image at full width; String.valueOf turns a null path into the
     * text "null", and htmlEncode escapes quotes so the path cannot end the src attribute early.
     * The whole page is logged.
     */
    public static String CreateHtml(final String strImgPath) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append("<div style='text-align:center;'>");
        builder.append("<img src='" + TextUtils.htmlEncode(String.valueOf(strImgPath)) + "' alt='' width='100%' height='99%'/>");
        builder.append("</div>");
        builder.append("</body>");
        builder.append("</html>");
        LogUtil.i(builder.toString());
        return builder.toString();
    }
    /**
     * Same page frame as CreateHtml but with the encoded text in an h4 heading instead of an
     * image.
     */
    public static String CreateNoImageHtml(final String info) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append("<div style='text-align:center;'>");

        builder.append("<h4>" + TextUtils.htmlEncode(String.valueOf(info)) + "</h4>");
        builder.append("</div>");
        builder.append("</body>");
        builder.append("</html>");
        LogUtil.i(builder.toString());
        return builder.toString();
    }

    /**
     * 获取OAD 的SD卡目录
     */
    public static File getOadCacheDirectory() {

        // getExternalFilesDir returns null when shared storage is unavailable; a null sContext
        // throws and the catch also returns null, so callers must check for null.
        try {
            // getExternalFilesDir() 此目录创建时是跟随App的创建而创建的，卸载APP也会随之清除。
            // 不需要谁6.0运行时权限，会随着app右击的卸载时自动删除。
            return sContext.getExternalFilesDir("OADCACHE");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return null;
        }
    }

    /**
     * 获取PAD数据的SD卡目录
     */
    public static File getPadCacheDirectory() {

        // Same pattern as getOadCacheDirectory with its own subfolder, and it logs the resolved
        // path.
        try {
            // getExternalFilesDir() 此目录创建时是跟随App的创建而创建的，卸载APP也会随之清除。
            // 不需要谁6.0运行时权限，会随着app右击的卸载时自动删除。
            File padDirectory = sContext.getExternalFilesDir("PADCACHE");
            LogUtil.d("tf--- padDirectory= " + padDirectory);
            return padDirectory;
        } catch (Exception e) {
            LogUtil.printeException(e);
            return null;
        }
    }
    /**
     * Same pattern again for the OPENCACHE subfolder, logging the result.
     */
    public static File getOpenCacheDirectory() {

        try {
            // getExternalFilesDir() 此目录创建时是跟随App的创建而创建的，卸载APP也会随之清除。
            // 不需要谁6.0运行时权限，会随着app右击的卸载时自动删除。
            File openDirectory = sContext.getExternalFilesDir("OPENCACHE");
            LogUtil.d("tf--- openDirectory= " + openDirectory);
            return openDirectory;
        } catch (Exception e) {
            LogUtil.printeException(e);
            return null;
        }
    }


    /**
     * 获取BAD的SD卡目录
     */
    public static File getBadCacheDirectory() {

        try {
                // getExternalFilesDir() 此目录创建时是跟随App的创建而创建的，卸载APP也会随之清除。
                // 不需要谁6.0运行时权限，会随着app右击的卸载时自动删除。
                return sContext.getExternalFilesDir("BADCACHE");
        } catch (Exception e) {
                LogUtil.printeException(e);
                return null;
        }

    }


    /**
     * 获取AUDIO的SD卡目录
     */
    public static File getAudioCacheDirectory() {

        try {
            // getExternalFilesDir() 此目录创建时是跟随App的创建而创建的，卸载APP也会随之清除。
            // 不需要谁6.0运行时权限，会随着app右击的卸载时自动删除。
            return sContext.getExternalFilesDir("AUDIOCACHE");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return null;
        }
    }


    /**
     * Trims cacheDirectory only when it holds more than MAX_CACHE_COUNT entries: it collects every
     * entry's lastModified time, sorts them newest first, and deletes each entry at or older than
     * the MAX_CACHE_COUNT-th newest time. Any exception is logged and the method just returns.
     */
    public static void checkCache(File cacheDirectory, int MAX_CACHE_COUNT) {
        try {
            if (cacheDirectory != null && cacheDirectory.isDirectory()) {
                File[] cacheFiles = cacheDirectory.listFiles();
                // listFiles returns null when the folder cannot be read; the resulting exception
                // is caught below.
                int fileCount = cacheFiles.length;
                if(fileCount > MAX_CACHE_COUNT){
                    long[] mRecentFilesLastModified = new long[fileCount];
                    for (int i = 0; i < fileCount; i++) {
                        File file = cacheFiles[i];
                        long modifiedTime = file.lastModified();
                        mRecentFilesLastModified[i] = modifiedTime;
                    }

                    long[] sortRecentFilesLastModified = insertSort(mRecentFilesLastModified);
                    // 需要删除的文件过期时间戳的边缘值
                    long edgeTime =  sortRecentFilesLastModified[MAX_CACHE_COUNT - 1];
                    for (File file : cacheFiles) {
                        long lastModified = file.lastModified();
                        // 如果文件的最近修改时间不大于边缘值则删除
                        if (lastModified <= edgeTime) {
                            file.delete();
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }


    /**
     * 插入排序（从大到小）
     */
    public static long[] insertSort(long[] intArray) {
        try {
            // Sorts the array in place from largest to smallest and returns the same array; e.g.
            // [3,9,5] becomes [9,3,5] after i=1 and [9,5,3] after i=2. Equal values do not shift
            // past each other.
            for (int i = 1; i < intArray.length; i++) {
                int j = i;
                long target = intArray[i];
                while (j > 0 && target > intArray[j - 1]) {
                    intArray[j] = intArray[j - 1];
                    j--;
                }
                intArray[j] = target;
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return intArray;
    }


    /**
     * Encodes the platform-default bytes of data with the URL-safe alphabet; a null input throws
     * inside the try and yields an empty string.
     */
    public static String encode(String data) {
        try {
            return new String(Base64.encode(data.getBytes(), Base64.URL_SAFE));
        } catch (Exception e) {
            LogUtil.e("加密数据时异常:" + e.getMessage());
            return "";
        }
    }

    /**
     * Decodes with the default Base64 alphabet; input it cannot decode, or null, is logged and
     * yields an empty string.
     */
    public static String decode(String data) {
        try {

            return new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            LogUtil.e("解密数据时异常:" + e.getMessage());
            return "";
        }
    }

    /**
     * 获取默认显示屏
     */
    public static Display getDisplay(Context context) {
        // context must be non-null and able to return a WindowManager; there is no catch here.
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * 得到DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        Display display = getDisplay(context);
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        return dm;
    }

    /**
     * convert Dip value to Px level according to current Screen.
     */
    public static int dipToPx(float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dip at density 2.75
        // gives 27.5 + 0.5 = 28. There is no catch, so this throws if init has not run.
        return (int) (dip * getDisplayMetrics(sContext).density + 0.5f);
    }

    /**
     * Returns the same field as getContext.
     */
    public static Context getApplicationContext() {
        return sContext;
    }

    /**
     * e.g. ("a/b", "x=1") gives "a/b?x=1"; with null or empty params the URL comes back unchanged.
     */
    public static String getUrlWithParams(String originUrl, String params) {
        String result = originUrl;
        if (!TextUtils.isEmpty(params))
            result = originUrl + "?" + params;
        return result;

    }

    /**
     * 广告资源的md5生成策略：
     * 是否是AD_RES_LIST中广告资源域名下的url
     *   1) 如果参数中有 file 就用 file 值的md5
     *   2) 如果有 new 就用 new 值的md5
     *   3) 都没有还是以整个url来作为md5
     *   4) 非广告资源域名的资源就都用全url来md5
     */
    public static synchronized String MD5ForNewUrl(String url){
          // Empty or null input returns an empty string rather than a hash.
          if(TextUtils.isEmpty(url)){
              return "";
          }
        try {
            String tmp = url;
            // For a listed host, "…?file=a.jpg&new=b.jpg" hashes "a.jpg"; with only new it hashes
            // "b.jpg"; with neither, or if parsing fails, the whole URL is hashed. Any other host
            // always hashes the whole URL.
            if(isSohuAdResUrl(url)){
                try {
                    Uri uri = Uri.parse(url);
                    String srcFile = uri.getQueryParameter("file");
                    String dstFile = uri.getQueryParameter("new");
                    if (!TextUtils.isEmpty(srcFile)) {
                        tmp = srcFile;
                    } else if (!TextUtils.isEmpty(dstFile)) {
                        tmp = dstFile;
                    }
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
            }

            // tmp is never null here, since it starts as the non-empty url and is only replaced by
            // non-empty values; the trim drops surrounding spaces before hashing.
            return MD5(tmp.trim());
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    private static boolean isSohuAdResUrl(String url) {
        try {
            if(TextUtils.isEmpty(url)){
                return false;
            }
            // Appending "" turns a null host into the text "null", so the comparison below never
            // calls equals on null.
            String host = Uri.parse(url).getHost() + "";
            for (String aHost : AD_RES_LIST) {
                if(host.equals(aHost)){
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return false;
    }

    /**
     * Joins entries as key=value&…, skipping empty keys and writing empty values as key=; entry
     * order follows the map's iteration order.
     */
    public static String map2String(Map<String, String> map) {
        if (map == null)
            return "";
        try {
            StringBuilder sb = new StringBuilder();
            for (String key : map.keySet()) {
                if (Utils.isNotEmpty(key)) {
                    String value = map.get(key);
                    sb.append(key);
                    sb.append("=");
                    if (Utils.isNotEmpty(value)) {
                        sb.append(value);
                    } else {
                        sb.append("");
                    }
                    sb.append("&");
                }
            }
            // Drops the trailing "&"; if nothing was appended, substring(0, -1) throws and the
            // catch returns an empty string.
            String tmp = sb.substring(0, sb.length() - 1);
            return tmp;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取下载应用按钮的click 参数拼接，部分参数不需要
     */
    public static String getDownloadClickUrl(Map<String, String> params) {
        // Returns null for a null map, otherwise the click URL built from the remaining
        // parameters.
        if (params == null)
            return null;
        String clickUrl = null;
        // Copying first leaves the caller's map untouched while the six display-only keys are
        // removed.
        Map<String, String> paramsTmp = new HashMap<String, String>();
        paramsTmp.putAll(params);
        paramsTmp.remove("download_appid");
        paramsTmp.remove("download_url");
        paramsTmp.remove("icon");
        paramsTmp.remove("title");
        paramsTmp.remove("size");
        paramsTmp.remove("text");

        // Parameter order in the result is whatever order the HashMap iterates.
        clickUrl = "http://click.ads.example/cd?" + Utils.map2String(paramsTmp);

        return clickUrl;
    }
}
