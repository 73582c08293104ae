package com.yd.config.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 网络请求基类：请求在线程池中执行，结果回到主线程。子类给出每个请求都带的请求头。
 */
public abstract class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT = 15 * 1000;

    public abstract Map<String, String> getHeaders();

    public void doGet(String url, HttpCallbackStringListener listener) {
        request("GET", url, null, listener);
    }

    /**
     * The params go out as one JSON object in the body.
     */
    public void doPost(String url, Map<String, Object> params, HttpCallbackStringListener listener) {
        request("POST", url, params == null ? "{}" : new JSONObject(params).toString(), listener);
    }

    protected void request(final String method, final String url, final String body, final HttpCallbackStringListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = new String(execute(method, url, body), StandardCharsets.UTF_8);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess(response);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    protected void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    protected void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Blocking call; a status of 400 or more is thrown as an IOException.
     */
    protected byte[] execute(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            Map<String, String> headers = getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes(StandardCharsets.UTF_8));
                outputStream.close();
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + url);
            }
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            return outputStream.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
