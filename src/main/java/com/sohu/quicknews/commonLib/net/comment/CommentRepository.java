/*
 * Wraps the comment endpoints of CommentService in RxJava streams that run each request on the io
 * scheduler and deliver results on the Android main thread. One Retrofit client and one
 * CommentService proxy are created lazily on first use and kept in static fields for all later
 * calls. For the two list queries, the Observable forms add a map step that copies author data
 * from the response's users map onto each comment. attachCommentUsers handles top-level comments,
 * and attachReplyUsers handles replies and also resolves the parent's author name.
 */
package com.sohu.quicknews.commonLib.net.comment;

import retrofit2.Retrofit;

import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.QueryReplyRequest;
import com.sohu.commonLib.bean.request.ReportReasonRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observer;
import io.reactivex.Observable;

/**
 * Each call comes in two forms. The void form subscribes the given observer at once. The Observable form
 * leaves subscribing to the caller. Only the Observable query forms fill in userName, avatar and
 * parentUserName.
 */
public class CommentRepository {
    /**
     * Proxy built from the cached Retrofit on the first getApi call and reused by every later
     * request.
     */
    private static CommentService api;
    /**
     * Client bound to ServerHost.API_HOST and fetched from LegacyHttpManager only once, so the
     * host is read on the first call and not again.
     */
    private static Retrofit retrofit;

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = LegacyHttpManager.getInstance().getRetrofit(ServerHost.API_HOST);
        }
        return retrofit;
    }

    private static CommentService getApi() {
        if (api == null) {
            api = getRetrofit().create(CommentService.class);
        }
        return api;
    }

    // 举报
    public static void reportComment(ReportReasonRequest request, Observer<BaseResponse<String>> observer) {
        // subscribeOn(io) moves the request off the caller's thread, and observeOn(mainThread)
        // delivers onNext, onError and onComplete on the main thread whichever comes first in the
        // chain. unsubscribeOn(io) keeps disposal off the main thread.
        getApi().reportComment(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    // 点赞
    public static void likeComment(ToLikeRequest request, Observer<BaseResponse<String>> observer) {
        getApi().likeComment(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    // 获取评论列表
    public static void queryComments(QueryCommentsRequest request, Observer<BaseResponse<ArticleCommentBean>> observer) {
        // The observer receives the raw response, so userName and avatar on each comment stay as
        // parsed.
        getApi().queryComments(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    // 获取评论列表
    public static Observable<BaseResponse<ArticleCommentBean>> queryCommentsObservable(QueryCommentsRequest request) {
        // Nothing is sent until the caller subscribes, and each subscription sends a new request.
        // Because map comes after observeOn(mainThread), attachCommentUsers runs on the main
        // thread, and any exception it throws reaches the subscriber as onError.
        return getApi().queryComments(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(articleCommentBeanBaseResponse -> {
                    return attachCommentUsers(articleCommentBeanBaseResponse);
                });
    }

    /**
     * 给评论列表附上对应用户数据
     */
    private static BaseResponse attachCommentUsers(BaseResponse baseResponse) throws Exception {
        // Only a response with code 0, non-null data and both comments and users present is
        // enriched. Any other response, including an error body, is returned unchanged.
        if (baseResponse != null && baseResponse.getData() != null && baseResponse.getCode() == 0) {
            if (((ArticleCommentBean)baseResponse.getData()).comments != null && ((ArticleCommentBean)baseResponse.getData()).users != null ) {
                // For each comment, the keys of the users map are scanned until one equals the
                // comment's userId. For example, a comment with userId "42" takes userName and
                // avatar from the entry under "42". A comment whose id is absent keeps its fields,
                // and 20 comments with 10 users cost at most 200 comparisons.
                for (ArticleCommentItemBean articleCommentItemBean : ((ArticleCommentBean)baseResponse.getData()).comments) {
                    for (String userId : ((ArticleCommentBean)baseResponse.getData()).users.keySet()) {
                        ArticleCommentBean.CommentUserBean userBean = ((ArticleCommentBean)baseResponse.getData()).users.get(userId);
                        if (articleCommentItemBean.userId.equals(userId)) {
                            articleCommentItemBean.userName = userBean.userName;
                            articleCommentItemBean.avatar = userBean.avatar;
                            break;
                        }
                    }
                }
            }
        }
        return baseResponse;
    }

    // 获取回复列表
    public static void queryReplyComments(QueryReplyRequest request, Observer<BaseResponse<ArticleCommentBean>> observer) {
        getApi().queryReplyComments(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static Observable<BaseResponse<ArticleCommentBean>> queryReplyCommentsObservable(QueryReplyRequest request) {
        // Same chain as queryCommentsObservable, but it maps through attachReplyUsers, also on the
        // main thread.
        return getApi().queryReplyComments(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(articleCommentBeanBaseResponse -> {
                    return attachReplyUsers(articleCommentBeanBaseResponse);
                });
    }

    /**
     * 给回复列表附上对应用户数据
     */
    private static BaseResponse attachReplyUsers(BaseResponse baseResponse) throws Exception {
        if (baseResponse != null && baseResponse.getData() != null && baseResponse.getCode() == 0) {
            if (((ArticleCommentBean)baseResponse.getData()).comments != null && ((ArticleCommentBean)baseResponse.getData()).users != null ) {
                for (ArticleCommentItemBean articleCommentItemBean : ((ArticleCommentBean)baseResponse.getData()).comments) {
                    for (String userId : ((ArticleCommentBean)baseResponse.getData()).users.keySet()) {
                        ArticleCommentBean.CommentUserBean userBean = ((ArticleCommentBean)baseResponse.getData()).users.get(userId);
                        if (articleCommentItemBean.userId.equals(userId)) {
                            articleCommentItemBean.userName = userBean.userName;
                            articleCommentItemBean.avatar = userBean.avatar;
                            break;
                        }
                    }
                    // Each parent's userId is looked up the same way, and only its userName is
                    // copied into this reply's parentUserName, with no avatar. When several
                    // parents match, each overwrites the last, so parents [A, B] leave B's name.
                    if (articleCommentItemBean.parents != null && articleCommentItemBean.parents.size() != 0) {
                        for (ArticleCommentItemBean parentBean : articleCommentItemBean.parents) {
                            for (String userId : ((ArticleCommentBean)baseResponse.getData()).users.keySet()) {
                                ArticleCommentBean.CommentUserBean userBean = ((ArticleCommentBean)baseResponse.getData()).users.get(userId);
                                if (parentBean.userId.equals(userId)) {
                                    articleCommentItemBean.parentUserName = userBean.userName;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return baseResponse;
    }

    // 获取评论点赞及回复数
    public static Observable<BaseResponse<LikeCommentBean>> getCommentStatisticsObservable(LikeCommentRequest request) {
        // Statistics have only this Observable form: same threads and no post-processing of
        // LikeCommentBean.
        return getApi().getCommentStatistics(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // 发表评论
    public static void publishComment(CommentPublishRequest request, Observer<BaseResponse<ArticleCommentItemBean>> observer) {
        getApi().publishComment(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static Observable<BaseResponse<ArticleCommentItemBean>> publishCommentObservable(CommentPublishRequest request) {
        // The returned ArticleCommentItemBean is passed on as parsed, with no user data attached,
        // and the post is sent again on each subscribe.
        return getApi().publishComment(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
