/*
 * Sends multipart uploads through a request queue that the constructor builds with
 * VolleyQuery.newRequestQueue. Each upload builds a MultipartRequest from a URL, one data part and
 * form params, then executes it with this service. asyncUpload reports through a listener, while
 * syncUpload returns the NetworkResponse to the caller.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley.service.base;

import android.content.Context;
import android.util.Log;

import app.net.request.NetworkResponse;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import app.net.request.RequestQueue;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.INetListener;
import a.a.a.a.a.b.j.h.request.MultipartRequest;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.VolleyQuery;

import java.util.Map;

public class MultipartService {

    public RequestQueue requestQueue;

    public final static String TAG = "MultipartService";

    public <T> Request<T> add(Request<T> request) {
        // The queue is null when VolleyQuery could not build one (API below 9), so the request is
        // logged and returned without being queued.
        if (requestQueue == null) {
            Log.w(TAG, "add request error");
            return request;
        }
        return requestQueue.add(request);

    }

    /**
     * 构造函数，参数表示最大并发数
     */
    public MultipartService(Context context, int threadPoolSize) {
        // threadPoolSize is handed through to the RequestQueue; AnalyticsService passes 1.
        requestQueue = VolleyQuery.newRequestQueue(context, threadPoolSize);
    }

    /**
     * 异步发送
     */
    public void asyncUpload(String url, MultipartRequest.DataPart dataPart, Map<String, String> params, INetListener<NetworkResponse> iNetListener) {
        new MultipartRequest.Builder(url, dataPart)
                .addParams(params)
                .build().execute(MultipartService.this, iNetListener);
    }

    /**
     * 同步发送方法
     */
    public NetworkResponse syncUpload(String url, MultipartRequest.DataPart dataPart, Map<String, String> params) {
        return new MultipartRequest.Builder(url, dataPart)
                .addParams(params)
                .build().execute(MultipartService.this);
    }


}
