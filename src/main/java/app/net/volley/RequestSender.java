/*
 * Sends form-style HTTP requests through a request queue that VolleyFactory builds from the given
 * context and method. Both enqueue and execute build a request from a URL, a form part and
 * parameters, then pass the request this sender. enqueue works asynchronously and reports through
 * a callback, while execute works synchronously and returns the NetworkResponse.
 */
package app.net.volley;

import app.net.request.NetworkResponse;
import app.net.request.RequestQueue;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.INetListener;
import app.sdk.core.lib.internal.common.net.volley.request.HttpRequests;
import app.sdk.core.lib.internal.common.net.volley.request.VolleyFactory;

import android.content.Context;
import android.util.Log;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;

import java.util.Map;

public class RequestSender {
    public static final String TAG = "a";
    public RequestQueue requestQueue;

    public RequestSender(Context context, int method) {
        requestQueue = VolleyFactory.create(context, method);
    }

    public <T> Request<T> add(Request<T> request) {
        // With no queue, the request is returned unqueued and only a warning is logged.
        if (requestQueue == null) {
            Log.w(TAG, "add request error");
            return request;
        }
        return requestQueue.add(request);
    }

    public void enqueue(String url, HttpRequests.FormDataPart formPart,
                        Map<String, String> params,
                        INetListener<NetworkResponse> callback) {
        new HttpRequests.RequestBuilder(url, formPart)
                .params(params)
                .build()
                .enqueue(this, callback);
    }

    public NetworkResponse execute(String url, HttpRequests.FormDataPart formPart,
                                   Map<String, String> params) {
        return new HttpRequests.RequestBuilder(url, formPart)
                .params(params)
                .build()
                .execute(this);
    }
}
