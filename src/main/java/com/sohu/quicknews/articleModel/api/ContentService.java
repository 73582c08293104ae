/*
 * Issues comment, reply, praise, search, hot-word, recommendation, URL-replacement and
 * health-class requests through Retrofit API proxies that are created on first use and cached in
 * static fields. Comment calls go through CommentApi built on the appHost Retrofit. ArticleApi and
 * HotwordsApi share the ssHost Retrofit from getBaseRetrofit, while SearchApi uses one from
 * getHostRetrofit for the same host. Most methods subscribe the caller's Observer at once, with
 * the HTTP call on the io scheduler and callbacks on the Android main thread. getArticleBaseInfo
 * and loadHealthClasses instead return the Observable, so the caller decides when to subscribe.
 */
package com.sohu.quicknews.articleModel.api;

import retrofit2.Retrofit;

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

import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.List;

/**
 * 评论、搜索、热词等内容相关请求
 */
public class ContentService {
    private static Retrofit baseRetrofit;
    private static Retrofit commentRetrofit;
    private static Retrofit replyRetrofit;
    private static Retrofit rcmdRetrofit;
    private static Retrofit articleRetrofit;
    private static Retrofit searchRetrofit;

    private static Retrofit getBaseRetrofit() {
        if (baseRetrofit == null) {
            // Shared ssHost Retrofit behind ArticleApi and HotwordsApi; the host is read only when
            // it is first created.
            baseRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return baseRetrofit;
    }

    private static Retrofit getCommentRetrofit() {
        if (commentRetrofit == null) {
            // The comment Retrofit targets appHost, unlike the ssHost used for the article and
            // hot-word proxies.
            commentRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.appHost);
        }
        return commentRetrofit;
    }

