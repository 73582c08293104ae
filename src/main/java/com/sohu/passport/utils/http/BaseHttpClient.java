package com.sohu.passport.utils.http;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The transport of the passport requests (PassportSDKUtil.setHttpClient): execute sends the signed
 * params of a request, subclasses post them.
 */
public abstract class BaseHttpClient {

    private static final int TIMEOUT_MS = 15000;

    /**
     * Every passport api takes its params as a form POST (ApiBase.getMethod), so method names no
     * other verb.
     */
    @Nullable
    public String execute(String url, String method, Map<String, String> params) throws Exception {
        return postForm(url, new HashMap<>(), params);
    }

    @Nullable
    public abstract String postForm(String url, Map<String, String> headers, Map<String, String> params) throws Exception;

    @Nullable
    public abstract String postRaw(String url, Map<String, String> headers, String params) throws Exception;

    protected HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    protected HttpURLConnection applyHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /**
     * URL-encoded "key=value" pairs joined by "&"; a null value is sent empty.
     */
    protected String encodeParams(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return builder.toString();
    }

    protected String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            closeStream(in);
        }
    }

    protected void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
