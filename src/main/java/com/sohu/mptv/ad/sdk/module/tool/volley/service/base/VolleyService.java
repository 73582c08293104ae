/*
 * Sends GET, POST and JSON requests through one request queue that the constructor builds with
 * VolleyQuery.newRequestQueue. The String methods all go through syncRequest or asyncRequest,
 * which build a BasicRequest with a parser that returns the decoded body unchanged. That request
 * is then executed with this service, either returning the text or calling the listener. postJSON
 * and postJSONObject enqueue a request themselves through add and pass its result or error to an
 * INetListener.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley.service.base;

import android.content.Context;
import android.util.Log;

import com.sohu.mptv.ad.sdk.module.model.entity.ResponseEntity;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import app.net.request.RequestQueue;
import app.net.request.Response2;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.BasicRequest;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.INetListener;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.StringParser;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.VolleyQuery;
import app.net.auth.JsonObjectRequest;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * description: 支持同步的异步的GET POST Json请求。
 */
public class VolleyService {

    public static final String TAG = "VolleyService";
    /**
     * Null when VolleyQuery could not build a queue, such as below API 9.
     */
    public RequestQueue requestQueue;

    public <T> Request<T> add(Request<T> request) {
        // Without a queue the request is logged and returned unqueued, so no callback will follow
        // for it.
        if (requestQueue == null) {
            Log.w(TAG, "add request error");
            return request;
        }
        return requestQueue.add(request);

    }

    /**
     * 构造函数，参数表示最大并发数
     */
    public VolleyService(Context context, int threadPoolSize) {
        // AdRequestService passes 1, giving a single worker.
        requestQueue = VolleyQuery.newRequestQueue(context, threadPoolSize);
    }

    /***
     *
     * @param url
     * @param iNetListener
     *            回调函数
     */
    public void asyncGet(String url, INetListener<String> iNetListener) {
        // Null params: the request is built with no form parameters.
        asyncGet(url, null, iNetListener);
    }

    /***
     *
     * @param url
     * @param iNetListener
     *            回调函数
     */
    public void asyncPost(String url, INetListener<String> iNetListener) {
        asyncPost(url, null, iNetListener);
    }

    /***
     *
     * @param url
     * @param jsonString
     * @param iNetListener
     */
    public void postJSON(String url, String jsonString, final INetListener<ResponseEntity> iNetListener) {

        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "postJSON url =" + url);
            LogUtil.i(TAG, "postJSON data =" + jsonString);
        }


        // The body is the raw jsonString, and the reply is parsed by SohuJsonRequest into a
        // ResponseEntity.
        add(new SohuJsonRequest<>(Request.Method.POST, url, jsonString, new Response2.Listener<ResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity response) {
                // A null listener is allowed; the result is then dropped.
                if (iNetListener != null) {
                    iNetListener.onSuccess(response);
                }
            }

        }, new Response2.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (iNetListener != null) {
                    // The listener receives the VolleyError from the network or from a failed
                    // parse.
                    iNetListener.onError(error);
                }
            }
        }, ResponseEntity.class));
    }

    /***
     *
     * @param url
     * @param iNetListener
     */
    public void postJSONObject(String url, JSONObject jsonObject, final INetListener<JSONObject> iNetListener) {

        // The JSONObject is both the request body and the shape of the parsed reply.
        add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response2.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (iNetListener != null) {
                    iNetListener.onSuccess(response);
                }
            }

        }, new Response2.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (iNetListener != null) {
                    iNetListener.onError(error);
                }
            }
        }));
    }


    /**********************************
     * 以下为HTTP网络请求业务
     *****************************************************/

    /**
     * 同步发送方法
     */
    public String syncGet(String url) {
        return syncGet(url, null);
    }

    /**
     * 同步发送方法
     */
    public String syncPost(String url, Map<String, String> params) {
        // syncPost and syncGet share syncRequest and differ only in the method constant.
        return syncRequest(Request.Method.POST, url, params);
    }

    /**
     * 异步发送方法
     */
    public void asyncGet(String url, Map<String, String> params, INetListener<String> iNetListener) {
        asyncRequest(Request.Method.GET, url, params, iNetListener);
    }

    /**
     * 异步发送方法
     */
    public void asyncPost(String url, Map<String, String> params, INetListener<String> iNetListener) {
        asyncRequest(Request.Method.POST, url, params, iNetListener);
    }

    private String syncRequest(int method, String url, Map<String, String> params) {
        // The anonymous parser returns its input, so the result is the decoded body text; for
        // example, a reply body of {"a":1} comes back as that same string.
        return new BasicRequest.Builder<String>(method, url, new StringParser<String>() {

            @Override
            public String parse(String jsonString) throws Exception {
                return jsonString;
            }
        }).
                addParams(params)
                .build().execute(this);
    }

    public String syncGet(String url, Map<String, String> params) {
        return syncRequest(Request.Method.GET, url, params);
    }

    /**
     * Same parser as syncRequest, but the String goes to iNetListener instead of being returned.
     */
    private void asyncRequest(int method, String url, Map<String, String> params, INetListener<String> iNetListener) {
        new BasicRequest.Builder<String>(method, url, new StringParser<String>() {

            @Override
            public String parse(String jsonString) throws Exception {
                return jsonString;
            }
        }).
                addParams(params)
                .build().execute(VolleyService.this, iNetListener);
    }


}
