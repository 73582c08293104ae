/*
 * Lazily builds one Retrofit client for VersionApi on the API host and exposes the version-check
 * request with the threading the callers expect: the request runs on an IO thread and its result
 * is delivered on the Android main thread.
 */
package com.sohu.quicknews.versionModule;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionNetManager {

    private static VersionApi mVersionApi;

    public static VersionApi getInstance() {
        if (mVersionApi == null) {
            // Created on the first call and reused by every later call.
            mVersionApi = LegacyHttpManager.getInstance().getRetrofit(ServerHost.API_HOST).create(VersionApi.class);

        }

        return mVersionApi;
    }

    /**
     * 获取最新版本
     */
    public static Observable<BaseResponse<ResponseVersionBean>> getLatestVersion() {


        // subscribeOn puts the network call on an IO thread, and observeOn hands the response to
        // the main thread so callers can touch UI directly.
        return getInstance().getLatestVersion(new CommonRequest()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());



    }

}
