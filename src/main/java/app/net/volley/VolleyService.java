/*
 * Wraps a request queue with convenience calls for GET and POST requests that return strings, JSON
 * objects or parsed entities. The GET and POST overloads fill in null parameters and lead into
 * requestAsync or requestSync. Those build an HttpRequest whose parser returns the body text
 * unchanged, then either enqueue it with a callback or execute it and return the result.
 * postJsonObject and postJsonEntity instead build a JsonObjectRequest or GsonRequest, adapt its
 * response and error listeners to the caller's INetListener, and queue it through add.
 */
package app.net.volley;

import app.net.request.RequestQueue;
import app.net.request.Response2;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.INetListener;
import app.sdk.core.lib.internal.common.net.volley.request.HttpRequest;
import app.sdk.core.lib.internal.common.net.volley.request.ResponseParser;
import app.sdk.core.lib.internal.common.net.volley.request.VolleyFactory;
import app.net.auth.JsonObjectRequest;

import ad.utils.SdkLog;

import android.content.Context;
import android.util.Log;

import com.sohu.mptv.ad.sdk.module.model.entity.ResponseEntity;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public class VolleyService {
    public static final String TAG = "VolleyService";

    /**
     * add checks this field for null before using it.
     */
    public RequestQueue requestQueue;

    public VolleyService(Context context, int method) {
        requestQueue = VolleyFactory.create(context, method);
    }

    public <T> Request<T> add(Request<T> request) {
        // Without a queue the request is handed back unqueued, so neither of its listeners is
        // reached through this call.
        if (requestQueue == null) {
            Log.w(TAG, "add request error");
            return request;
        }
        return requestQueue.add(request);
    }

    public void postAsync(String url, INetListener<String> callback) {
        postAsync(url, null, callback);
    }

    public void postAsync(String url, Map<String, String> params, INetListener<String> callback) {
        requestAsync(Request.Method.POST, url, params, callback);
    }

    public String postSync(String url, Map<String, String> params) {
        return requestSync(Request.Method.POST, url, params);
    }

    public void getAsync(String url, INetListener<String> callback) {
        getAsync(url, (Map<String, String>) null, callback);
    }

    public void getAsync(String url, Map<String, String> params, INetListener<String> callback) {
        requestAsync(Request.Method.GET, url, params, callback);
    }

    public String getSync(String url) {
        return getSync(url, (Map<String, String>) null);
    }

    public String getSync(String url, Map<String, String> params) {
        return requestSync(Request.Method.GET, url, params);
    }

    private void requestAsync(int method, String url, Map<String, String> params,
                              INetListener<String> callback) {
        // The identity parser keeps the response body as the raw string that is handed to the
        // callback.
        HttpRequest<String> request = new HttpRequest.Builder<String>(method, url, new ResponseParser() {
            @Override
            public String parseString(String input) throws Exception {
                return input;
            }
        })
                .params(params)
                .build();
        // Nothing is returned here, so the result reaches the caller only through the callback.
        request.enqueue(this, callback);
    }

    private String requestSync(int method, String url, Map<String, String> params) {
        HttpRequest<String> request = new HttpRequest.Builder<String>(method, url, new ResponseParser() {
            @Override
            public String parseString(String input) throws Exception {
                return input;
            }
        })
                .params(params)
                .build();
        // The value returned is whatever execute yields, and with the identity parser that is the
        // body text itself.
        return request.execute(this);
    }

    public void postJsonObject(String url, JSONObject body, final INetListener<JSONObject> callback) {
        add(new JsonObjectRequest(
                Request.Method.POST,
                url, body,
                new Response2.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null callback is allowed, and the response is then simply discarded.
                        if (null != callback) {
                            callback.onSuccess(response);
                        }
                    }
                },
                new Response2.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null callback is allowed here too, and the error is then dropped
                        // silently.
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                }
        ));
    }

    public void postJsonEntity(String url, String body, final INetListener<ResponseEntity> callback) {
        // The full URL and request body are logged only while SdkLog.enabled is set.
        if (SdkLog.enabled) {
            SdkLog.logInfo(TAG, "postJSON url =" + url);
            SdkLog.logInfo(TAG, "postJSON data =" + body);
        }
        // GsonRequest parses the body into a ResponseEntity, and a parse failure reaches
        // callback.onError as a VolleyError.
        add(new GsonRequest<ResponseEntity>(
                Request.Method.POST,
                url, body,
                new Response2.Listener<ResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity response) {
                        if (null != callback) {
                            callback.onSuccess(response);
                        }
                    }
                },
                new Response2.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                },
                ResponseEntity.class
        ));
    }
}
