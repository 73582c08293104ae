/*
 * Collects the network and storage calls that the article detail screen needs, behind one object
 * built on BaseInteractor with an RXCallController. Most methods either build a request or take
 * one, hand it to a static network manager, and return that manager's Observable without
 * subscribing, so the caller decides when the request runs. Several of them first chain Z3, H5 and
 * l7 with AndroidSchedulers.c() and Schedulers.d(). Two methods differ: toLike subscribes by
 * itself and reports success only through RxBus, and saveResourceBeanAsync starts its own database
 * write and returns nothing.
 */
package com.sohu.businesslibrary.articleDetailModel.iInteractor;

import android.os.Bundle;

import com.sohu.businesslibrary.articleModel.bean.request.DoRewardRequest;
import com.sohu.businesslibrary.articleModel.bean.request.GetRewardInfoRequest;
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager;
import com.sohu.businesslibrary.authorModel.net.AuthorDetailNetManager;
import com.sohu.businesslibrary.collectModel.net.CollectNetManager;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleListBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.AuthorInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.CollectRequest;
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.businesslibrary.commonLib.bean.request.LikeCommentRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ToLikeRequest;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.businesslibrary.commonLib.dbx.ResourceBeanManager;
import com.sohu.businesslibrary.commonLib.net.follow.FollowNetManager;
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;

public class ArticleDetailInteractor extends BaseInteractor {

    /**
     * No method in this class uses the controller directly; it is only handed to BaseInteractor.
     */
    public ArticleDetailInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * 获取详情
     */
    public Observable<BaseResponse<ArticleDetailBean>> getArticleDetail(String code, int fromType) {
        // Builds the detail request from the article code and the entry source; fromType is copied
        // as is, with no range check here.
        ArticleDetailRequest request = new ArticleDetailRequest();
        request.setArticleCode(code);
        request.setFrom(fromType);
        return ArticleNetworkManager.getArticleDetail(request);
    }

    public Observable<BaseResponse<ArticleListBean>> getArticleList(ArticleListRequest articleListRequest) {
        return ArticleNetworkManager.getArticleList(articleListRequest);
    }

    /**
     * Identical to getArticleList; any paging must already be set in the request the caller
     * passes.
     */
    public Observable<BaseResponse<ArticleListBean>> loadMoreArticles(ArticleListRequest articleListRequest) {
        return ArticleNetworkManager.getArticleList(articleListRequest);
    }

    /**
     * Despite its name, this sends the request through FollowNetManager.follow and adds nothing to
     * param, so whatever the call does is decided by the FollowRequest contents the caller sets.
     */
    public Observable<BaseResponse<String>> unfollow(FollowRequest param) {
        return FollowNetManager.follow(param)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> collect(CollectRequest param) {
        return CollectNetManager.collect(param)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<AuthorInfoBean>> getAuthorInfo(AuthorInfoRequest request) {
        return AuthorDetailNetManager.getAuthorInfo(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<CollectStatusBean>> getCollectStatus(GetCollectStatusRequest request) {
        return CollectNetManager.getCollectStatus(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * Only queries the follow state through getFollowStatus, as the FollowStatusInfoBean result
     * shows; it does not change it.
     */
    public Observable<BaseResponse<FollowStatusInfoBean>> follow(FollowRequest param) {
        return FollowNetManager.getFollowStatus(param)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<ArticleCommentItemBean>> publishComment(@Body CommentPublishRequest body) {
        return LikeCommentManager.publishComment(body);
    }

    /**
     * Subscribes immediately and keeps no Disposable, and failures are ignored. On success it
     * posts a BaseEvent of type 1005 on RxBus for any subscriber, carrying the like flag and the
     * article code.
     */
    public void toLike(final ToLikeRequest request) {
        LikeCommentManager.likeComment(request, new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {}

            @Override
            public void onSuccess(String s) {
                BaseEvent event = new BaseEvent();
                event.eventType = 1005;
                Bundle data = new Bundle();
                //是否喜欢
                data.putBoolean("data_islike", request.getOperationType() == 0);
                //文章code
                data.putString("data_article_code", request.getBusinessId());
                event.payload = data;
                RxBus.getInstance().post(event);
            }

            @Override
            public void onFailed(int errorCode, String info, Throwable e) {}
        });
    }

    /**
     * Despite its name, this only queries like and comment statistics through queryStatistics; it
     * does not send a like.
     */
    public Observable<BaseResponse<LikeCommentBean>> likeComment(@Body LikeCommentRequest body) {
        return LikeCommentManager.queryStatistics(body);
    }

    public Observable<BaseResponse<Long>> getRewardInfo(GetRewardInfoRequest request) {
        return ArticleNetworkManager.getRewardInfo(request);
    }

    public Observable<BaseResponse<Long>> doReward(DoRewardRequest request) {
        return ArticleNetworkManager.doReward(request);
    }

    public Observable<BaseResponse<ArticleCommentBean>> queryComments(@Body QueryCommentsRequest queryCommentsRequest) {
        return LikeCommentManager.queryComments(queryCommentsRequest);
    }

    public Observable<BaseResponse<WithdrawTaskRewardBean>> withdrawTaskReward(WithdrawTaskRewardRequest request) {
        return NewTaskNetManager.getApi().withdrawTaskReward(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public void saveResourceBeanAsync(ResourceBean bean) {
        // Chains p1, H5, Z3 and B5 and discards what B5 returns, so callers get no completion or
        // error signal for the save.
        io.reactivex.Observable.p1(emitter -> saveResourceBean(bean, emitter))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .B5();
    }

    /**
     * Saves the bean through ResourceBeanManager.save, then emits a single empty string and
     * completes; if save throws, neither onNext nor onComplete runs.
     */
    private static void saveResourceBean(ResourceBean bean, ObservableEmitter emitter) throws Exception {
        ResourceBeanManager.save(bean);
        emitter.onNext("");
        emitter.onComplete();
    }
}
