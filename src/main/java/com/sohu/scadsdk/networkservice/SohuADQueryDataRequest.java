/*
 * Volley GET request for ad queries with its own retry policy and a single delivery. After each
 * delivery, onFinish clears the listener, so a second deliverResponse reaches no one.
 */
package com.sohu.scadsdk.networkservice;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 网络框架请求Request
 */
public class SohuADQueryDataRequest<T> extends Request<T> {

    /**
     * Passed to DefaultRetryPolicy, which grows the timeout by the backoff multiplier on each
     * retry: 4000 ms, then 12000, then 36000 across the two retries.
     */
    protected static final int ADSDK_TIMEOUT_MS = 4000;
    protected static final int ADSDK_MAX_RETRIES = 2;
    protected static final float ADSDK_BACKOFF_MULT = 2f;

    private Response.Listener<T> mListener;

    public SohuADQueryDataRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, errorListener);
        this.mListener = listener;

        // 超时策略
        setRetryPolicy(new DefaultRetryPolicy(ADSDK_TIMEOUT_MS, ADSDK_MAX_RETRIES, ADSDK_BACKOFF_MULT));
    }

    /**
     * Volley has no finish hook for subclasses, so deliverResponse calls this once the response
     * has been handed on.
     */
    protected void onFinish() {
        mListener = null;
    }

    @Override
    protected void deliverResponse(T response) {
        // 请求结束后mListener会被置空，此处判空
        if (mListener != null) {
            mListener.onResponse(response);
        }
        onFinish();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    @Override
    public int compareTo(Request<T> other) {
        return super.compareTo(other);
    }


    @Override
    public Priority getPriority() {
        // Every request reports NORMAL, so ordering in the queue falls back to the sequence
        // comparison in super.compareTo.
        return Priority.NORMAL;
    }
}
