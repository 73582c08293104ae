/*
 * Sets Const.UserAgent as the User-Agent header of an HTTP connection, skipping a null connection;
 * it has to run before the connection connects.
 */
package com.sohu.mptv.ad.sdk.module.util;

import com.sohu.mptv.ad.sdk.module.control.Const;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

public class NetRequestUtils {
    public static final String TAG = "NetRequestUtils";

    public static void initUserAgent(HttpURLConnection conn) throws UnsupportedEncodingException {
        if (conn != null) {
            conn.setRequestProperty("User-Agent", Const.UserAgent);
        }
    }
}
