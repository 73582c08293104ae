/*
 * Keeps one cached API proxy for the version and popup endpoints and wraps each endpoint call in
 * an Observable. getInstance builds the proxy from the default Retrofit client for
 * ServerHost.apiUrl on first use and reuses it afterwards. The version call adds a mapping step
 * that can hold the response for a given number of milliseconds before passing it on. The popup
 * call forwards the caller's request object unchanged. Both methods only return the observable;
 * the request runs when a caller subscribes.
 */
package com.sohu.businesslibrary.versionModule.net;

import com.sohu.businesslibrary.versionModule.bean.CommonDialogBean;
import com.sohu.businesslibrary.versionModule.bean.CommonDialogRequest;
import com.sohu.businesslibrary.versionModule.bean.LatestVersionBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * 升级弹窗api
 */
public class CommonDialogNetManager {

    private static CommonDialogApi mCommonDialogApi;

    public static CommonDialogApi getInstance() {
        // Reads the cached proxy into a local, so the null check and the return both use the same
        // reference.
        CommonDialogApi mapi = mCommonDialogApi;
        if (mapi == null) {
            mapi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.apiUrl).g(CommonDialogApi.class);
            // Caches the new proxy, so later calls skip building another one.
            mCommonDialogApi = mapi;
        }
        return mapi;
    }

    //升级接口
    public static Observable<BaseResponse<LatestVersionBean>> getLatestVersion(final int delay) {
        Observable<BaseResponse<LatestVersionBean>> observable = getInstance().getLatestVersion(new CommonRequest())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .y3(new Function<BaseResponse<LatestVersionBean>, BaseResponse<LatestVersionBean>>() {
                    @Override
                    public BaseResponse<LatestVersionBean> apply(@NotNull BaseResponse<LatestVersionBean> response) throws Exception {
                        try {
                            // Zero or a negative delay skips the sleep; a delay of 1500 holds the
                            // response for 1.5 seconds on the thread running this mapping.
                            if(delay > 0) {
                                Thread.sleep(delay);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return response;
                    }
                }).Z3(AndroidSchedulers.mainThread());
        return observable;
    }

    //通知接口
    public static Observable<BaseResponse<CommonDialogBean>> getLatestVersionX(CommonDialogRequest commonDialogRequest) {
        // The caller's request object is sent as the body exactly as given.
        Observable<BaseResponse<CommonDialogBean>> observable = getInstance().getLatestVersionX(commonDialogRequest).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
        return observable;
    }

}
