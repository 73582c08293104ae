package com.yd.config.http;

/**
 * 字符串请求回调，在主线程回调
 */
public interface HttpCallbackStringListener {
    void onSuccess(String response);

    void onError(Exception e);
}
