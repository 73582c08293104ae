/*
 * Static access point for the collection endpoints. It lazily creates one CollectApi proxy from
 * the shared HTTPS Retrofit client for ServerHost.apiHost and forwards each call to it. The
 * returned Observables carry no schedulers; CollectInteractor applies threading.
 */
package com.sohu.businesslibrary.collectModel.net;

import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.request.CollectRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class CollectNetManager {
    /**
     * Proxy cached after first creation and shared by all three calls.
     */
    private static CollectApi api;

    public static CollectApi getApi() {
        // ServerHost.apiHost is read only when the proxy is first built, so changing it later does
        // not affect the cached instance.
        if (api == null) {
            api = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiHost).create(CollectApi.class);
        }
        return api;
    }

    public static Observable<BaseResponse<String>> collect(CollectRequest requestBody) {
        return getApi().collect(requestBody);
    }

    public static Observable<BaseResponse<CollectStatusBean>> getCollectStatus(GetCollectStatusRequest requestBody) {
        return getApi().getCollectStatus(requestBody);
    }

    public static Observable<BaseResponse<CollectResponseBean>> getCollectList(GetCollectListRequest requestBody) {
        return getApi().getCollectList(requestBody);
    }

}
