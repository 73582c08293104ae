package com.sohu.quicknews.commonLib.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;

import io.reactivex.Observer;

/**
 * 旧接口(errorCode 字段)的回调: 0 成功, -1 弱网(带提示和数据), 2 token 过期, 其余失败。
 * 每种结果有几个名字，调用方覆写其中一个即可，默认实现依次转给下一个名字。
 */
public abstract class ResponseCallback<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response == null) {
            onFailed(1, MApplication.mContext.getResources().getString(R.string.server_no_error_msg),
                    new NullPointerException("BaseResponse is null in ResponseCallback"));
            return;
        }
        switch (response.errorCode) {
            case 0:
                onSuccess(response.data);
                break;
            case -1:
                UserInfoManager.cleanUserInfo();
                onFailedWeak(response.message, response.data);
                sendEvent(121);
                break;
            case 2:
                UserInfoManager.cleanUserInfo();
                onTokenOverdue(response.message);
                sendEvent(60);
                break;
            default:
                String error = response.message;
                if (TextUtils.isEmpty(error)) {
                    error = MApplication.mContext.getResources().getString(R.string.server_no_error_msg);
                }
                onFailed(response.errorCode, error, null);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailed(-2, MApplication.mContext.getResources().getString(R.string.network_no_or_weak), e);
    }

    @Override
    public void onComplete() {
    }

    private void sendEvent(int requestTag) {
        BaseEvent<Bundle> baseEvent = new BaseEvent<>();
        baseEvent.data = new Bundle();
        baseEvent.requestTag = requestTag;
        RxBus.getDefault().post(baseEvent);
    }

    public abstract void onSuccess(T result);

    // 失败
    public void onFailed(int code, String message, Throwable e) {
        onFailure(code, message, e);
    }

    public void onFailure(int code, String message, Throwable e) {
        onError(code, message, e);
    }

    public void onError(int code, String message, Throwable e) {
    }

    // 弱网: 提示和数据
    public void onFailedWeak(String message, T data) {
        onMessageData(message, data);
    }

    public void onMessageData(String message, T data) {
        onMessageWithData(message, data);
    }

    public void onMessageWithData(String message, T data) {
        onSuccessWithMessage(message, data);
    }

    public void onSuccessWithMessage(String message, T data) {
        onSuccessMessage(message, data);
    }

    public void onSuccessMessage(String message, T data) {
        onFinishedWithData(message, data);
    }

    public void onFinishedWithData(String message, T data) {
        onDataError(message, data);
    }

    public void onDataError(String message, T data) {
        onResultError(message, data);
    }

    public void onResultError(String message, T data) {
        onResult(message, data);
    }

    public void onResult(String message, T data) {
        onFailure(message, data);
    }

    public void onFailure(String message, T data) {
        onSuccess(message, data);
    }

    public void onSuccess(String message, T data) {
    }

    // token 过期
    public void onTokenOverdue(String message) {
        onNeedLogin(message);
    }

    public void onNeedLogin(String message) {
        onLoginRequired(message);
    }

    public void onLoginRequired(String message) {
        onMessage(message);
    }

    public void onMessage(String message) {
        onFinished(message);
    }

    public void onFinished(String message) {
        onErrorCode(message);
    }

    public void onErrorCode(String message) {
        onResultError(message);
    }

    public void onResultError(String message) {
        onNetError(message);
    }

    public void onNetError(String message) {
        onFailure(message);
    }

    public void onFailure(String message) {
        onError(message);
    }

    public void onError(String message) {
    }
}