    private static Retrofit getReplyRetrofit() {
        if (replyRetrofit == null) {
            replyRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.appHost);
        }
        return replyRetrofit;
    }

    private static Retrofit getRcmdRetrofit() {
        if (rcmdRetrofit == null) {
            rcmdRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return rcmdRetrofit;
    }

    private static Retrofit getArticleRetrofit() {
        if (articleRetrofit == null) {
            articleRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return articleRetrofit;
    }

    private static Retrofit getSearchRetrofit() {
        if (searchRetrofit == null) {
            // Built with HttpManager.getHostRetrofit instead of getRetrofit; SearchApi is the only
            // proxy created from it.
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
     * Public, and backed by the same base Retrofit as HotwordsApi.
     */
    public static ArticleApi getArticleApi() {

        if (articleApi == null) {
            articleApi = getBaseRetrofit().create(ArticleApi.class);
        }
        return articleApi;
    }

    public static QueryApi getQueryApi() {
        if (queryApi == null) {
            // Only the QueryApi proxy is cached; the Retrofit is fetched from HttpManager here
            // rather than through one of this class's cached Retrofit fields.
            queryApi = HttpManager.getInstance().getRetrofit(ServerHost.ssHost).create(QueryApi.class);
        }
        return queryApi;
    }

    private static CommentApi getCommentApi() {

        if (commentApi == null) {
            commentApi = getCommentRetrofit().create(CommentApi.class);
        }
        return commentApi;
    }

    private static SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = getSearchRetrofit().create(SearchApi.class);
        }
        return searchApi;
    }

    private static HotwordsApi getHotwordsApi() {
        if (hotwordsApi == null) {
            hotwordsApi = getBaseRetrofit().create(HotwordsApi.class);
        }
        return hotwordsApi;
    }

    public static void loadComments(String topicId, int commentId, int size, Observer<BaseResponse<List<CommentDataBean>>> observer) {
        // Comment endpoints receive the same four fixed trailing string arguments on every call.
        // topicId, commentId and size pass straight through, and the Observer receives results on
        // the main thread.
        getCommentApi().fetchCommentList(topicId, commentId, size, "2", "1", "1", "5.1.1")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void loadHotComments(String topicId, int commentId, int size, Observer<BaseResponse<List<CommentDataBean>>> observer) {
        // Same arguments and threading as loadComments, sent to fetchCommentPage instead.
        getCommentApi().fetchCommentPage(topicId, commentId, size, "2", "1", "1", "5.1.1")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void loadReplies(String commentId, String digUserId, int timeStamp, int size, Observer<BaseResponse<List<ReplyData>>> observer) {
        // commentId, digUserId, timeStamp and size are forwarded in this order ahead of the same
        // fixed strings.
        getCommentApi().fetchReplyList(commentId, digUserId, timeStamp, size, "2", "1", "1", "5.1.1")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void postComment(CommentBody body, Observer<BaseResponse<CommentIdBean>> observer) {
        // The body is posted as given; the Observer gets a CommentIdBean response on the main
        // thread.
        getCommentApi().postComment(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void postReply(CommentReplyBody body, Observer<BaseResponse<CommentIdBean>> observer) {
        // Same pattern as postComment, but through postCommentReply.
        getCommentApi().postCommentReply(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void praiseComment(RequestCommentPraiseBody body, Observer<BaseResponse<String>> observer) {
        // Posts the praise body through postCommentDigg; the response payload is a String.
        getCommentApi().postCommentDigg(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void loadCommentDetail(CommentDetailRequestBody body, Observer<BaseResponse<CommentDetailResponseBean>> observer) {
        getCommentApi().fetchCommentDetail(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }


    public static Observable<BaseResponse<ArticleBaseInfoBean>> getArticleBaseInfo(String topicId) {
        // Returns without subscribing, so no request is made until the caller subscribes; a later
        // unsubscribe also runs on io.
        return getCommentApi().fetchTopicPopularity(topicId, "2", "1", "1", "5.1.1")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    public static void submitArticle(ArticleRequestBody articleRequestBody, Observer<BaseResponse<String>> observer) {
        // The body goes to CommentApi.postTopicEmotion, with the same threading as the comment
        // calls.
        getCommentApi().postTopicEmotion(articleRequestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }


    public static void removeComment(String id, Observer<BaseResponse<String>> observer) {
        // Sends only the id plus the fixed strings, through CommentApi.fetchPlayCount.
        getCommentApi().fetchPlayCount(id, "2", "1", "1", "5.1.1")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void jumpToAuthor(String authorName, Observer<BaseResponse<String>> observer) {
        // A new JumpLinkRequestBean carrying only authorName is built on each call and sent
        // through fetchDownloadLink.
        JumpLinkRequestBean jumpLinkRequestBean = new JumpLinkRequestBean();
        jumpLinkRequestBean.authorName = authorName;
        getCommentApi().fetchDownloadLink(jumpLinkRequestBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void reportVideoPlay(VideoPlayInfo videoPlayInfo, Observer<BaseResponse<String>> observer) {
        getCommentApi().postVideoPlay(videoPlayInfo)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void loadRcmdKids(int spm, String articleId, Observer<ResponseRcmd4Kids> observer) {
        // Wraps spm and articleId in a new Request_RcmdKids and posts it through the ssHost
        // ArticleApi, whose result is an unwrapped ResponseRcmd4Kids.
        Request_RcmdKids request_rcmdKids = new Request_RcmdKids(spm, articleId);
        getArticleApi().collectRcmd(request_rcmdKids)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void searchContent(String keyword, int limit, int offset, Observer<SearchBean> observer) {
        // The city code is read from SpUtil under local_city_adcode. If that returns null,
        // Retrofit leaves the adcode query parameter out.
        String adcode = SpUtil.getInstance().getString("local_city_adcode");
        // Arguments are reordered for SearchApi, which takes offset before limit:
        // searchContent("news", 20, 40, o) sends offset=40 and limit=20. timestamp is the current
        // server time from DateUtils, and feedstpl 1 and contenttpl 23 are fixed.
        getSearchApi().searchContent(keyword, offset, limit, DateUtils.getCurrentServerTime(), 1, 23, adcode,"5.1.1")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void loadHotwords(Observer<BaseResponse<HotwordsResponseBean>> observer) {
        // Sends a newly constructed BaseRequestBean with no fields set here.
        getHotwordsApi().getHotwords(new BaseRequestBean())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static void replaceUrl(String url, String domain, Observer<BaseResponse<ReplaceUrlResponseBean>> observer) {
        // The request body carries only url and domain.
        ReplaceUrlRequestBean replaceUrlRequestBean = new ReplaceUrlRequestBean();
        replaceUrlRequestBean.url = url;
        replaceUrlRequestBean.domain = domain;
        // subscribeOn comes before observeOn here, unlike the other methods, but the resulting
        // threads are the same.
        getArticleApi().getReplaceUrl(replaceUrlRequestBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    public static Observable<BaseResponse<HealthClassBean>> loadHealthClasses() {
        // Returns the Observable unsubscribed; the body is a new HealthClassRequestBean with no
        // fields set here.
        return getArticleApi().getHealthClass(new HealthClassRequestBean())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
