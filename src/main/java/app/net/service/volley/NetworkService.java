/*
 * Wraps one request queue and sends multipart uploads of a file plus string parameters through it.
 * sendRequest enqueues the built MultipartRequest and reports the outcome to a Listener. execute
 * runs the request on the calling worker thread and returns the NetworkResponse. Both pass this
 * service to the request, so it can reach the queue through addRequest.
 */
package app.net.service.volley;

import a.a.a.a.a.b.j.h.request.Listener;
import a.a.a.a.a.b.j.h.request.MultipartRequest;
import a.a.a.a.a.b.j.h.request.QueueFactory;

import android.content.Context;

import androidx.annotation.WorkerThread;

import app.net.request.NetworkResponse;
import app.net.request.RequestQueue;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;

import java.util.Map;

/**
 * android volley网络CN
 *
 */
public class NetworkService {
    public static final String TAG = "a";
    public RequestQueue requestQueue;

    public NetworkService(Context context, int service_type) {
        requestQueue = QueueFactory.newDefaultQueue(context, service_type);
    }

    public <T> Request<T> addRequest(Request<T> request) {
        // With no queue, the request is handed back unqueued and this call does not send it.
        if (requestQueue == null) {
            return request;
        }
        return requestQueue.add(request);
    }


    public void sendRequest(String url, MultipartRequest.FilePart file, Map<String, String> params, Listener<NetworkResponse> listener) {
        new MultipartRequest.Builder(url, file).addParams(params).build().enqueue(this, listener);
    }

    /**
     * 同步执行
     */
    @WorkerThread
    public NetworkResponse execute(String url, MultipartRequest.FilePart file, Map<String, String> params) {
        return new MultipartRequest.Builder(url, file).addParams(params).build().execute(this);
    }
}
