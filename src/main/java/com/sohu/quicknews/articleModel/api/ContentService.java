package com.sohu.quicknews.articleModel.api;

import c.m;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentDetailResponseBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.bean.HotwordsResponseBean;
import com.sohu.quicknews.articleModel.bean.ReplaceUrlResponseBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.articleModel.bean.ResponseRcmd4Kids;
import com.sohu.quicknews.articleModel.bean.SearchBean;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.articleModel.bean.request.ArticleRequestBody;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.bean.request.CommentDetailRequestBody;
import com.sohu.quicknews.articleModel.bean.request.CommentReplyBody;
import com.sohu.quicknews.articleModel.bean.request.HealthClassRequestBean;
import com.sohu.quicknews.articleModel.bean.request.JumpLinkRequestBean;
import com.sohu.quicknews.articleModel.bean.request.ReplaceUrlRequestBean;
import com.sohu.quicknews.articleModel.bean.request.RequestCommentPraiseBody;
import com.sohu.quicknews.articleModel.bean.request.Request_RcmdKids;
import com.sohu.quicknews.articleModel.network.CommentApi;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;

import io.reactivex.ag;
import io.reactivex.z;

import java.util.List;

/**
 * 评论、搜索、热词等内容相关请求
 */
public class ContentService {
    /**
     * Comment calls go to appHost. The base client goes to ssHost, and so does the search client,
     * but that one is built with getHostRetrofit instead of getRetrofit.
     */
    private static m baseRetrofit;
    private static m commentRetrofit;
    private static m replyRetrofit;
    private static m rcmdRetrofit;
    private static m articleRetrofit;
    private static m searchRetrofit;

    /**
     * Each client is created on first call and cached in a static field. The host is read only at
     * that moment.
     */
    private static m getBaseRetrofit() {
        if (baseRetrofit == null) {
            baseRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return baseRetrofit;
    }

    private static m getCommentRetrofit() {
        if (commentRetrofit == null) {
            commentRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.appHost);
        }
        return commentRetrofit;
    }

