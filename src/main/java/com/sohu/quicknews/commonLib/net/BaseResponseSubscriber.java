/*
 * Deprecated Observer that routes an older BaseResponse type, read through its public errorCode,
 * message and data fields, to subclass callbacks. onNext maps errorCode -1 to onFailedWeak plus a
 * bus event with tag 121, 0 to onSuccess, 2 to onTokenOverdue plus a bus event with tag 60, and 1
 * or any other code to onFailed without data. Both -1 and 2 clear stored user info before their
 * callbacks run. onError prints the stack trace and reports code -2.
 */
package com.sohu.quicknews.commonLib.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

import io.reactivex.Observer;

/**
 * errorCode 是 0, 成功
 * errorCode 是 -1, 弱网
 * errorCode 是 2, token过期
 */
@Deprecated
public abstract class BaseResponseSubscriber<T> implements Observer<BaseResponse<T>>{

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailed(-2,MApplication.mContext.getResources().getString(R.string.network_no_or_weak),e);
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        if (tBaseResponse == null){
            // A null response is reported with code 1, the same code the server's case 1 produces,
            // so subclasses can tell the two apart only by the non-null NullPointerException.
            onFailed(1,MApplication.mContext.getResources().getString(R.string.server_no_error_msg),new NullPointerException("BaseResponse is null in BaseResponseSubscriber"));
            return;
        }
        switch (tBaseResponse.errorCode) {
            case -1:
                // The payload is still passed to onFailedWeak, so callers can use data returned
                // alongside a -1 result.
                UserInfoManager.cleanUserInfo();
                onFailedWeak(tBaseResponse.message,tBaseResponse.data);
                sendEventNetWeakFail();
                break;
            case 0:
                onSuccess(tBaseResponse.data);
                break;
            // Case 1 behaves exactly like the default branch: an empty message becomes the
            // server_no_error_msg text and no Throwable is passed.
            case 1:
                {
                    String error = tBaseResponse.message;
                    if (TextUtils.isEmpty(error)){
                        error = MApplication.mContext.getResources().getString(R.string.server_no_error_msg);
                    }
                    onFailed(tBaseResponse.errorCode,error,null);
                }

                break;
            case 2:
                UserInfoManager.cleanUserInfo();
                // For code 2 the order is clear user info, then the callback, then the tag 60
                // event.
                onTokenOverdue(tBaseResponse.message);
                sendEventTokenOverdueSuccess();
                break;
            default:
                {
                    String error = tBaseResponse.message;
                    if (TextUtils.isEmpty(error)){
                        error = MApplication.mContext.getResources().getString(R.string.server_no_error_msg);
                    }
                    onFailed(tBaseResponse.errorCode,error,null);
                }
                break;
        }
    }

    public void sendEventTokenOverdueSuccess(){
        BaseEvent<Bundle> baseEvent = new BaseEvent<>();
        baseEvent.data = new Bundle();
        baseEvent.requestTag = 60;
        RxBus.getDefault().post(baseEvent);
    }

    public void sendEventNetWeakFail(){
        BaseEvent<Bundle> baseEvent = new BaseEvent<>();
        baseEvent.data = new Bundle();
        // Tag 121 is posted after a -1 response; the Bundle is empty.
        baseEvent.requestTag = 121;
        RxBus.getDefault().post(baseEvent);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T result);
    public abstract void onTokenOverdue(String msg);
    public abstract void onFailed(int errorCode,String error,Throwable e);
    public abstract void onFailedWeak(String error,T result);
}
