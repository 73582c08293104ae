/*
 * Adapts an RxJava Observer of BaseResponse into success, token-overdue and failure callbacks that
 * subclasses implement. onNext branches on the response code: 0 hands the payload to onSuccess,
 * 100003 clears stored user info, calls onTokenOverdue and posts a bus event, and any other code
 * goes to onFailed along with the response data. Upstream errors reach onFailed through onError
 * with no data.
 */
package com.sohu.quicknews.commonLib.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

import io.reactivex.Observer;

/**
 * 处理了所有code的接口返回数据，失败时也会把返回的数据交给onFailed
 */
public abstract class BaseResponseAllSubscriberX<T> implements Observer<BaseResponse<T>>{


    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        // A null response is reported as code -100 with the server_no_error_msg text and a
        // NullPointerException, so the Throwable argument is set in this case.
        if (tBaseResponse == null){
            onFailed(-100,MApplication.mContext.getResources().getString(R.string.server_no_error_msg), null,new NullPointerException("BaseResponse is null in BaseResponseSubscriber"));
            return;
        }
        switch (tBaseResponse.getCode()) {
            case 0:
                onSuccess(tBaseResponse.getData());
                break;
            case 100003:
                // User info is cleared before both onTokenOverdue and the bus event, so each runs
                // after the clear.
                UserInfoManager.cleanUserInfo();
                onTokenOverdue(tBaseResponse.getMessage());
                sendEventTokenOverdueSuccess();
                break;
            default:
                {
                    String error = tBaseResponse.getMessage();
                    // An empty server message is replaced by the server_no_error_msg resource;
                    // unlike the other subscribers, this branch also forwards the payload to
                    // onFailed.
                    if (TextUtils.isEmpty(error)){
                        error = MApplication.mContext.getResources().getString(R.string.server_no_error_msg);
                    }
                    onFailed(tBaseResponse.getCode(),error, tBaseResponse.getData(),null);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any upstream error maps to code -2 with the network_no_or_weak message, and the data
        // argument is null.
        onFailed(-2,MApplication.mContext.getResources().getString(R.string.network_no_or_weak),null,e);
    }

    public void sendEventTokenOverdueSuccess(){
        BaseEvent<Bundle> baseEvent = new BaseEvent<>();
        baseEvent.data = new Bundle();
        // Tag 60 is posted after a 100003 response; the event carries an empty Bundle.
        baseEvent.requestTag = 60;
        RxBus.getDefault().post(baseEvent);
    }



    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T result);
    public abstract void onTokenOverdue(String msg);
    public abstract void onFailed( int code,String error,T data,Throwable e);
}
