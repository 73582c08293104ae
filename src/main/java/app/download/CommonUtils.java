/*
 * Static helpers for the download code: per-thread reusable buffers, dp-to-pixel conversion,
 * connectivity checks, URL-safe Base64 round trips, an MD5 hex digest and reading a whole stream
 * as UTF-8. dpToPx goes through getDisplayMetrics, which asks getDefaultDisplay2 for the window
 * manager's default display. The only shared state is the two ThreadLocal caches, so each thread
 * gets its own buffer and builder without locking.
 */
package app.download;

import app.ad.util.Logger2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Per-thread builder handed out by getStringBuilder; because it is cleared on each fetch, a
     * caller must finish with it before any nested code on the same thread fetches it again.
     */
    public static final ThreadLocal<StringBuilder> stringBuilderCache = new ThreadLocal<StringBuilder>();
    /**
     * Per-thread 4096-byte scratch array from getByteBuffer; it is created once per thread and
     * returned as is, so earlier contents remain.
     */
    public static final ThreadLocal<byte[]> byteBufferCache = new ThreadLocal<byte[]>();
    public static final Pattern plusPattern = Pattern.compile("\\+");

    public static byte[] getByteBuffer() {
        byte[] byteBuffer = byteBufferCache.get();
        if (byteBuffer == null) {
            byteBuffer = new byte[1024 * 4];
            byteBufferCache.set(byteBuffer);
        }
        return byteBuffer;
    }

    public static StringBuilder getStringBuilder() {
        StringBuilder sb = stringBuilderCache.get();
        if (sb == null) {
            sb = new StringBuilder();
            stringBuilderCache.set(sb);
        }
        sb.delete(0, sb.length());
        return sb;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px instead of the truncated 4.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        Display display = getDefaultDisplay2(context);
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm;
    }

    /**
     * Replaces every '+' with %20, so "a+b+c" becomes "a%20b%20c"; a null url throws
     * NullPointerException at contains.
     */
    public static String encodeSpaces(String url) {
        if (url.contains("+")) {
            Matcher patMatcher = plusPattern.matcher(url);
            if (patMatcher != null) {
                url = patMatcher.replaceAll("%20");
            }
        }
        return url;
    }

    /**
     * 判断当前的网络是否可用
     *
     * @return true：网络可用；false：网络不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            /** 获得网络状态管理器 */
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            /** 获取NetworkInfo对象 */
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isWifiAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isMobileAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Returns one of ConnectivityManager's TYPE_ constants such as TYPE_WIFI, or -1 when there is
     * no context, no active network or the active one is unavailable.
     */
    public static int getActiveNetworkType(Context context) {
        if (context != null) {
            /** 获得网络状态管理器 */
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            /** 获取NetworkInfo对象 */
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return networkInfo.getType();
            }
        }
        return -1;
    }

    /**
     * Closes and swallows IOException; null is accepted, so it can be called in a finally block
     * even if the resource was never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    public static String placeholder(String s) {
        return null;
    }

    /**
     * 将字节数组转成MD5值
     */
    @Deprecated
    public static String md5(byte[] string) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(string);
            byte[] tmpMd5 = m.digest();

            StringBuilder hash = new StringBuilder();
            int length = tmpMd5.length;
            for (int i = 0; i < length; i++) {
                // The 0xFF mask turns the signed byte into 0..255 before hex formatting, so a byte
                // of -1 becomes "ff" rather than "ffffffff".
                hash.append(Integer.toHexString(0xFF & tmpMd5[i]));
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(e);
        }

        return null;
    }

    /**
     * 加密数据
     */
    public static String base64Encode(String strSrc) {
        String encoded = "";
        try {
            // URL_SAFE writes '-' and '_' in place of '+' and '/'; getBytes uses the platform
            // default charset. Any exception, including a null strSrc, leaves the empty string as
            // the result.
            byte[] encodedBytes = Base64.encode(strSrc.getBytes(), Base64.URL_SAFE);
            encoded = new String(encodedBytes);
        } catch (Exception e) {
            DownloadLog.error("加密数据时异常:" + e.getMessage());
        }
        return encoded;
    }

    /**
     * 解密数据
     */
    public static String base64Decode(String strSrc) {
        String decoded = "";
        try {
            // Mapping '-' and '_' back to '+' and '/' lets the standard alphabet decode both
            // base64Encode output and ordinary Base64; malformed input throws
            // IllegalArgumentException, which is logged and yields an empty result.
            byte[] decodedBytes = Base64.decode(strSrc.replace('-', '+').replace('_', '/').getBytes(), Base64.DEFAULT);
            decoded = new String(decodedBytes);
        } catch (Exception e) {
            DownloadLog.error("解密数据时异常:" + e.getMessage());
        }
        return decoded;
    }

    public static Display getDefaultDisplay2(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * Reads to end of stream in 4096-byte chunks and decodes the bytes as UTF-8; an empty stream
     * gives null, not "". The stream is not closed here, so the caller still owns it.
     */
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            if (len > 0) {
                outSteam.write(buffer, 0, len);
            }
        }
        if (outSteam.size() > 0) {
            return outSteam.toString("utf-8");
        }
        return null;
    }
}
