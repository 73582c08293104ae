package com.sohu.scadsdk.networkservice.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.sohu.scadsdk.networkservice.SohuADNetWorkService;
import com.sohu.scadsdk.utils.LogUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A request on the SDK's queue whose body is turned into T by a StringParser. GET params go into
 * the url, POST params into the form body.
 */
public class BasicRequest<T> extends Request<T> {

    private static final int SYNC_TIMEOUT_SECONDS = 30;

    private final StringParser<T> parser;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final Callback<T> callback;

    private BasicRequest(Builder<T> builder, Callback<T> callback) {
        super(builder.method, builder.method == Method.GET ? withQuery(builder.url, builder.params) : builder.url,
                callback);
        this.parser = builder.parser;
        this.params = builder.params;
        this.headers = builder.headers;
        this.callback = callback;
    }

    /**
     * 异步执行，结果在主线程回调
     */
    public void exectue(INetListener<T> listener) {
        callback.listener = listener;
        SohuADNetWorkService.getInstance().add(this);
    }

    /**
     * 同步执行，须在子线程调用；失败或超时返回 null
     */
    public Object exectue() {
        RequestFuture<T> future = RequestFuture.newFuture();
        callback.future = future;
        future.setRequest(this);
        SohuADNetWorkService.getInstance().add(this);
        try {
            return future.get(SYNC_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtil.exception(e);
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(parser.parse(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (callback.listener != null) {
            callback.listener.onSuccess(response);
        }
        if (callback.future != null) {
            callback.future.onResponse(response);
        }
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        boolean first = true;
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        return sb.toString();
    }

    private static class Callback<T> implements Response.ErrorListener {
        INetListener<T> listener;
        RequestFuture<T> future;

        @Override
        public void onErrorResponse(VolleyError error) {
            if (listener != null) {
                listener.onError(error);
            }
            if (future != null) {
                future.onErrorResponse(error);
            }
        }
    }

    public static class Builder<T> {
        private final int method;
        private final String url;
        private final StringParser<T> parser;
        private Map<String, String> params = new HashMap<>();
        private Map<String, String> headers = new HashMap<>();

        public Builder(int method, String url, StringParser<T> parser) {
            this.method = method;
            this.url = url;
            this.parser = parser;
        }

        /**
         * A null map adds nothing.
         */
        public Builder<T> addParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder<T> addHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public BasicRequest<T> build() {
            return new BasicRequest<>(this, new Callback<T>());
        }
    }
}
