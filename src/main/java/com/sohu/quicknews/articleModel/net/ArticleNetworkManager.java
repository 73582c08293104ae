/*
 * Static entry point for feed, channel and content-detail requests. It builds one Retrofit on
 * ServerHost.host_server and one ArticleNetworkApi proxy from it on first use, and each public
 * method wraps the proxy's Observable with IO subscription and main-thread delivery. The feed call
 * also drops unusable resources, stamps each kept one with the request's pvId and parses articles
 * out of their JSON content. It then passes the response through AdUtil's feed conversion before
 * delivering it.
 */
package com.sohu.quicknews.articleModel.net;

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
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.articleModel.net.api.ArticleNetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

public class ArticleNetworkManager {

    private static Retrofit retrofit;
    private static ArticleNetworkApi articleApi;

    /**
     * Builds the Retrofit only on the first call; later calls return the same instance, so the
     * host is read once.
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server);
        }
        return retrofit;
    }


    private static ArticleNetworkApi getArticleApi() {
        if (articleApi == null) {
            articleApi = getRetrofit().create(ArticleNetworkApi.class);
        }
        return articleApi;
    }

    public static Observable<BaseResponse<ArticleListBean>> getArticleList(final ArticleListRequest request) {
        // The spm code comes from the first scene param. It is "" when the list is null or empty or
        // its first entry is null, and it is passed to the ad conversion below.
        String spmCode = (request.getSceneParam() != null && !request.getSceneParam().isEmpty() && request.getSceneParam().get(0) != null) ? request.getSceneParam().get(0).getSpm() : "";
        // subscribeOn runs the network call on the IO scheduler, but the observeOn before map
        // makes the filtering and JSON parsing below run on the main thread; the next observeOn
        // moves the ad conversion to IO, and the last one delivers the result on the main thread.
        return getArticleApi().getArticleList(request)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .map(response -> {
                    // A null response, null data, nonzero code or null resource list is passed on
                    // untouched, so the ad step still receives it.
                    if (response != null && response.getData() != null && response.getCode() == 0 && response.getData().getResources() != null) {
                        //先进行校验content、resourceType、contentData是否为空
                        List<ResourceBean> resources = response.getData().getResources();
                        // Walks backwards so remove(i) only shifts entries already visited. For [A
                        // of type 1, B null, C of type 0], i=2 removes C, i=1 removes B, and i=0
                        // keeps A and parses its content.
                        for (int i=resources.size()-1; i>=0; i--) {
                            ResourceBean resourceBean = resources.get(i);
                            if (resourceBean == null || 0 == resourceBean.getResourceType()
                                    || resourceBean.getContentData() == null
                                    || resourceBean.getContentData().getContent() == null) {
                                resources.remove(i);
                            } else {
                                resourceBean.setRequestId(request.getPvId());
                                // Only resource types 1 and 2 get an ArticleBean; other nonzero
                                // types are kept with just the request id set.
                                if (1 == resourceBean.getResourceType() || 2 == resourceBean.getResourceType()) {
                                    ResourceBean.ContentDataBean contentData = resourceBean.getContentData();
                                    if (contentData != null) {
                                        ArticleBean bean = JSON.parseObject(contentData.getContent(), ArticleBean.class);
                                        resourceBean.setArticleBean(bean);
                                    }
                                }
                            }
                        }
                    }
                    return response;
                }).observeOn(Schedulers.io())
                .flatMap(AdUtil.getInstance().convertFeedContent2Ad(spmCode))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseResponse<ChannelListBean>> getChannelList(final ChannelListRequest request) {
        return getArticleApi().getChannelList(request)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<ArticleDetailBean>> loadArticleBody(final ArticleDetailRequest request) {
        return getArticleApi().getArticleDetail(request)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
