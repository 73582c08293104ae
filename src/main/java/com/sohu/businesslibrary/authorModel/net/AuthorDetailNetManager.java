/*
 * Holds one cached AuthorDetailApi and forwards each static call to it. getApi builds the Retrofit
 * service against ServerHost.API_URL on first use and returns the same instance afterwards, so
 * callers never build the service themselves.
 */
package com.sohu.businesslibrary.authorModel.net;

import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.request.AuthorInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class AuthorDetailNetManager {
    private static AuthorDetailApi api;


    public static AuthorDetailApi getApi() {
        // The service is created only while the field is still null; every later call reuses it.
        if(api==null) {
            api = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.API_URL).g(AuthorDetailApi.class);
        }
        return api;
    }

    public static Observable<BaseResponse<CollectResponseBean>> getCollectList(GetCollectListRequest getCollectListRequest) {
        return getApi().getCollectList(getCollectListRequest);
    }

    public static Observable<BaseResponse<AuthorInfoBean>> getAuthorInfo(AuthorInfoRequest authorInfoRequest) {
        return getApi().getAuthorInfo(authorInfoRequest);
    }
}
