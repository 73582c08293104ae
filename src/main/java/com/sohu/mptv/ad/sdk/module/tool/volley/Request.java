package com.sohu.mptv.ad.sdk.module.tool.volley;

import android.text.TextUtils;

import app.net.request.Cache;
import app.net.request.DefaultRetryPolicy;
import app.net.request.NetworkResponse;
import app.net.request.RequestQueue;
import app.net.request.Response2;
import app.net.request.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request of the SDK's request queue. A subclass turns the raw reply into its result
 * (parseNetworkResponse) and hands the result on (deliverResponse); both deliveries run on the
 * main thread.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    public static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    public final int mMethod;
    public String mUrl;
    public final Response2.ErrorListener mErrorListener;
    public Integer mSequence;
    public RequestQueue mRequestQueue;
    public boolean mShouldCache = true;
    public volatile boolean mCanceled = false;
    public boolean mResponseDelivered = false;
    public RetryPolicy mRetryPolicy;
    public Cache.CacheEntry mCacheEntry;
    public Object mTag;

    public Request(int method, String url, Response2.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
        setRetryPolicy(new DefaultRetryPolicy());
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getCacheKey() {
        return mMethod + ":" + mUrl;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Response2.ErrorListener getErrorListener() {
        return mErrorListener;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public final int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        mSequence = sequence;
        return this;
    }

    public final int getSequence() {
        return mSequence == null ? 0 : mSequence;
    }

    public Request<?> setCacheEntry(Cache.CacheEntry entry) {
        mCacheEntry = entry;
        return this;
    }

    public Cache.CacheEntry getCacheEntry() {
        return mCacheEntry;
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return mShouldCache;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void markDelivered() {
        mResponseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return mResponseDelivered;
    }

    public void addMarker(String tag) {
    }

    public void finish(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * The form-encoded parameters, or null when there are none.
     */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                encoded.append(URLEncoder.encode(entry.getKey(), getParamsEncoding()));
                encoded.append('=');
                encoded.append(URLEncoder.encode(entry.getValue(), getParamsEncoding()));
            }
            return encoded.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
        }
    }

    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    public abstract Response2<T> parseNetworkResponse(NetworkResponse response);

    public abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /**
     * Higher priority first, then first come first served.
     */
    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? getSequence() - other.getSequence() : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + mSequence;
    }
}
