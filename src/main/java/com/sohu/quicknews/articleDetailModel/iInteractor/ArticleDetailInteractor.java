/*
 * Supplies the article detail presenter with network streams. Most methods wrap their argument or
 * the article code into a request and return the Observable from the article, comment or collect
 * network manager for the caller to subscribe to. The two collect calls also fix their threads,
 * while toLike subscribes on its own and returns nothing.
 */
package com.sohu.quicknews.articleDetailModel.iInteractor;

import androidx.annotation.NonNull;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.CollectRequest;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.articleModel.net.ArticleNetworkManager;
import com.sohu.quicknews.collectModel.net.CollectNetManager;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 文章详情页数据模型管理
 */

public class ArticleDetailInteractor extends BaseInteractor {

    public ArticleDetailInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * 根据文章code加载详情
     *
     * @param articleCode 文章code
     */
    public Observable<BaseResponse<ArticleDetailBean>> loadArticleBody(String articleCode) {
        // The request carries only the article code; an empty or null code is passed on as given.
        ArticleDetailRequest articleDetailRequest = new ArticleDetailRequest();
        articleDetailRequest.setArticleCode(articleCode);
        return ArticleNetworkManager.loadArticleBody(articleDetailRequest);
    }

    // 查询文章末尾广告
    public Observable<BaseResponse<ArticleListBean>> loadContentEndAd(ArticleListRequest articleListRequest) {
        // Uses the same list endpoint as loadReferArticles; what comes back depends only on the
        // scene parameters the caller puts in the request.
        return ArticleNetworkManager.getArticleList(articleListRequest);
    }

    // 查询推荐文章列表
    public Observable<BaseResponse<ArticleListBean>> loadReferArticles(ArticleListRequest articleListRequest) {
        return ArticleNetworkManager.getArticleList(articleListRequest);
    }

    public Observable<BaseResponse<ArticleCommentBean>> queryComments(@NonNull QueryCommentsRequest request) {

        return LikeCommentManager.queryComments(request);
    }

    public Observable<BaseResponse<LikeCommentBean>> getLikeComment(@NonNull LikeCommentRequest request) {

        return LikeCommentManager.getLikeComment(request);

    }

    public Observable<BaseResponse<ArticleCommentItemBean>> publishComment(@NonNull CommentPublishRequest request) {
        return LikeCommentManager.commentPublish(request);
    }

    public Observable<BaseResponse<String>> collect(CollectRequest request) {
        // Subscription and disposal run on the io scheduler, which keeps the network call off the
        // main thread, while results are delivered on the Android main thread so subscribers may
        // update views directly.
        return CollectNetManager.collect(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Same threading as collect, so its callbacks also arrive on the main thread.
     */
    public Observable<BaseResponse<CollectStatusBean>> getCollectStatus(GetCollectStatusRequest request) {
        return CollectNetManager.getCollectStatus(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Fire-and-forget: all three callbacks are empty, so the outcome, any error and the Disposable
     * are dropped and the caller learns nothing about the result.
     */
    public void toLike(ToLikeRequest request){
        LikeCommentManager.toLike(request, new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {

            }
        });
    }


}
