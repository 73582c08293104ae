/*
 * Holds one lazily created CommonDialogApi and exposes its popup request with threading already
 * applied, so callers only subscribe and handle the result.
 */
package com.sohu.quicknews.versionModule.net;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.versionModule.bean.CommonDialogBean;
import com.sohu.quicknews.versionModule.bean.CommonDialogRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class CommonDialogNetManager {

    private static CommonDialogApi mCommonDialogApi;

    public static CommonDialogApi getInstance() {

        // Built on first use from the default Retrofit for ServerHost.host_server, then reused by
        // every later call.
        if (mCommonDialogApi == null) {
            mCommonDialogApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server).create(CommonDialogApi.class);
        }
        return mCommonDialogApi;
    }
    public static Observable<BaseResponse<CommonDialogBean>> getLatestVersionX(final CommonDialogRequest request) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // delivers the response where views can be touched. Nothing is sent until someone
        // subscribes.
        return getInstance().getLatestVersionX(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }
}
