/*
 * Wraps the collect-related network calls so that each returned Observable subscribes on the io
 * scheduler and delivers its results on the Android main thread. getCollectList also walks the
 * returned items. It parses each article-bearing item's JSON content into an ArticleBean stored on
 * that item, which the list screen later reads to open videos and web pages.
 */
package com.sohu.quicknews.collectModel.iInteractor;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.CollectResponseBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CollectRequest;
import com.sohu.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.collectModel.net.CollectNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class CollectInteractor extends BaseInteractor {
    public CollectInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }


    /**
     * Only scheduling is added here; callers subscribe to the result and read the BaseResponse
     * themselves.
     */
    public Observable<BaseResponse<String>> collect(CollectRequest request) {
        return CollectNetManager.collect(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<CollectStatusBean>> getFavoriteStatus(GetCollectStatusRequest request) {
        return CollectNetManager.getCollectStatus(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取收藏列表
     */
    public Observable<BaseResponse<CollectResponseBean>> getCollectList(GetCollectListRequest request) {
        // The map sits upstream of observeOn, so parsing happens before results are moved to the
        // main thread.
        return CollectNetManager.getCollectList(request).map(response ->   {
            // Items are parsed only when the response is non-null, has code 0 and carries a list;
            // any other response passes through unchanged.
            if (response != null && response.getData() != null && response.getCode() == 0 && response.getData().getList() != null ) {
                for (ResourceBean resourceBean : response.getData().getList()) {
                    // resource types 1 and 2 carry an article payload as JSON
                    if ( 1 == resourceBean.getResourceType()|| 2 == resourceBean.getResourceType()) {
                        ResourceBean.ContentDataBean contentDataBean = resourceBean.getContentData();
                        if ( null != contentDataBean ) {
                                // Items without contentData keep a null ArticleBean, which the
                                // activity checks before opening videos or H5 pages.
                                resourceBean.setArticleBean( JSON.parseObject(contentDataBean.getContent(), ArticleBean.class));
                        }
                    }
                }
            }
            return response;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