    private static m getReplyRetrofit() {
        if (replyRetrofit == null) {
            replyRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.appHost);
        }
        return replyRetrofit;
    }

    private static m getRcmdRetrofit() {
        if (rcmdRetrofit == null) {
            rcmdRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return rcmdRetrofit;
    }

    private static m getArticleRetrofit() {
        if (articleRetrofit == null) {
            articleRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return articleRetrofit;
    }

    private static m getSearchRetrofit() {
        if (searchRetrofit == null) {
            searchRetrofit = HttpManager.getInstance().getHostRetrofit(ServerHost.ssHost);
        }
        return searchRetrofit;
    }

    private static ArticleApi articleApi;
    private static QueryApi queryApi;
    private static CommentApi commentApi;
    private static SearchApi searchApi;
    private static HotwordsApi hotwordsApi;

    /**
     * Returns the same-package ArticleApi on ssHost, not the network package one used by
     * ArticleService.
     */
    public static ArticleApi getArticleApi() {

        if (articleApi == null) {
            articleApi = getBaseRetrofit().a(ArticleApi.class);
        }
        return articleApi;
    }

    /**
     * Does not reuse baseRetrofit. On first call it gets its own instance from HttpManager for
     * ssHost.
     */
    public static QueryApi getQueryApi() {
        if (queryApi == null) {
            queryApi = HttpManager.getInstance().getRetrofit(ServerHost.ssHost).a(QueryApi.class);
        }
        return queryApi;
    }

    private static CommentApi getCommentApi() {

        if (commentApi == null) {
            commentApi = getCommentRetrofit().a(CommentApi.class);
        }
        return commentApi;
    }

    /**
     * Search is the only client built through getHostRetrofit.
     */
    private static SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = getSearchRetrofit().a(SearchApi.class);
        }
        return searchApi;
    }

    private static HotwordsApi getHotwordsApi() {
        if (hotwordsApi == null) {
            hotwordsApi = getBaseRetrofit().a(HotwordsApi.class);
        }
        return hotwordsApi;
    }

    /**
     * The four trailing strings are sent unchanged by every comment-host call in this class. Keep
     * them the same across methods.
     */
    public static void loadComments(String topicId, int commentId, int size, ag<BaseResponse<List<CommentDataBean>>> observer) {
        getCommentApi().fetchCommentList(topicId, commentId, size, "2", "1", "1", "5.1.1")
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    /**
     * Same arguments as loadComments. Only the endpoint method differs.
     */
    public static void loadHotComments(String topicId, int commentId, int size, ag<BaseResponse<List<CommentDataBean>>> observer) {
        getCommentApi().fetchCommentPage(topicId, commentId, size, "2", "1", "1", "5.1.1")
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    /**
     * timeStamp is an int here and is passed as given.
     */
    public static void loadReplies(String commentId, String digUserId, int timeStamp, int size, ag<BaseResponse<List<ReplyData>>> observer) {
        getCommentApi().fetchReplyList(commentId, digUserId, timeStamp, size, "2", "1", "1", "5.1.1")
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    public static void postComment(CommentBody body, ag<BaseResponse<CommentIdBean>> observer) {
        getCommentApi().postComment(body)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    public static void postReply(CommentReplyBody body, ag<BaseResponse<CommentIdBean>> observer) {
        getCommentApi().postCommentReply(body)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    public static void praiseComment(RequestCommentPraiseBody body, ag<BaseResponse<String>> observer) {
        getCommentApi().postCommentDigg(body)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    public static void loadCommentDetail(CommentDetailRequestBody body, ag<BaseResponse<CommentDetailResponseBean>> observer) {
        getCommentApi().fetchCommentDetail(body)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }


    /**
     * Returns the chain to the caller instead of subscribing an observer here.
     */
    public static z<BaseResponse<ArticleBaseInfoBean>> getArticleBaseInfo(String topicId) {
        return getCommentApi().fetchTopicPopularity(topicId, "2", "1", "1", "5.1.1")
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b());
    }


    public static void submitArticle(ArticleRequestBody articleRequestBody, ag<BaseResponse<String>> observer) {
        getCommentApi().postTopicEmotion(articleRequestBody)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }


    public static void removeComment(String id, ag<BaseResponse<String>> observer) {
        getCommentApi().fetchPlayCount(id, "2", "1", "1", "5.1.1")
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    /**
     * Only authorName is set on the request bean.
     */
    public static void jumpToAuthor(String authorName, ag<BaseResponse<String>> observer) {
        JumpLinkRequestBean jumpLinkRequestBean = new JumpLinkRequestBean();
        jumpLinkRequestBean.authorName = authorName;
        getCommentApi().fetchDownloadLink(jumpLinkRequestBean)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    public static void reportVideoPlay(VideoPlayInfo videoPlayInfo, ag<BaseResponse<String>> observer) {
        getCommentApi().postVideoPlay(videoPlayInfo)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    /**
     * spm is an int here, while ArticleService passes spm as a String.
     */
    public static void loadRcmdKids(int spm, String articleId, ag<ResponseRcmd4Kids> observer) {
        Request_RcmdKids request_rcmdKids = new Request_RcmdKids(spm, articleId);
        getArticleApi().collectRcmd(request_rcmdKids)
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    /**
     * This method takes limit before offset, but SearchApi.searchContent takes offset before
     * limit. The call below maps them by name.
     */
    public static void searchContent(String keyword, int limit, int offset, ag<SearchBean> observer) {
        // Whatever was last stored under local_city_adcode is sent. The current server time is
        // read on every call.
        String adcode = SpUtil.getInstance().getString("local_city_adcode");
        getSearchApi().searchContent(keyword, offset, limit, DateUtils.getCurrentServerTime(), 1, 23, adcode,"5.1.1")
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    public static void loadHotwords(ag<BaseResponse<HotwordsResponseBean>> observer) {
        getHotwordsApi().getHotwords(new BaseRequestBean())
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    /**
     * Both url and domain are copied into a new request bean.
     */
    public static void replaceUrl(String url, String domain, ag<BaseResponse<ReplaceUrlResponseBean>> observer) {
        ReplaceUrlRequestBean replaceUrlRequestBean = new ReplaceUrlRequestBean();
        replaceUrlRequestBean.url = url;
        replaceUrlRequestBean.domain = domain;
        // Same steps as the other calls, listed in a different order.
        getArticleApi().getReplaceUrl(replaceUrlRequestBean)
                .c(io.reactivex.e.b_2.b())
                .a(io.reactivex.android.b.a_2.a())
                .f(io.reactivex.e.b_2.b())
                .subscribe(observer);
    }

    /**
     * Returns the chain without subscribing. It is sent with a newly constructed
     * HealthClassRequestBean.
     */
    public static z<BaseResponse<HealthClassBean>> loadHealthClasses() {
        return getArticleApi().getHealthClass(new HealthClassRequestBean())
                .a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b());
    }
}
