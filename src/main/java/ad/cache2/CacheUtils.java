/*
 * Keeps the app Context that other code fetches through getContext, and maps URLs to files in two
 * app-specific external cache directories named by an MD5 hash of the URL.
 */
package ad.cache2;

import app.ad.util.Logger2;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;

public class CacheUtils {
    public static final String LOG_TAG = "CacheUtils";
    /**
     * Static and volatile so a Context set on one thread is seen by all readers. setContext must
     * run before any directory method or BlackListUtils call uses it.
     */
    public static volatile Context context;

    public static void setContext(Context context) {
        CacheUtils.context = context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The file name is md5Hex(url), so the same URL always maps to the same file inside the
     * directory.
     */
    public static File getBaiduCacheFile(String url) {
        File directory = getBaiduCacheDirectory();
        return new File(directory, md5Hex(url));
    }

    public static File getBaiduCacheDirectory() {
        try {
            // getExternalFilesDir may return null; the null check below then throws, and the catch
            // makes the method return null.
            File out = context.getExternalFilesDir("BAIDUCACHE");
            if (!out.exists()) {
                out.mkdirs();
            }
            Logger2.d(LOG_TAG, "tf--- getBaiduCacheDirectory= " + out);
            return out;
        } catch (Exception e) {
            Logger2.e(e);
        }
        return null;
    }


    public static File getToutiaoCacheFile(String url) {
        File directory = getToutiaoCacheDirectory();
        return new File(directory, md5Hex(url));
    }

    public static File getToutiaoCacheDirectory() {
        try {
            // Same pattern as the other directory method, under a different directory name.
            File out = context.getExternalFilesDir("TOUTIAOCACHE");
            if (!out.exists()) {
                out.mkdirs();
            }
            Logger2.d(LOG_TAG, "tf--- toutiaoDirectory= " + out);
            return out;
        } catch (Exception e) {
            Logger2.e(e);
        }
        return null;
    }

    /**
     * Returns the MD5 of the URL's bytes in the platform default charset as 32 uppercase hex
     * characters, or null if hashing fails or url is null.
     */
    public static String md5Hex(String url) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] data = url.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);

            byte[] digest = md5.digest();
            char[] chars = new char[2 * digest.length];
            int k = 0;
            for (int i = 0; i < digest.length; i++) {
                byte b = digest[i];
                // The byte is widened to a sign-extended int before the shift, so the mask is
                // needed. For b = -1 (0xFF), (b >>> 4) & 0xf gives 15, b & 0xf gives 15, and the
                // output is "FF".
                chars[k++] = hexDigits[(b >>> 4) & 0xf];
                chars[k++] = hexDigits[b & 0xf];

            }
            return new String(chars);
        } catch (Exception e) {
            Logger2.e(e);
        }
        return null;
    }
}
