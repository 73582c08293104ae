/*
 * Builds the article list, channel list and article detail requests against the apiHost server
 * through a Retrofit and an API proxy that are both created lazily, and sets their threads. The
 * HTTP call runs on the RxJava io scheduler and results reach subscribers on the Android main
 * thread. getArticleList also post-processes the response: it parses the content of resource types
 * 1 and 2 into ArticleBean objects, then passes the response through the ad conversion function
 * from AdUtil, keyed by the spm of the first scene parameter. No request is sent until the caller
 * subscribes to the returned Observable.
 */
package com.sohu.quicknews.articleModel.api;

import retrofit2.Retrofit;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.ChannelListRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.articleModel.network.ArticleApi;

import io.reactivex.Observable;

/**
 * 内容相关服务（请求内容列表、内容详情等）
 */
public class ArticleService {
    /**
     * Cached Retrofit for ServerHost.apiHost; getRetrofit sets it once and every later call reuses
     * it.
     */
    private static Retrofit retrofit;
    private static ArticleApi articleApi;

    private static Retrofit getRetrofit() {
        // apiHost is read only on the first call, so a later change to ServerHost.apiHost does not
        // reach this cached instance.
        if (retrofit == null) {
            retrofit = LegacyHttpManager.getInstance().getRetrofit(ServerHost.apiHost);
        }
        return retrofit;
    }

    private static ArticleApi getArticleApi() {
        if (articleApi == null) {
            // The proxy is created once from the cached Retrofit and shared by all three request
            // methods.
            articleApi = getRetrofit().create(ArticleApi.class);
        }
        return articleApi;
    }

    /**
     * The request must be non-null.
     */
    public static Observable<BaseResponse<ArticleListBean>> getArticleList(ArticleListRequest request) {
        // Stays empty when there is no scene param, the list is empty or its first entry is null.
        // If the first entry's getSpm() returns null, spm becomes null.
        String spm = "";
        if (request.getSceneParam() != null && !request.getSceneParam().isEmpty() && request.getSceneParam().get(0) != null) {
            spm = request.getSceneParam().get(0).getSpm();
        }
        // Operator order sets the threads. subscribeOn makes the request run on io. The first
        // observeOn moves delivery to the main thread, so attachResourceContent runs there. The
        // next observeOn moves the ad flatMap to io, and the last brings results back to the main
        // thread. The flatMap function is obtained from AdUtil when this chain is assembled, with
        // spm fixed at that moment.
        return getArticleApi().fetchArticleList(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ArticleService::attachResourceContent).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(AdUtil.getInstance().convertFeedContent2Ad(spm)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 将资源类型为 1 或 2 的内容解析为 ArticleBean
     */
    private static BaseResponse<ArticleListBean> attachResourceContent(BaseResponse<ArticleListBean> response) throws Exception {
        // Only responses with code 0 and non-null data are touched; anything else, such as a
        // non-zero code, is returned unchanged.
        if (response != null && response.getData() != null && response.getCode() == 0) {
            if (response.getData().getResources()!=null ) {
                for (ResourceBean bean : response.getData().getResources()) {
                    // Types other than 1 and 2 are skipped; e.g. a resource of type 3 keeps
                    // whatever ArticleBean it already had.
                    if (1 != bean.getResourceType() && 2 != bean.getResourceType()) {
                        continue;
                    }

                    ResourceBean.ContentDataBean contentData = bean.getContentData();
                    if (contentData != null) {
                        // fastjson parses the content string. A parse error thrown here propagates
                        // out of map and reaches the subscriber as onError.
                        bean.setArticleBean(JSON.parseObject(contentData.getContent(), ArticleBean.class));
                    }
                }
            }
        }
        // Returns the same response instance, whose resources were changed in place.
        return response;
    }

    /**
     * No post-processing: the response goes straight to the main thread.
     */
    public static Observable<BaseResponse<ChannelListBean>> getChannelList(ChannelListRequest request) {
        return getArticleApi().fetchChannelList(request)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static Observable<BaseResponse<ArticleDetailBean>> getArticleDetail(ArticleDetailRequest request) {
        // Same threading as getChannelList. subscribeOn applies to the source wherever it sits in
        // the chain, so placing it before observeOn changes nothing.
        return getArticleApi().fetchArticleDetail(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
