package com.sohu.businesslibrary.commonLib.net;

import com.sohu.businesslibrary.commonLib.bean.CopyRightBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CopyRightHttpManager {
    public static String copyrightText = "Copyright © 2024 Northwind All Rights Reserved.";
    public static String beianText = "备案号：京ICP证030367号-31A";
    public static String beianUrl = "https://beian.miit.gov.cn";
    private static CopyRightApi api;

    /**
     * The service is built on the first call and reused afterwards, so apiUrl matters only that
     * first time.
     */
    private static CopyRightApi getApi() {
        String apiUrl = "https://statics.example/";
        if (api == null) {
            api = RetrofitClientX.getInstance().getDefaultRetrofit(apiUrl).create(CopyRightApi.class);
        }

        return api;
    }

    public static Observable<BaseResponse<CopyRightBean>> fetchCopyRight() {
        // subscribeOn applies wherever it sits in the chain, so the request runs on io even though
        // observeOn comes first; results then move to the main thread.
        return getApi()
                .getCopyRight(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
