package com.sohu.quicknews.commonLib.net;

/**
 * 新接口(code 字段)的回调: code 0 走 onSuccess，100003 为 token 过期，其余为失败。
 * 失败、token 过期和提示各有几个名字，调用方覆写其中一个即可，默认实现依次转给下一个名字。
 */
public abstract class ResponseObserver<T> extends BaseResponseSubscriberX<T> {

    @Override
    public void onFailed(int code, String message, Throwable e) {
        onMessage(message);
        onFailure(code, message, e);
    }

    public void onFailure(int code, String message, Throwable e) {
        onError(code, message, e);
    }

    public void onError(int code, String message, Throwable e) {
    }

    @Override
    public void onTokenOverdue(String message) {
        onTokenExpired(message);
    }

    /**
     * 默认打开登录页
     */
    public void onTokenExpired(String message) {
        super.onTokenOverdue(message);
    }

    /**
     * 失败时服务端给出的提示
     */
    public void onMessage(String message) {
        onErrorMessage(message);
    }

    public void onErrorMessage(String message) {
        onFailure(message);
    }

    public void onFailure(String message) {
    }
}
