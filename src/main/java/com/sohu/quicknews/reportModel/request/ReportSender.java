/*
 * Fires one-off report requests and returns without waiting for the result. Each static method
 * builds a request bean and gets a service. It then runs the call on the RxJava io scheduler and
 * delivers the result on the Android main thread. reportCid goes through ReportApiFactory, while
 * reportReyun and reportH5Error create ReportApi from the Retrofit instance for
 * ServerHost.appHost. Only reportReyun logs its outcome, at debug level.
 */
package com.sohu.quicknews.reportModel.request;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CidReportRequest;
import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.report.ReportApiFactory;
import com.sohu.quicknews.reportModel.bean.H5ErrorReportBean;
import com.sohu.quicknews.reportModel.bean.ReyunReportRequestBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReportSender {

    /**
     * 上报cid
     */
    public static void reportCid(){
        CidReportRequest request=new CidReportRequest();
        // The registration id from MApplication is the only value set on the request.
        request.setCid(MApplication.getRegisterId());

        // subscribeOn puts the network call on io and observeOn sends callbacks to the main
        // thread. unsubscribeOn makes disposal happen on io as well. The raw Observer means each
        // onNext item arrives as Object and is cast to the response type.
        ReportApiFactory.getReportApi().reportCid(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<Void>) o);
            }

            public void handleResponse(BaseResponse<Void> response) {

            }

            // A failed request ends here with no action, so callers get no signal of success or
            // failure.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });




    }


    /**
     * 上报reyun
     */
    public static void reportReyun(int requestType){
        // The request type goes straight to the bean's constructor, which decides what it does
        // with the value.
        ReyunReportRequestBean requestBean=new ReyunReportRequestBean(requestType);
        // A ReportApi service is created from the Retrofit instance on every call rather than kept
        // between calls.
        HttpManager.getInstance()
                .getRetrofit(ServerHost.appHost)
                .create(ReportApi.class)
                .reportReyun(requestBean).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResponseCallback<String>(){
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            // Both success callbacks only write to the debug log, and nothing is passed back to
            // the caller.
            @Override
            public void onSuccess(String code, String s) {
                LogUtil.debug(code);
            }

            @Override
            public void onSuccess(String s) {
                logMessage(s);
            }

            public void logMessage(String message) {
                LogUtil.debug(message);
            }

            @Override
            public void onFailure(String code) {
                LogUtil.debug(code);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                // Logs the code and message joined by a colon, so code 500 with message "timeout"
                // is logged as "500:timeout".
                LogUtil.debug(code + ":" + msg);
            }
        });


    }


    /**
     * h5加载失败上报
     */
    public static void reportH5Error(String url,String errorInfo){

        // The failing page URL and its error text go into the bean's constructor as given.
        H5ErrorReportBean reportBean=new H5ErrorReportBean(url,errorInfo);
        HttpManager.getInstance()
                .getRetrofit(ServerHost.appHost)
                .create(ReportApi.class)
                .reportH5Error(reportBean).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    // The item arrives as Object through the raw Observer and is cast to the
                    // commonLib.net.bean BaseResponse, a different class from the one reportCid
                    // casts to.
                    @Override
                    public void onNext(Object userInfoBeanBaseResponse) {
                        handleResponse((com.sohu.quicknews.commonLib.net.bean.BaseResponse<String>) userInfoBeanBaseResponse);
                    }

                    public void handleResponse(com.sohu.quicknews.commonLib.net.bean.BaseResponse<String> response) {

                    }

                    // As in reportCid, errors and completion take no action, and nothing is
                    // logged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
