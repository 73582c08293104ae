package com.sohu.scadsdk.base.net;

import android.text.TextUtils;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.utils.IOUtils;
import com.sohu.scadsdk.utils.TaskUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP for the mediation SDK. The request runs on an IO task, and the listener is called
 * on that thread.
 */
public class MNetWorkExecuter {

    private static final String TAG = "MNetWorkExecuter";
    private static final int TIMEOUT = 10000;

    /**
     * GET with params appended to the query, or POST with them form-encoded. A 2xx answer gives
     * onSuccess with the body; any other code or an exception gives onFailed.
     */
    public static void reuqestString(final String url, final Map<String, String> params,
                                     final INetWorkExecuter.INetWorkExecuterListener<String> listener,
                                     final boolean isPost) {
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = request(url, params, isPost);
                } catch (Exception e) {
                    MLog.ex(e);
                }
                if (listener != null) {
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed();
                    }
                }
            }
        });
    }

    private static String request(String url, Map<String, String> params, boolean isPost) throws Exception {
        String query = toQuery(params);
        String target = url;
        if (!isPost && !TextUtils.isEmpty(query)) {
            target = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        InputStream is = null;
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            conn.setRequestMethod(isPost ? "POST" : "GET");
            if (isPost) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = conn.getOutputStream();
                os.write(query.getBytes("UTF-8"));
                os.close();
            }
            int code = conn.getResponseCode();
            MLog.i(TAG, "response code " + code + " for " + target);
            if (code < 200 || code >= 300) {
                return null;
            }
            is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            IOUtils.closeQuietly(is);
            conn.disconnect();
        }
    }

    private static String toQuery(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
