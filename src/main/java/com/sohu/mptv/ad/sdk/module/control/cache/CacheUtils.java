/*
 * Keeps a process-wide Context set by init and uses it to locate per-network external cache
 * folders, naming each cached image file by the uppercase hex MD5 of its URL. init must run before
 * any directory lookup; until then getContext returns null, the lookup throws into its catch, and
 * the method returns null after logging.
 */
package com.sohu.mptv.ad.sdk.module.control.cache;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.io.File;
import java.security.MessageDigest;

public class CacheUtils {

    public static final String TAG = "CacheUtils";

    /**
     * Volatile so that a Context stored by init on one thread is seen by lookups on another.
     */
    public static volatile Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 通过MD5算法将url转换为唯一标识
     *
     * @param str url
     * @return 转换后的MD5值
     */
    public static String MD5(String str) {
        final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] bytes = str.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            // Each digest byte becomes two hex characters, high nibble first; for byte 0xA3 (int
            // -93), b >>> 4 & 0xf is 0xA and b & 0xf is 3, giving "A3". A 16-byte MD5 digest
            // yields 32 characters.
            bytes = messageDigest.digest();
            int n = bytes.length;
            char c[] = new char[n * 2];
            int k = 0;
            for (int i = 0; i < n; i++) {
                byte b = bytes[i];
                c[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                c[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(c);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return null;
    }

    public static File getBaiduCacheDirectory() {
        try {
            // getExternalFilesDir can return null when shared storage is unavailable; the
            // resulting exception is caught and logged, and null is returned.
            File dir = getContext().getExternalFilesDir("BAIDUCACHE");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            LogUtil.d(TAG, "tf--- getBaiduCacheDirectory= " + dir);
            return dir;
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return null;
    }

    public static File getBaiduImageFile(String url) {
        File directory = getBaiduCacheDirectory();
        return new File(directory, MD5(url));
    }

    public static File getToutiaoCacheDirectory() {
        try {
            File toutiaoDirectory = getContext().getExternalFilesDir("TOUTIAOCACHE");
            if (!toutiaoDirectory.exists()) {
                toutiaoDirectory.mkdirs();
            }
            LogUtil.d(TAG, "tf--- toutiaoDirectory= " + toutiaoDirectory);
            return toutiaoDirectory;
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return null;
    }

    public static File getToutiaoImageFile(String url) {
        File directory = getToutiaoCacheDirectory();
        return new File(directory, MD5(url));
    }
}
