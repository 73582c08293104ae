/*
 * Static entry points for the article feed, detail, tag, channel and reward requests. Each returns
 * an RxJava Observable built on one lazily created ArticleNetworkApi. getApi and getRetrofit share
 * two static fields, so the Retrofit for ServerHost.apiUrl and the API proxy are made on first use
 * and reused by every later call. Only getArticleList post-processes its reply: processArticleList
 * turns resource content into ArticleBeans and drops unusable entries, and an ad converter built
 * from the first scene's spm is then applied. withdrawTaskReward goes through NewTaskNetManager's
 * API instead of this one.
 */
package com.sohu.businesslibrary.articleModel.net;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.sohu.businesslibrary.adModel.AdUtil;
import com.sohu.businesslibrary.articleModel.bean.request.DoRewardRequest;
import com.sohu.businesslibrary.articleModel.bean.request.GetRewardInfoRequest;
import com.sohu.businesslibrary.articleModel.bean.request.TagRequestParam;
import com.sohu.businesslibrary.articleModel.bean.request.TagVoBody;
import com.sohu.businesslibrary.articleModel.bean.request.TagVoRequest;
import com.sohu.businesslibrary.articleModel.net.api.ArticleNetworkApi;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleListBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelListBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ChannelListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.SceneParam;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

public class ArticleNetworkManager {

    /**
     * Once set it is never reset, so ServerHost.apiUrl is read only when the first proxy is built.
     */
    private static ArticleNetworkApi api;

    /**
     * Built on first need from ServerHost.apiUrl; getApi is its only reader here.
     */
    private static Retrofit retrofit;

    private static ArticleNetworkApi getApi() {
        if (api == null) {
            api = getRetrofit().create(ArticleNetworkApi.class);
        }

        return api;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.apiUrl);
        }

        return retrofit;
    }

    public static Observable<BaseResponse<ArticleListBean>> getArticleList(
            @NonNull ArticleListRequest articleListRequest) {
        // The ad spm comes only from the first scene parameter. When the list is null or empty or its
        // first entry is null, the empty string is passed on.
        String adSpm = (articleListRequest.getSceneParam() != null && !articleListRequest.getSceneParam().isEmpty()
                && articleListRequest.getSceneParam().get(0) != null)
                ? ((SceneParam) articleListRequest.getSceneParam().get(0)).getSpm()
                : "";
        // The request id goes out twice, as the requestId query and inside the body. The lambda
        // hands each response to processArticleList together with the request. AdUtil's converter
        // for adSpm is passed to j2.
        return getApi().getArticleList(articleListRequest.getRequestId(), articleListRequest)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .y3(response -> processArticleList(articleListRequest, response))
                .Z3(Schedulers.d())
                .j2(AdUtil.getInstance().convertFeedContent2Ad(adSpm))
                .Z3(AndroidSchedulers.mainThread());
    }

    /**
     * Mutates the response in place and returns the same object. Nothing happens unless code is 0
     * and data and resources are non-null.
     */
    private static BaseResponse<ArticleListBean> processArticleList(ArticleListRequest articleListRequest,
                                                                    BaseResponse<ArticleListBean> baseResponse) throws Exception {
        if (baseResponse != null
                && baseResponse.getData() != null
                && baseResponse.getCode() == 0
                && baseResponse.getData().getResources() != null) {
            List<ResourceBean> resourceBeanList = baseResponse.getData().getResources();
            // Walks backwards so that remove(i) only shifts entries already visited. Example:
            // [valid, null, valid] keeps i=2, removes i=1 and keeps i=0, leaving two entries.
            for (int i = resourceBeanList.size() - 1; i >= 0; i--) {
                ResourceBean item = resourceBeanList.get(i);
                // An entry survives only if it is non-null, has a nonzero resource type and
                // carries non-null content; every other entry is removed.
                if (null != item && item.getResourceType() != 0 && item.getContentData() != null
                        && item.getContentData().getContent() != null) {
                    item.setRequestId(articleListRequest.getRequestId());
                    // 类型1、2的contentData为文章JSON，解析为ArticleBean
                    if (1 == item.getResourceType()
                            || 2 == item.getResourceType()) {
                        ResourceBean.ContentDataBean contentData = item.getContentData();
                        if (contentData != null) {
                            // Malformed content makes fastjson throw. The exception escapes
                            // processArticleList and fails the whole list instead of dropping one
                            // entry.
                            ArticleBean articleBean = JSON.parseObject(contentData.getContent(), ArticleBean.class);
                            item.setArticleBean(articleBean);
                        }
                    }
                    // Types other than 1 and 2 get no ArticleBean but still reach this check. For
                    // a refer request, every kept entry hides dislike.
                    if (item.getOpenType() == Constants.OpenType.H5.getValue() || articleListRequest.isRefer()) {
                        item.setHideDislikeType(true);
                    }
                } else {
                    // 移除无效数据
                    resourceBeanList.remove(i);
                }

            }
        }

        return baseResponse;
    }

    /**
     * The reply is not post-processed here, and the request is passed straight through.
     */
    public static Observable<BaseResponse<ArticleDetailBean>> getArticleDetail(
            ArticleDetailRequest articleDetailRequest) {
        return getApi().getArticleDetail(articleDetailRequest)
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    /**
     * getTagChoices, getChannelList, getRewardInfo, doReward and getTagAll each wrap their API
     * call in the same three-call chain and do nothing else.
     */
    public static Observable<BaseResponse<String>> getTagChoices(TagRequestParam params) {
        return getApi().getTagChoices(params)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public static Observable<BaseResponse<ChannelListBean>> getChannelList(
            ChannelListRequest channelListRequest) {
        return getApi().getChannelList(channelListRequest)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public static Observable<BaseResponse<Long>> getRewardInfo(GetRewardInfoRequest getRewardInfoRequest) {
        return getApi().getRewardInfo(getRewardInfoRequest)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public static Observable<BaseResponse<Long>> doReward(DoRewardRequest doRewardRequest) {
        return getApi().doReward(doRewardRequest)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public static Observable<BaseResponse<TagVoBody>> getTagAll(TagVoRequest request) {
        return getApi().getTagAll(request)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }
    /**
     * Uses the object returned by NewTaskNetManager.getApi, not the api field cached in this
     * class.
     */
    public static Observable<BaseResponse<WithdrawTaskRewardBean>> withdrawTaskReward(WithdrawTaskRewardRequest request) {
        return NewTaskNetManager.getApi().withdrawTaskReward(request)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }
}
