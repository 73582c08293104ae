/*
 * Process-wide network helper that funnels the SDK's HTTP calls through one Volley queue. The GET
 * and POST overloads fill in null for missing params or headers and end in asyncRequest or
 * syncRequest, which build a BasicRequest whose parser returns the body unchanged. postJSONObject
 * puts a Volley JsonObjectRequest on the queue through add. The two getInputStream methods bypass
 * Volley and open an HttpURLConnection on an IO task instead. The first getInstance call creates
 * the instance from the ContextUtils context.
 */
package com.sohu.scadsdk.networkservice;

import android.content.Context;
import android.util.Log;

import com.sohu.scadsdk.networkservice.api.BasicRequest;
import com.sohu.scadsdk.networkservice.api.INetListener;
import com.sohu.scadsdk.networkservice.api.StringParser;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sohu.scadsdk.utils.ContextUtils;
import com.sohu.scadsdk.utils.EmptyUtils;
import com.sohu.scadsdk.utils.LogUtil;
import com.sohu.scadsdk.utils.TaskUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class SohuADNetWorkService {

    private static final String TAG = SohuADNetWorkService.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile SohuADNetWorkService singleton = null;
    /**
     * Built once in the constructor; add only logs a warning when it is null.
     */
    protected RequestQueue requestQueue;
    /**
     * Starts empty and is only stored and returned here; nothing in this class sends it with a
     * request.
     */
    private String userAgent = "";

    private SohuADNetWorkService(Context context) {
        this.requestQueue = SohuADQueryVolley.newRequestQueue(context);
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static SohuADNetWorkService getInstance() {
        if (singleton == null) {
            synchronized (SohuADNetWorkService.class) {
                if (singleton == null) {
                    singleton = new SohuADNetWorkService(ContextUtils.getContext());
                }
            }
        }
        return singleton;
    }

    /**
     * Returns whatever the queue returns for the request. When there is no queue, the request is
     * handed back without being queued, so its listeners are never called.
     */
    public <T> Request<T> add(final Request<T> request) {
        if (null != requestQueue) {
            return requestQueue.add(request);
        } else {
            Log.w(TAG, "add request error");
            return request;
        }
    }

    /**
     * 设置userAgent
     *
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * 发送GET异步请求
     *
     * @param url      GET请求url地址
     * @param listener 回调，返回解析后的结果
     */
    public void asyncGet(String url, INetListener<String> listener) {
        // Each async overload ends in asyncRequest, passing null for params or headers the caller
        // left out; those nulls go to the BasicRequest builder as they are.
        asyncGet(url, null, listener);
    }

    /**
     * 发送GET异步请求
     *
     * @param url      GET请求url地址
     * @param params   请求参数
     * @param listener 回调，返回解析后的结果
     */
    public void asyncGet(String url,
                         Map<String, String> params,
                         INetListener<String> listener) {
        asyncRequest(Request.Method.GET, url, params, null, listener);
    }

    /**
     * 发送GET异步请求
     *
     * @param url      GET请求url地址
     * @param params   请求参数
     * @param headers  请求报头
     * @param listener 回调，返回解析后的结果
     */
    public void asyncGet(String url,
                         Map<String, String> params,
                         Map<String, String> headers,
                         INetListener<String> listener) {
        asyncRequest(Request.Method.GET, url, params, headers, listener);
    }

    /**
     * 发送POST异步请求
     *
     * @param url      POST请求url地址
     * @param listener 回调，返回解析后的结果
     */
    public void asyncPost(String url, INetListener<String> listener) {
        asyncPost(url, null, listener);
    }

    /**
     * 发送POST异步请求
     *
     * @param url      POST请求url地址
     * @param params   请求参数
     * @param listener 回调，返回解析后的结果
     */
    public void asyncPost(String url,
                          Map<String, String> params,
                          INetListener<String> listener) {
        asyncRequest(Request.Method.POST, url, params, null, listener);
    }

    /**
     * 发送POST异步请求
     *
     * @param url      POST请求url地址
     * @param params   请求参数
     * @param headers  请求报头
     * @param listener 回调，返回解析后的结果
     */
    public void asyncPost(String url,
                          Map<String, String> params,
                          Map<String, String> headers,
                          INetListener<String> listener) {
        asyncRequest(Request.Method.POST, url, params, headers, listener);
    }

    /**
     * 发送GET同步请求
     *
     * @param url GET请求url地址
     * @return 返回解析结果
     */
    public String syncGet(String url) {
        return syncGet(url, null);
    }

    /**
     * 发送GET同步请求
     *
     * @param url    GET请求url地址
     * @param params 请求参数
     * @return 返回解析结果
     */
    public String syncGet(String url, Map<String, String> params) {
        // The synchronous variants take no headers, and syncRequest never sets any.
        return syncRequest(Request.Method.GET, url, params);
    }

    /**
     * 发送POST同步请求
     *
     * @param url    POST请求url地址
     * @param params 请求参数
     * @return 返回解析结果
     */
    public String syncPost(String url, Map<String, String> params) {
        return syncRequest(Request.Method.POST, url, params);
    }

    private void asyncRequest(int method, String url,
                              Map<String, String> params,
                              Map<String, String> headers,
                              INetListener<String> listener) {
        // The identity parser passes the raw response string through, so listeners receive the
        // body as text.
        BasicRequest.Builder<String> builder = new BasicRequest.Builder<>(method, url, new StringParser<String>() {
            @Override
            public String parse(String result) throws Exception {
                return result;
            }
        });
        // Params and headers are added to the builder, and build must come before exectue, which
        // runs on the built request with the caller's listener.
        builder.addParams(params).addHeaders(headers).build().exectue(listener);
    }

    private String syncRequest(int method, String url, Map<String, String> params) {
        BasicRequest.Builder<String> builder = new BasicRequest.Builder<>(method, url, new StringParser<String>() {
            @Override
            public String parse(String result) throws Exception {
                return result;
            }
        });
        // The untyped exectue result is cast to String; with the identity parser it is the raw
        // body.
        return (String) builder.addParams(params).build().exectue();
    }

    /**
     * The JSON body goes out with POST through the shared queue. Both callbacks check listener for
     * null, so a caller may pass none.
     */
    public void postJSONObject(String url, JSONObject jsonRequest, final INetListener<JSONObject> listener) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) listener.onError(error);
            }
        });
        add(jsonObjectRequest);
    }

    /**
     * 获取url对应的输入流
     *
     * @param url
     * @param listener
     */
    public void getInputStream(final String url, final INetListener<InputStream> listener) {
        // Runs on an IO task, so the listener is called from that worker thread rather than the
        // caller's.
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    URL netUrl = new URL(url);
                    // The connection is passed through QAPMInstrumentation.openConnection before
                    // use; connect and read each time out after 30 seconds.
                    urlConnection = (HttpURLConnection) QAPMInstrumentation.openConnection(netUrl.openConnection());
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.setRequestMethod("GET");

                    urlConnection.setRequestProperty("Charset", "UTF-8");
                    urlConnection.setUseCaches(false);
                    urlConnection.connect();

                    int resultCode = urlConnection.getResponseCode();
                    // Only codes 200 up to 299 count as success; every 3xx, 4xx and 5xx code is
                    // reported as ServerError.
                    if (resultCode >= HttpURLConnection.HTTP_OK && resultCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                        InputStream responseBody = urlConnection.getInputStream();
                        // The stream is live only inside onSuccess: the finally block disconnects
                        // as soon as the listener returns, so the listener must read everything
                        // there. listener is used without a null check here, so callers must pass
                        // one.
                        listener.onSuccess(responseBody);
                    } else {
                        listener.onError(new VolleyError("ServerError"));
                    }

                } catch (Exception e) {
                    LogUtil.exception(e);
                    // A malformed URL, timeout or I/O failure is logged, then passed to the
                    // listener wrapped in a VolleyError carrying the exception's message.
                    listener.onError(new VolleyError(e.getMessage()));
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });

    }

    /**
     * Same flow as the other getInputStream, but it sends the caller's headers as request
     * properties first.
     */
    public void getInputStream(final String url, final Map<String, String> headers, final INetListener<InputStream> listener) {
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    URL netUrl = new URL(url);
                    urlConnection= (HttpURLConnection) QAPMInstrumentation.openConnection(netUrl.openConnection());
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    if (EmptyUtils.isNotEmpty(headers)) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            // Caller headers are set before the fixed ones, so a caller's Charset
                            // header is replaced by UTF-8 below.
                            urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }

                    urlConnection.setRequestMethod("GET");

                    urlConnection.setRequestProperty("Charset", "UTF-8");
                    urlConnection.setUseCaches(false);
                    urlConnection.connect();

                    int resultCode = urlConnection.getResponseCode();
                    if (resultCode >= HttpURLConnection.HTTP_OK && resultCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                        InputStream responseBody = urlConnection.getInputStream();
                        listener.onSuccess(responseBody);
                    } else {
                        listener.onError(new VolleyError("ServerError"));
                    }

                } catch (Exception e) {
                    LogUtil.exception(e);
                    listener.onError(new VolleyError(e.getMessage()));
                } finally {
                    if (urlConnection != null) {
                        // Disconnect runs after success, error and exception alike, which also
                        // ends the stream handed to the listener.
                        urlConnection.disconnect();
                    }
                }
            }
        });

    }
}
