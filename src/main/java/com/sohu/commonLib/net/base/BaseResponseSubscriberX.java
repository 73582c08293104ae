/*
 * Turns each BaseResponse from an RxJava stream into a call to onSuccess or onFailed, chosen by
 * the response code. Code 0 delivers the data and records the server timestamp. Code 100003 logs
 * the user out, runs onTokenOverdue and posts a bus event, and does not call onFailed. Any other
 * code, a null response or a stream error becomes onFailed. Concrete subclasses must still supply
 * onSubscribe, since Observer requires it and it is not implemented here.
 */
package com.sohu.commonLib.net.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonlibrary.R;

import io.reactivex.Observer;

/**
 * 描    述：适用于尊重错误码，自定义onSuccess()和onFailed()方法 <br>
 * 注意: 该类已经处理错误码为100003（token过期）的通知消息处理,不需要在进行处理
 *
 */
public abstract class BaseResponseSubscriberX<T> implements Observer<BaseResponse<T>> {

    public BaseResponseSubscriberX(){

    }

    /**
     * Default reaction to an expired token opens the login route with the application context, so
     * no Activity is needed. The message is ignored here, but subclasses can override this method.
     */
    public void onTokenOverdue(String message) {
        Actions.build("infonews://sohu.com/native/login").withContext(CommonLibrary.getInstance().getApplication()).navigationWithoutResult();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String msg, @Nullable Throwable throwable);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailed(-2,
                CommonLibrary.getInstance().getApplication().getResources().getString(R.string.network_no_or_weak), e);
    }

    public void sendEventTokenOverdueSuccess() {
        // The event carries only an empty Bundle and requestTag 60, so listeners have to match on
        // the tag.
        BaseEvent event = new BaseEvent();
        event.data = new Bundle();
        // 这个消息data中 不返回其他信息
        event.requestTag = 60;
        RxBus.getInstance().post(event);
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        if(baseResponse == null) {
           onFailed(-100,
                   CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg),
                   new NullPointerException("BaseResponse is null in BaseResponseSubscriber"));
        } else {
            // 正确的返回值
            switch (baseResponse.getCode()) {
                case 0: {
                    // onSuccess runs before the timestamp is saved, so an exception thrown from it
                    // skips setServerTime.
                    onSuccess(baseResponse.getData());
                    //服务器下发的时间戳，用于保存服务器的时间戳
                    TimeUtil.setServerTime(baseResponse.getTimestamp(), BaseResponseSubscriberX.class.getName());
                }
                break;
                case 100003: { // token过期
                    // 统一清除用户登录信息
                    UserInfoManager.logout();
                    onTokenOverdue(baseResponse.getMessage());
                    // 发送TOKEN过期的消息
                    sendEventTokenOverdueSuccess();
                }
                break;
                default: { // 非正确的返回值
                    String msg = baseResponse.getMessage();
                    if(TextUtils.isEmpty(msg)) {
                        msg = CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg);
                    }
                    onFailed(baseResponse.getCode(), msg, null);
                }
                break;
            }
        }
    }

    @Override
    public void onComplete() {

    }

}
