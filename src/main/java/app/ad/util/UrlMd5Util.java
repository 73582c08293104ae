/*
 * Turns a URL into an MD5 hex key. URLs whose host is listed in AdConfig.skippedKeys are first
 * reduced to a name taken from their query, then an http: or https: scheme is dropped so both
 * schemes give one key. isWhitelistedHost decides the host match and hashUrl builds and hashes the
 * key.
 */
package app.ad.util;

import android.net.Uri;
import android.text.TextUtils;

import app.config.AdConfig;
import com.sohu.mptv.ad.sdk.module.util.Utils;

public final class UrlMd5Util {
    public static boolean isWhitelistedHost(String targetUrl) {
        try {
            if (TextUtils.isEmpty(targetUrl)) {
                return false;
            }
            Uri uri = Uri.parse(targetUrl);
            // The concatenation turns a missing host into the text "null" instead of a null
            // reference, so equals below cannot throw.
            String host = "" + uri.getHost();
            for (String skippedHost : AdConfig.skippedKeys) {
                // Exact, case-sensitive match against each listed entry.
                if (host.equals(skippedHost)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return false;
    }

    /**
     * 将url做MD5
     *
     * @param url
     * @return
     */
    public synchronized static String hashUrl(String url) {
        // Locks on the class, so concurrent calls run one at a time; empty or null input returns
        // "", as does any exception.
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            String newUrl = url;
            //对url进行处理
            if (isWhitelistedHost(url)) {
                try {
                    String cacheKey;
                    Uri uri = Uri.parse(url);
                    // 判定file
                    String fileName = uri.getQueryParameter("file");
                    String newName = uri.getQueryParameter("new");
                    // Precedence is the "file" parameter, then "new", then the whole URL: a query
                    // with new=b.mp4 and no file gives the key b.mp4.
                    if (TextUtils.isEmpty(fileName)) {
                        if (!TextUtils.isEmpty(newName)) {
                            fileName = newName;
                        } else {
                            fileName = newUrl;
                        }
                    }
                    cacheKey = fileName;
                    newUrl = cacheKey;
                } catch (Exception e) {
                    Logger2.error(e.getMessage());
                }
            }
            boolean b = !TextUtils.isEmpty(newUrl) && (newUrl.startsWith("https:") || newUrl.startsWith("http:"));
            if (b) {
                int startIndex = newUrl.indexOf(":");
                newUrl = newUrl.substring(startIndex + 1);
            }
            //加debug
            if (Logger2.debugEnabled) {
                Logger2.debug("MD5NewUrl: url = " + url);
                Logger2.debug("MD5NewUrl sub = " + newUrl);
            }
            // Whitespace is trimmed before hashing, so keys differing only in outer spaces hash
            // alike.
            return Utils.md5Hex(newUrl.trim());
        } catch (Exception e) {
            Logger2.error(e);
            return "";
        }
    }
}
