/*
 * Wraps the comment and like endpoints as static methods over one lazily built LikeCommentApi
 * proxy, which getApi creates from a lazily built default Retrofit instance for ServerHost.apiUrl.
 * Every call chains the same Z3, H5 and l7 operators with AndroidSchedulers.c() and
 * Schedulers.d(). Some methods return that Observable to the caller, while reportComment,
 * likeComment and publishCommentWithObserver subscribe the given Observer themselves. The two
 * comment-list queries add a y3 step that copies user names and avatars from the response's users
 * map onto the comment items before the caller sees the data.
 */
package com.sohu.businesslibrary.commonLib.net.likecomment;

import com.sohu.businesslibrary.commonLib.bean.ArticleCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FeedbackRequest;
import com.sohu.businesslibrary.commonLib.bean.request.LikeCommentRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryReplyRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ReportReasonRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 评论相关接口的实现
 */
public class LikeCommentManager {

    /**
     * Stays null until getApi first runs, and that first run also forces the Retrofit below to be
     * built.
     */
    private static LikeCommentApi api;
    private static Retrofit retrofit;

    /**
     * 获取实例
     */
    private static LikeCommentApi getApi() {
        if (api == null) {
            api = getRetrofit().create(LikeCommentApi.class);
        }

        return api;
    }

    /**
     * Builds the Retrofit when the field is null and keeps it. getApi is its only caller, so the
     * Retrofit exists only after some API method has been called.
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.apiUrl);
        }
        return retrofit;
    }


    /**
     * 获取点赞信息
     */
    public static Observable<BaseResponse<LikeCommentBean>> queryStatistics(LikeCommentRequest request) {
        return getApi().queryStatistics(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * 反馈举报
     */
    public static Observable<BaseResponse<String>> reportFeedback(FeedbackRequest request) {
        return getApi().reportFeedback(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());

    }

    /**
     * 文章评论发布接口
     */
    public static Observable<BaseResponse<ArticleCommentItemBean>> publishComment(CommentPublishRequest request) {
        return getApi().publishComment(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());

    }

    /**
     * 文章评论发布接口
     */
    public static void publishCommentWithObserver(CommentPublishRequest request, Observer<BaseResponse<ArticleCommentItemBean>> observer) {
        // Sends the same request as publishComment, but subscribes the caller's Observer here
        // instead of returning the Observable. The caller's only handle on the call is the
        // Disposable passed to onSubscribe.
        getApi().publishComment(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(observer);
    }

    /**
     * Copies userName and avatar from data.users onto each top-level comment whose userId is a key
     * in that map. A null response, null data, a code other than 0, or null comments or users
     * leaves the response untouched. Example: comments with userIds "7" and "9" and users holding
     * only "7" leave comment "9" with the name and avatar it arrived with.
     */
    private static BaseResponse fillUserInfo(BaseResponse<ArticleCommentBean> commitTop10Response) throws Exception {
        if (commitTop10Response == null || commitTop10Response.getData() == null || commitTop10Response.getCode() != 0) {
            return commitTop10Response;
        }

        if (commitTop10Response.getData().comments == null || commitTop10Response.getData().users == null) {
            return commitTop10Response;
        }
        // Every user key is scanned for each comment, so the cost is comments times users; the
        // break stops at the first matching key.
        for (ArticleCommentItemBean commentsBean : commitTop10Response.getData().comments) {
            for (String userId : commitTop10Response.getData().users.keySet()) {
                ArticleCommentBean.CommentUserBean userBean = commitTop10Response.getData().users.get(userId);
                if (commentsBean.userId.equals(userId)) {
                    commentsBean.userName = userBean.userName;
                    commentsBean.avatar = userBean.avatar;
                    break;
                }
            }
        }
        return commitTop10Response;
    }
    /**
     * Does the same fill as fillUserInfo for reply comments. Then, for each comment with parents,
     * it looks up each parent's userId in users and writes that name into the comment's own
     * parentUserName; the parent items themselves receive no name or avatar.
     */
    private static BaseResponse fillParentUserInfo(BaseResponse<ArticleCommentBean> commitTop10Response) throws Exception {
        if (commitTop10Response == null ||
                commitTop10Response.getData() == null ||
                commitTop10Response.getCode() != 0) {
            return commitTop10Response;
        }

        if (commitTop10Response.getData().comments == null ||
                commitTop10Response.getData().users == null) {
            return commitTop10Response;
        }

        // 填充名字
        for (ArticleCommentItemBean commentsBean : commitTop10Response.getData().comments) {
            for (String userId : commitTop10Response.getData().users.keySet()) {
                ArticleCommentBean.CommentUserBean userBean = commitTop10Response.getData().users.get(userId);
                if (commentsBean.userId.equals(userId)) {
                    commentsBean.userName = userBean.userName;
                    commentsBean.avatar = userBean.avatar;
                    break;
                }
            }
            // Comments with null or empty parents keep whatever parentUserName they came with.
            if (commentsBean.parents == null || commentsBean.parents.size() == 0) {
                continue;
            }

            // Every matching parent overwrites parentUserName, so with parents [A, B] both present
            // in users the comment ends up with B's name.
            for (ArticleCommentItemBean itemBean : commentsBean.parents) {
                for (String userId : commitTop10Response.getData().users.keySet()) {
                    ArticleCommentBean.CommentUserBean userBean = commitTop10Response.getData().users.get(userId);
                    if (itemBean.userId.equals(userId)) {
                        commentsBean.parentUserName = userBean.userName;
                        break;
                    }
                }
            }
        }
        return commitTop10Response;
    }

    public static Observable<BaseResponse<ArticleCommentBean>> queryComments(QueryCommentsRequest request) {
        // The y3 lambda runs fillUserInfo on each emitted response. It changes the response's
        // items in place and returns the same object.
        return getApi().queryComments(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .y3(commitTop10Response -> fillUserInfo(commitTop10Response));
    }

    public static Observable<BaseResponse<ArticleCommentBean>> queryReplyComments(QueryReplyRequest request) {
        // Unlike queryComments, this also sets parentUserName through fillParentUserInfo.
        return getApi().queryReplyComments(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .y3(commitTop10Response -> fillParentUserInfo(commitTop10Response));
    }

    /**
     * Subscribes right away with the caller's Observer, and the report result reaches the caller
     * only through that Observer.
     */
    public static void reportComment(ReportReasonRequest request, Observer<BaseResponse<String>> observer) {
        getApi().reportComment(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(observer);
    }

    /**
     * Works like reportComment but sends the like request; the String data in the response is
     * handed unchanged to the Observer.
     */
    public static void likeComment(ToLikeRequest request, Observer<BaseResponse<String>> observer) {
        getApi().likeComment(request)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(observer);
    }

}
