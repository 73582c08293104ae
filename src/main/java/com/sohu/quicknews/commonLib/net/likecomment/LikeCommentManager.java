/*
 * Wraps the comment, like and feedback endpoints of LikeCommentApi for callers. One Retrofit
 * instance for ServerHost.host_server and one LikeCommentApi proxy are created on first use and
 * kept in static fields, and every public method goes through getLikeCommentApi. Each call gets
 * the same scheduler chain: it is subscribed and unsubscribed on the io scheduler, and results are
 * delivered on the Android main thread. Some methods subscribe a caller's Observer at once, while
 * others return the Observable so the caller decides when the request runs. The two comment
 * queries also copy author names and avatars from the response's users map into the comment items.
 */
package com.sohu.quicknews.commonLib.net.likecomment;

import retrofit2.Retrofit;

import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.FeedbackRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.QueryReplyRequest;
import com.sohu.commonLib.bean.request.ReportReasonRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class LikeCommentManager {

    /**
     * Cached after the first getRetrofit call and reused afterwards, so ServerHost.host_server is
     * read only once.
     */
    private static Retrofit retrofit;
    private static LikeCommentApi likeCommentApi;

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server);
        }
        return retrofit;
    }

    /**
     * Builds the LikeCommentApi proxy on the first call and returns that same proxy afterwards; it
     * takes its Retrofit instance from getRetrofit.
     */
    private static LikeCommentApi getLikeCommentApi() {
        if (likeCommentApi == null) {
            likeCommentApi = getRetrofit().create(LikeCommentApi.class);
        }
        return likeCommentApi;
    }

    //反馈
    public static Observable<BaseResponse<String>> feedbackReport(FeedbackRequest feedbackRequest) {
        // The chain is returned unsubscribed, so the feedback request is sent only when the caller
        // subscribes.
        Observable<BaseResponse<String>> mObservable = getLikeCommentApi()
                .feedbackReport(feedbackRequest)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());

        return mObservable;
    }

    //文章评论不喜欢原因
    public static void reportReason(ReportReasonRequest feedbackReasonBean, Observer<BaseResponse<String>> reportReasonObserver) {
        // Subscribes the given observer straight away, so the report is sent as soon as this
        // method is called and the observer's callbacks arrive on the main thread.
        getLikeCommentApi()
                .reportReason(feedbackReasonBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(reportReasonObserver);
    }

    //点赞
    public static void toLike(ToLikeRequest toLikeRequest, Observer<BaseResponse<String>> reportReasonObserver) {
        // Sends the like request immediately through the caller's observer, in the same way as
        // reportReason.
        getLikeCommentApi()
                .toLike(toLikeRequest)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(reportReasonObserver);

    }

    //查询评论内容等信息
    public static Observable<BaseResponse<ArticleCommentBean>> queryComments(QueryCommentsRequest feedbackReasonBean) {
        // The map stage comes after observeOn, so the user lookup runs on the main thread. For
        // each comment it scans the users map for a key equal to the comment's userId and copies
        // that user's userName and avatar. For example, a comment with userId u1 and a users map
        // holding u1 gets u1's name and avatar, while a comment whose id is not in the map keeps
        // its fields unchanged.
        return getLikeCommentApi()
                .queryComments(feedbackReasonBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).map(bean -> {
                        // Enrichment happens only when the code is 0 and data, comments and users
                        // are all non-null; any other response passes through untouched.
                        if(bean != null && bean.getData() != null && bean.getCode() == 0 && bean.getData().comments != null && bean.getData().users != null){
                            for(ArticleCommentItemBean itemBean : bean.getData().comments){
                                for(String userId : bean.getData().users.keySet()){
                                    ArticleCommentBean.CommentUserBean userBean = bean.getData().users.get(userId);
                                    if(itemBean.userId.equals(userId)){
                                        itemBean.userName = userBean.userName;
                                        itemBean.avatar = userBean.avatar;
                                        break;
                                    }
                                }
                            }
                        }
                        return bean;
                });
    }

    //查询评论内容等信息
    public static Observable<BaseResponse<ArticleCommentBean>> queryReplyComments(QueryReplyRequest feedbackReasonBean) {
        return getLikeCommentApi()
                .queryReplyComments(feedbackReasonBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).map(bean -> {
                        if(bean != null && bean.getData() != null && bean.getCode() == 0 && bean.getData().comments != null && bean.getData().users != null){
                            for(ArticleCommentItemBean itemBean : bean.getData().comments){
                                for(String userId : bean.getData().users.keySet()){
                                    ArticleCommentBean.CommentUserBean userBean = bean.getData().users.get(userId);
                                    if(itemBean.userId.equals(userId)){
                                        itemBean.userName = userBean.userName;
                                        itemBean.avatar = userBean.avatar;
                                        break;
                                    }
                                }
                                // Each entry in parents is also matched against the users map, and
                                // the match's userName is written to the child item's
                                // parentUserName, not to the parent. With two matching parents,
                                // the later one's name is the one that remains.
                                if(itemBean.parents != null && itemBean.parents.size() != 0){
                                    for(ArticleCommentItemBean parentsItemBean : itemBean.parents){
                                        for(String userId : bean.getData().users.keySet()){
                                            ArticleCommentBean.CommentUserBean userBean = bean.getData().users.get(userId);
                                            if(parentsItemBean.userId.equals(userId)){
                                                itemBean.parentUserName = userBean.userName;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return bean;
                });
    }

    //评论点赞
    public static Observable<BaseResponse<LikeCommentBean>> getLikeComment(LikeCommentRequest feedbackReasonBean) {
        // Returns the statistics request unsubscribed, with the same scheduling as the other
        // calls.
        return getLikeCommentApi()
                .getLikeComment(feedbackReasonBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    //发表评论
    public static void commentPublish(CommentPublishRequest feedbackReasonBean, Observer<BaseResponse<ArticleCommentItemBean>> reportReasonObserver) {
        // Callback form of commentPublish: the request starts immediately and the created comment
        // item is delivered to the given observer.
        getLikeCommentApi()
                .commentPublish(feedbackReasonBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(reportReasonObserver);
    }

    //发表评论
    public static Observable<BaseResponse<ArticleCommentItemBean>> commentPublish(CommentPublishRequest feedbackReasonBean) {
        // Observable form of the same publish call; nothing is sent until the returned Observable
        // is subscribed.
        return getLikeCommentApi()
                .commentPublish(feedbackReasonBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }




}
