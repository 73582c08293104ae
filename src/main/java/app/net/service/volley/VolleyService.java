/*
 * Offers string and JSON HTTP calls over one request queue built from a Context and a service
 * type. The string calls, GET or POST and async or blocking, all go through executeAsync or
 * executeSync. These build an ApiRequest with an identity parser, so the body comes back
 * unchanged. The JSON calls build a JsonObjectRequest or TypedJsonRequest directly and add it
 * through addRequest. Each forwards success and error to a Listener that may be null.
 */
package app.net.service.volley;

import a.a.a.a.a.b.j.h.request.ApiRequest;
import a.a.a.a.a.b.j.h.request.Listener;
import a.a.a.a.a.b.j.h.request.QueueFactory;
import a.a.a.a.a.b.j.h.request.StringParser;

import android.content.Context;

import androidx.annotation.WorkerThread;

import app.ad.util.Logger2;
import app.net.auth.JsonObjectRequest;
import app.net.request.RequestQueue;
import app.net.request.Response2;

import com.sohu.mptv.ad.sdk.module.model.entity.ResponseEntity;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

/**
 * android volley网络CN
 *
 */
public class VolleyService {
    public static final String TAG = "VolleyService";
    public RequestQueue requestQueue;

    public VolleyService(Context context, int service_type) {
        requestQueue = QueueFactory.newDefaultQueue(context, service_type);
    }

    public <T> Request<T> addRequest(Request<T> request) {
        // Without a queue, the request is returned as is and not sent, so no listener is called.
        if (requestQueue == null) {
            return request;
        }
        return requestQueue.add(request);
    }

    /**
     * Same as postStringWithParams, with no parameters.
     */
    public void postString(String url, final Listener<String> listener) {
        postStringWithParams(url, null, listener);
    }

    public void postStringWithParams(final String url, final Map<String, String> params, final Listener<String> listener) {
        executeAsync(Request.Method.POST, url, params, listener);
    }

    /**
     * 异步执行
     */
    private void executeAsync(int methodType,final String url, Map<String, String> params, final Listener<String> listener){
        // The identity parser passes the string body through untouched; sendAsync then delivers
        // it, or the error, to the listener.
        new ApiRequest.Builder<>(methodType,url, new StringParser<String>() {

            @Override
            public String parseString(String result) throws Exception {
                return result;
            }
        }).addParams(params).build().sendAsync(this, listener);
    }

    /**
     * 同步执行
     */
    @WorkerThread
    private String executeSync(int methodType, String url, Map<String, String> params) {
        // Blocks the calling thread until the request finishes, which is why callers carry the
        // worker-thread annotation.
        return new ApiRequest.Builder<>(methodType,url, new StringParser<String>() {

            @Override
            public String parseString(String s) throws Exception {
                return s;
            }
        }).addParams(params).build().sendSync(this);
    }

    @WorkerThread
    public String postStringSync(String url, Map<String, String> params) {
        return executeSync(Request.Method.POST,url,params);
    }

    public void getString(String url, final Listener<String> listener) {
        // Passes no parameters, so this is a GET of the bare url.
        getStringWithParams(url,(Map) null, listener);
    }

    public void getStringWithParams(String url,Map<String, String> params, final Listener<String> listener) {
        executeAsync(Request.Method.GET,url,params,listener);
    }
    @WorkerThread
    public String getStringSync(String url) {
        return getStringSyncWithParams(url, (Map) null);
    }

    @WorkerThread
    public String getStringSyncWithParams(String url, Map<String, String> params) {
        return executeSync(Request.Method.GET,url,params);
    }


    /**
     * Sends the JSONObject as the POST body. If listener is null, both the response and the error
     * are dropped.
     */
    public void postJsonObject(String url, JSONObject jsonRequest, final Listener<JSONObject> listener) {
        addRequest(new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response2.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, new Response2.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }

            }
        }));
    }

    /**
     * Posts an already serialized JSON string and decodes the reply into a ResponseEntity through
     * TypedJsonRequest. The url and body are logged only when Logger2 is enabled.
     */
    public void postJsonEntity(String url, String entityStr, final Listener<ResponseEntity> listener) {
        if (Logger2.enabled) {
            Logger2.log(TAG, "postJSON url =" + url);
            Logger2.log(TAG, "postJSON data =" + entityStr);
        }
        // Passing ResponseEntity.class gives Gson its target type. A parse failure arrives at
        // onErrorResponse below, not at onResponse.
        addRequest(new TypedJsonRequest<ResponseEntity>(Request.Method.POST, url, entityStr, new Response2.SuccessListener<ResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity data) {
                if (listener != null) {
                    listener.onResponse(data);
                }
            }
        }, new Response2.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        }, ResponseEntity.class));
    }
}
