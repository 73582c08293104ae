/*
 * Does the same dispatch as BaseResponseSubscriberX, but for BaseResponseY, where code 1 means
 * success and the message comes from getMsg. It has no token-expiry branch and records no server
 * time, and onSubscribe and onComplete do nothing.
 */
package com.sohu.commonLib.net.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sohu.commonLib.bean.base.BaseResponseY;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonlibrary.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseResponseSubscriberY<T> implements Observer<BaseResponseY<T>> {


    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String msg, @Nullable Throwable throwable);

    @Override
    public void onNext(BaseResponseY<T> baseResponse) {
        if(baseResponse == null) {
            // A null response maps to code -100 with a synthetic NullPointerException, so onFailed
            // still gets both a message and a throwable.
            onFailed(-100,
                    CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg),
                    new NullPointerException("BaseResponse is null in BaseResponseSubscriber"));
        } else {
            if(baseResponse.getCode() == 1) { // 成功
                onSuccess(baseResponse.getData());
            } else {
                String msg = baseResponse.getMsg();
                // An empty or null server message falls back to the generic server-error string;
                // for example, code 5 with msg "" reaches onFailed(5, that string, null).
                if(TextUtils.isEmpty(msg)) {
                    msg = CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg);
                }
                onFailed(baseResponse.getCode(), msg, null);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailed(-2,
                CommonLibrary.getInstance().getApplication().getResources().getString(R.string.network_no_or_weak), e);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }



    @Override
    public void onComplete() {

    }

}
