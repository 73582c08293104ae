/*
 * Turns a download url into the MD5 hex string used as the downloaded file's name. For hosts
 * listed in AdConfig.blankValues it hashes the "file" or "new" query parameter instead of the
 * whole url. A leading "http:" or "https:" is dropped so both schemes give the same hash, and
 * empty input or any failure returns "".
 */
package ad.utils;

import android.net.Uri;
import android.text.TextUtils;

import ad.config.AdConfig;
import com.sohu.mptv.ad.sdk.module.util.Utils;

public final class UrlHashUtils {

    public static synchronized String getUrlMd5(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String target = url;

                // Links on listed hosts carry the actual file url in the "file" or "new" parameter
                if (isWhitelistedHost(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        String file = uri.getQueryParameter("file");
                        String newArg = uri.getQueryParameter("new");
                        if (!TextUtils.isEmpty(file)) {
                            target = file;
                        } else if (!TextUtils.isEmpty(newArg)) {
                            target = newArg;
                        }
                    } catch (Exception e) {
                        SdkLog.logError(e.getMessage());
                    }
                }

                // Cuts at the first colon, which for these prefixes is the one right after the
                // scheme.
                if (!TextUtils.isEmpty(target) && (target.startsWith("https:") || target.startsWith("http:"))) {
                    target = target.substring(target.indexOf(":") + 1);
                }

                if (SdkLog.enabled) {
                    SdkLog.logInfo("MD5NewUrl: url = " + url);
                    SdkLog.logInfo("MD5NewUrl sub = " + target);
                }

                // Trimming keeps surrounding whitespace from changing the hash.
                return Utils.md5Hex(target.trim());
            }
        } catch (Exception ex) {

            SdkLog.logException(ex);
            return "";
        }
        return "";
    }

    /**
     * Compares the host exactly against each listed value. A url with no host becomes the string
     * "null", which matches only if the list contains "null".
     */
    public static boolean isWhitelistedHost(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String host = "" + Uri.parse(url).getHost();
            String[] hosts = AdConfig.blankValues;

            for (String blank : hosts) {
                if (host.equals(blank)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            SdkLog.logException(ex);
            return false;
        }
    }
}
