/*
 * Reporting helpers that run and return without giving the caller a result. Each one builds a
 * request bean and gets an Observable from a Retrofit API. The network call runs on the IO
 * scheduler and the callbacks come back on the Android main thread. The observers are empty, so
 * results and errors are thrown away: callers get no feedback and nothing is retried. No state is
 * kept between calls, and every call makes a new subscription.
 */
package com.sohu.quicknews.reportModel.net;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CidReportRequest;
import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.otherModel.oldHost.net.OldHostHttpManager;
import com.sohu.quicknews.reportModel.bean.H5ErrorReportBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MessageNetManager{


    /**
     * The bean carries whatever MApplication.getRegisterId returns, unchanged.
     */
    public static void reportDidAndCid() {
        CidReportRequest requestBean = new CidReportRequest();
        requestBean.setCid(MApplication.getRegisterId());
        // unsubscribeOn also moves disposal onto the IO scheduler. The Disposable handed to
        // onSubscribe is never stored, so the request cannot be cancelled once started.
        OldHostHttpManager.getApi().reportCid(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<BaseResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<Void> voidBaseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A new Retrofit service is created against ServerHost.host_app_1 on every call. The response
     * type is the commonLib.bean BaseResponse, which is a different class from the bean.base
     * BaseResponse used by reportDidAndCid.
     */
    public static void reportH5OpenError(String offlineVersion, String params){
        H5ErrorReportBean requestBean = new H5ErrorReportBean(offlineVersion, params);
        RetrofitClient.getInstance().getDefaultRetrofit(ServerHost.host_app_1)
                .create(MessageApi.class)
                .reportH5OpenError(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<com.sohu.commonLib.bean.BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(com.sohu.commonLib.bean.BaseResponse<String> stringBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
