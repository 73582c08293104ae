/*
 * Sets the User-Agent request header on an HTTP connection to the shared user-agent string held in
 * AdConfig.
 */
package ad.utils;

import app.config.AdConfig;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

public class HttpRequestUtils {
    public static final String TAG = "NetRequestUtils";

    public static void setUserAgent(HttpURLConnection connection) throws UnsupportedEncodingException {
        // A null connection is skipped silently, so callers need no check of their own.
        if (connection != null) {
            // This must run before the connection is opened, because HttpURLConnection throws
            // IllegalStateException for request properties set once connected.
            connection.setRequestProperty("User-Agent", AdConfig.userAgent);
        }

    }
}
