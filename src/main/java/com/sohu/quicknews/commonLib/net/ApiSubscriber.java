package com.sohu.quicknews.commonLib.net;

import com.sohu.commonLib.bean.base.BaseResponse;

/**
 * 新接口(code 字段)的回调，失败时把返回的数据一并交出；code -1 为弱网，交给 onFailedWeak。
 * 每种结果有两个名字，调用方覆写其中一个即可。
 */
public abstract class ApiSubscriber<T> extends BaseResponseAllSubscriberX<T> {

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && response.getCode() == -1) {
            onFailedWeak(response.getMessage(), response.getData());
            return;
        }
        super.onNext(response);
    }

    @Override
    public void onFailed(int code, String message, T data, Throwable e) {
        onFailure(code, message, data, e);
    }

    public void onFailure(int code, String message, T data, Throwable e) {
    }

    public void onFailedWeak(String message, T data) {
        onError(message, data);
    }

    public void onError(String message, T data) {
    }

    @Override
    public void onTokenOverdue(String message) {
        onTokenExpired(message);
    }

    public void onTokenExpired(String message) {
    }
}
