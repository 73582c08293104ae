package com.sohu.passport.common;

/**
 * Result of an asynchronous passport request, delivered on the background thread that ran it.
 */
public interface HttpCallBack<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
