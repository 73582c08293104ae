/*
 * Adapts an RxJava Observer of BaseResponse into four abstract callbacks by switching on the
 * response's errorCode. A stream error becomes onFailure with code -2 and a localized network
 * message. A null response becomes onFailure with code 1. Codes -1 and 2 both clear the stored
 * user through UserInfoManager.logout() before the subclass callback runs, then post an RxBus
 * event. onComplete does nothing, so subclasses learn the outcome only through these callbacks.
 */
package com.sohu.businesslibrary.commonLib.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;

import io.reactivex.Observer;

@Deprecated
public abstract class BaseResponseSubscriber<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The throwable is passed on so the subclass can inspect it, but the message is always the
        // generic network string rather than e.getMessage().
        onFailure(-2, CommonLibrary.getInstance().getApplication().getResources().getString(R.string.network_no_or_weak), e);
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response == null) {
            // This shares code 1 with a server-reported failure, but its Throwable is non-null
            // while case 1 passes null, so e tells the two apart.
            onFailure(1, CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg), new NullPointerException("BaseResponse is null in BaseResponseSubscriber"));
            return;
        }

        switch (response.errorCode) {
            case -1:
                // Logout runs before onSuccessWithMessage, so the callback already sees a cleared
                // user even though the response is reported as a success; event 121 is posted
                // after the callback.
                UserInfoManager.logout();//清除用户信息

                onSuccessWithMessage(response.message, response.data);
                postSuccessEvent();
                break;

            case 0:
                // Only code 0 reaches onData, and the server message is dropped.
                onData(response.data);
                break;

            case 1:
                String message = response.message;
                // A null or empty message, for example "", is replaced by server_no_error_msg, so
                // onFailure never receives an empty text from this path.
                if (TextUtils.isEmpty(message)) {
                    message = CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg);
                }

                onFailure(response.errorCode, message, null);
                break;

            case 2:
                //清除用户信息
                UserInfoManager.logout();
                // The user is cleared first, then the subclass is told, and event 60 is posted
                // last.
                onTokenExpired(response.message);
                postLogoutEvent();
                break;

            // Any other code, for example 3 or -5, is handled like case 1: the raw server code
            // goes to onFailure with the fallback message if needed.
            default:
                String message2 = response.message;
                if (TextUtils.isEmpty(message2)) {
                    message2 = CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg);
                }

                onFailure(response.errorCode, message2, null);
                break;
        }
    }

    /**
     * 有报错信息和值（当成功时）
     *
     * @param message
     * @param value
     */
    public abstract void onSuccessWithMessage(String message, T value);

    /**
     * 数据错误
     *
     * @param e
     */
    public abstract void onFailure(int code, String message, Throwable e);

    /**
     * token失效错误
     *
     * @param message
     */
    public abstract void onTokenExpired(String message);

    /**
     * 与服务器返回有关
     *
     * @param value
     */
    public abstract void onData(T value);

    /**
     * Listeners identify this event only by eventType 121; the Bundle payload is empty.
     */
    public void postSuccessEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.payload = new Bundle();
        baseEvent.eventType = 121;
        RxBus.getInstance().post(baseEvent);
    }

    /**
     * Same shape as postSuccessEvent, but with eventType 60.
     */
    public void postLogoutEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.payload = new Bundle();
        baseEvent.eventType = 60;
        RxBus.getInstance().post(baseEvent);
    }


}
