/*
 * Wraps the three collection network calls from CollectNetManager in Observables that subscribe
 * and unsubscribe on the IO scheduler and deliver on the Android main thread. The list call also
 * passes each response through processCollectList before delivery. That step parses the embedded
 * article JSON of resource types 1 and 2 into an ArticleBean and tags those entries. The helper
 * changes the response in place and hands back the same object.
 */
package com.sohu.businesslibrary.collectModel.iInteractor;

import com.alibaba.fastjson.JSON;
import com.sohu.businesslibrary.collectModel.net.CollectNetManager;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.request.CollectRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CollectInteractor extends BaseInteractor {
    public CollectInteractor(RXCallController requestController) {
        super(requestController);
    }

    public Observable<BaseResponse<String>> collect(CollectRequest request) {
        return CollectNetManager.collect(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<CollectStatusBean>> getCollectStatus(GetCollectStatusRequest request) {
        return CollectNetManager.getCollectStatus(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<CollectResponseBean>> getCollectList(GetCollectListRequest request) {
        // The map comes before observeOn, so the JSON parsing runs on the IO thread rather than
        // the main thread.
        return CollectNetManager.getCollectList(request)
                .map(response -> processCollectList(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 重点
     * 把对象字段有contentData改成articleBean
     * 以及资源卡片相关处理
     */
    private static BaseResponse<CollectResponseBean> processCollectList(BaseResponse<CollectResponseBean> response) throws Exception {
        // Only a response with code 0 and non-null data is transformed; an error code or a missing
        // body passes through unchanged.
        if (response != null && response.getData() != null && response.getCode() == 0) {
            CollectResponseBean resourceListDataBean = (CollectResponseBean) response.getData();
            if (resourceListDataBean.getList() != null) {
                for (ResourceBean resourceBean : resourceListDataBean.getList()) {
                    // Entries of any other resource type keep their raw contentData and no
                    // articleBean is set.
                    if (1 == resourceBean.getResourceType() ||
                            2 == resourceBean.getResourceType()) {
                        ResourceBean.ContentDataBean contentDataBean = resourceBean.getContentData();
                        if (contentDataBean != null) {
                            // A parse exception thrown here escapes through map and reaches the
                            // subscriber as an error instead of a response.
                            ArticleBean articleBean = JSON.parseObject(contentDataBean.getContent(), ArticleBean.class);
                            resourceBean.setArticleBean(articleBean);
                        }
                        // The dislike flag and spm are set even when contentData is null, so every
                        // type 1 or 2 entry is tagged.
                        resourceBean.setHideDislikeType(true);
                        resourceBean.setSpm("smzx.collection.fd");
                    }
                }
            }
        }
        // The same object is returned, so the caller sees the mutated list items.
        return response;
    }

}
