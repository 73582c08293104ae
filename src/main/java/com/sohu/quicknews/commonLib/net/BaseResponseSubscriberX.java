/*
 * Observer that turns BaseResponse results into onSuccess and onFailed callbacks, and on code 0
 * also calibrates local time from the response timestamp. Code 100003 clears user info, calls
 * onTokenOverdue, whose default opens the login page from the last activity, and then posts a bus
 * event with tag 60. Other codes and upstream errors go to onFailed without the response data.
 */
package com.sohu.quicknews.commonLib.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;

import io.reactivex.Observer;

/**
 * code 为 0 时成功并根据网络时间纠正本地时间，100003 时 token 过期，其余为失败
 */
public abstract class BaseResponseSubscriberX<T> implements Observer<BaseResponse<T>>{

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        if (tBaseResponse == null){
            // A null response becomes code -100 with the server_no_error_msg text and a
            // NullPointerException.
            onFailed(-100,MApplication.mContext.getResources().getString(R.string.server_no_error_msg),new NullPointerException("BaseResponse is null in BaseResponseSubscriber"));
            return;
        }
        switch (tBaseResponse.getCode()) {
            case 0:
                onSuccess(tBaseResponse.getData());
                //根据网络时间纠正本地时间
                TimeUtil.calibrationTimeByNet(tBaseResponse.getTimestamp(), BaseResponseSubscriberX.class.getName());
                break;
            case 100003:
                UserInfoManager.cleanUserInfo();
                onTokenOverdue(tBaseResponse.getMessage());
                sendEventTokenOverdueSuccess();
                break;
            default:
                {
                    String error = tBaseResponse.getMessage();
                    if (TextUtils.isEmpty(error)){
                        error = MApplication.mContext.getResources().getString(R.string.server_no_error_msg);
                    }
                    // Only code, text and null are passed; the response data is dropped for
                    // failures here.
                    onFailed(tBaseResponse.getCode(),error,null);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // The stack trace is printed before code -2 is reported with the network_no_or_weak
        // message.
        e.printStackTrace();
        onFailed(-2,MApplication.mContext.getResources().getString(R.string.network_no_or_weak),e);
    }

    /**
     * Subclasses may override this; the default ignores msg and starts the login flow from
     * MApplication.mLastActivity.
     */
    public void onTokenOverdue(String msg){
        LoginLoadingActivity.smartStartLoginPage(MApplication.mLastActivity);
    }

    public void sendEventTokenOverdueSuccess(){
        BaseEvent<Bundle> baseEvent = new BaseEvent<>();
        baseEvent.data = new Bundle();
        baseEvent.requestTag = 60;
        RxBus.getDefault().post(baseEvent);
    }



    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T result);

    public abstract void onFailed( int errorCode,String error,Throwable e);
}
