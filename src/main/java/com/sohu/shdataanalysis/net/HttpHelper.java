/*
 * Sends JSON requests over HttpURLConnection with 10-second connect and read timeouts and returns
 * the status and body. Errors are printed and turned into a null result rather than thrown, and
 * the connection is disconnected in every case.
 */
package com.sohu.shdataanalysis.net;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    private static final int connectTimeoutMillis = 10 * 1000;

    private static final int readTimeoutMillis = 10 * 1000;

    public HttpHelper() {

    }

    /**
     * Returns a CommonResp for any status the server answers with, but null when any exception
     * occurs, such as a bad URL or a timeout. Callers must check for null before reading the code.
     */
    public static CommonResp post(String url, String request) {

        HttpURLConnection conn = null;
        CommonResp commonResp = new CommonResp();

        try {
            URL requestUrl = new URL(url);
            conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(readTimeoutMillis);
            conn.setConnectTimeout(connectTimeoutMillis);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Encrypt-Type", "AES,AES/ECB/PKCS7Padding");
            applyProxyHeaders(conn);

            // The body is encoded with the platform default charset and written before
            // getResponseCode, which is what actually sends the request.
            OutputStream out = conn.getOutputStream();
            out.write(request.getBytes());
            out.flush();
            out.close();

            int stateCode = conn.getResponseCode();
            String responseStr = "";
            // A non-200 status skips reading the body, so the message stays an empty string.
            if (stateCode == 200) {
                InputStream in = conn.getInputStream();

                responseStr = readStream(in);

            }
            commonResp.setCode(stateCode);
            commonResp.setMessage(responseStr);
            return commonResp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns the body only for status 200. Any other status or any exception gives null, so
     * callers cannot tell an error status from a network failure.
     */
    public static String get(String url) {

        HttpURLConnection conn = null;
        try {
            URL requestUrl = new URL(url);
            conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(readTimeoutMillis);
            conn.setConnectTimeout(connectTimeoutMillis);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");
            applyProxyHeaders(conn);

            int stateCode = conn.getResponseCode();

            if (stateCode == 200) {
                InputStream in = conn.getInputStream();
                String responseStr = readStream(in);
                return responseStr;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until end of stream and closes it. The bytes are then
     * decoded with the platform default charset.
     */
    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;

        while ((len = in.read(buffer)) != -1) {
            bo.write(buffer, 0, len);
        }

        in.close();

        String result = bo.toString();
        bo.close();
        return result;
    }

    /**
     * A proxy counts as configured only when both the host and port system properties are set.
     */
    private static void applyProxyHeaders(HttpURLConnection conn) {
        if (conn == null) {
            return;
        }
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        boolean isUseProxy = (host != null && port != null);

        // On API 18 and below, when a proxy is configured, this asks for the connection to be
        // closed after the response instead of kept alive.
        if (isUseProxy && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            conn.setRequestProperty("Connection", "Close");
        }
    }

}
