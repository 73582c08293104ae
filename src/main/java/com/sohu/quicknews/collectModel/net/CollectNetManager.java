/*
 * Static facade over CollectApi. Each method delegates through getApi, which builds the Retrofit
 * proxy on first use from the HTTPS client for ServerHost.host_server and caches it for later
 * calls.
 */
package com.sohu.quicknews.collectModel.net;

import com.sohu.commonLib.bean.CollectResponseBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CollectRequest;
import com.sohu.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class CollectNetManager {
    /**
     * One proxy instance is shared by every caller of this class.
     */
    private static CollectApi collectApi;

    public static CollectApi getApi() {
        // The host is read only at creation, so later changes to ServerHost.host_server do not
        // reach the cached proxy.
        if (collectApi == null)
            collectApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.host_server)
                    .create(CollectApi.class);
        return collectApi;
    }

    /**
     * The Observable only describes the call; with Retrofit's RxJava adapter, nothing is sent
     * until it is subscribed.
     */
    public static Observable<BaseResponse<String>> collect(CollectRequest request) {
        return getApi().collect(request);
    }

    public static Observable<BaseResponse<CollectStatusBean>> getCollectStatus(GetCollectStatusRequest request) {
        return getApi().getCollectStatus(request);
    }

    public static Observable<BaseResponse<CollectResponseBean>> getCollectList(GetCollectListRequest request) {
        return getApi().getCollectList(request);
    }

}
