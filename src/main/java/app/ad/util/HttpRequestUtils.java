/*
 * Puts AdConfig.userAgent into a connection's User-Agent header, skipping null; request properties
 * must be set before connecting.
 */
package app.ad.util;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import app.config.AdConfig;

public class HttpRequestUtils {
    public static final String TAG = "NetRequestUtils";

    public static void setUserAgent(HttpURLConnection conn) throws UnsupportedEncodingException {
        if (conn != null)
            conn.setRequestProperty("User-Agent", AdConfig.userAgent);
    }
}
