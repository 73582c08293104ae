package com.sohu.quicknews.commonLib.net;

/**
 * 新接口(code 字段)的回调: code 0 走 onSuccess，100003 为 token 过期，其余为失败。
 * 失败和 token 过期各有几个名字，调用方覆写其中一个即可，默认实现依次转给下一个名字。
 */
public abstract class ResponseObserver<T> extends BaseResponseSubscriberX<T> {

    // 失败

    @Override
    public void onFailed(int code, String message, Throwable e) {
        onFailure(code, message, e);
    }

    public void onFailure(int code, String message, Throwable e) {
        onError(code, message, e);
    }

    public void onError(int code, String message, Throwable e) {
    }

    // token 过期

    @Override
    public void onTokenOverdue(String message) {
        onTokenExpired(message);
    }

    public void onTokenExpired(String message) {
        onMessage(message);
    }

    public void onMessage(String message) {
        onErrorMessage(message);
    }

    public void onErrorMessage(String message) {
        onFailure(message);
    }

    /**
     * 默认打开登录页
     */
    public void onFailure(String message) {
        super.onTokenOverdue(message);
    }
}
