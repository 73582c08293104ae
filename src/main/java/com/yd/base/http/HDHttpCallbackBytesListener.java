package com.yd.base.http;

/**
 * 二进制请求回调，在主线程回调
 */
public interface HDHttpCallbackBytesListener {
    void onSuccess(byte[] bytes);

    void onError(Exception e);
}
