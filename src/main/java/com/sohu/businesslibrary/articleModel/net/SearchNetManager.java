/*
 * Exposes the hot search items request as an Observable through SearchApi.
 */
package com.sohu.businesslibrary.articleModel.net;

import com.sohu.businesslibrary.articleModel.bean.HotItem;
import com.sohu.businesslibrary.articleModel.net.api.SearchApi;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

import java.util.List;

public class SearchNetManager {

    /**
     * Calls getHttpsRetrofit and create on every request, with no caching, unlike
     * ArticleNetworkManager.
     */
    private static SearchApi getSearchApi() {
        return RetrofitClientX.getInstance()
                .getHttpsRetrofit(ServerHost.apiUrl)
                .create(SearchApi.class);

    }

    /**
     * Returns SearchApi's Observable unchanged; no scheduler or response handling is added here.
     */
    public static Observable<BaseResponse<List<HotItem>>> getHotItems(CommonRequest request) {
        return getSearchApi().getHotItems(request);
    }
}
