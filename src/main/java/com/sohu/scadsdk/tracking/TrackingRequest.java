/*
 * Sends one GET request for a TrackingData URL and reports whether it succeeded. The URL has its
 * whitespace removed and its square brackets percent-encoded, and the record's headers are added.
 * A 2xx reply counts as success, and a 3xx reply with a Location header is followed by a recursive
 * call, up to the redirect limit.
 */
package com.sohu.scadsdk.tracking;

import com.sohu.scadsdk.utils.EmptyUtils;
import com.sohu.scadsdk.utils.LogUtil;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

class TrackingRequest {
    private TrackingData data;

    private static final int MAX_REDIRECT_COUNT = 10;
    /**
     * Shared by every recursive call of one instance, so the limit covers the whole chain: at most
     * the original request plus nine redirect targets are sent, and a tenth redirect returns
     * false.
     */
    private int redirectCount = 0;

    TrackingRequest(TrackingData data) {
        redirectCount = 0;
        this.data = data;
    }

    boolean send() {
        return send(data.url);
    }

    private boolean send(String tagUrl) {
        if (redirectCount >= MAX_REDIRECT_COUNT) {
            return false;
        }

        HttpURLConnection conn = null;
        boolean isSuccess = false;
        try {
            // Example: "a?x=[1] " becomes "a?x=%5B1%5D".
            tagUrl = tagUrl.replaceAll(" ", "");
            tagUrl = tagUrl.replaceAll("\\r|\\n|\\s", "");
            tagUrl = tagUrl.replaceAll("\\[", URLEncoder.encode("[", "utf-8"));
            tagUrl = tagUrl.replaceAll("\\]", URLEncoder.encode("]", "utf-8"));

            URL urlStr = new URL(tagUrl);
            conn = (HttpURLConnection) QAPMInstrumentation.openConnection(urlStr.openConnection());
            conn.setRequestMethod("GET");
            // Automatic redirects are off so that send can follow and count them itself.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Charset", "UTF-8");

            if (data != null) {
                Map<String, String> headers = data.headers;
                if (EmptyUtils.isNotEmpty(headers)) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        conn.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }

            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            conn.connect();
            int responseCode = conn.getResponseCode();
            // HttpURLConnection throws here for codes of 400 and above; the catch logs the
            // exception and the result stays false. On success the body is closed unread.
            InputStream is = conn.getInputStream();
            if (is != null) {
                is.close();
            }
            if (responseCode >= 200 && responseCode < 300) {
                isSuccess = true;
            } else if (responseCode < 400 && responseCode >= 300) {
                String location = conn.getHeaderField("Location");
                if (!EmptyUtils.isEmpty(location)) {
                    redirectCount++;
                    isSuccess = send(location);
                } else {
                    // A 3xx reply without a Location header still counts as success; codes outside
                    // 200–399 leave the result false.
                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return isSuccess;
    }
}
