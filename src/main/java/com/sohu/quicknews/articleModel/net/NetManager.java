package com.sohu.quicknews.articleModel.net;

import b.m;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.articleModel.bean.request.HealthClassRequestBean;
import com.sohu.quicknews.articleModel.net.api.CommentApi;

import io.reactivex.ag;
import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

/**
 * There are two base hosts. articleApi and searchApi share host_recommend_1, and commentApi uses
 * host_app_1.
 */
public class NetManager {

    private static m retrofit;
    private static m commentRetrofit;

    private static ArticleApi articleApi;
    private static CommentApi commentApi;
    private static SearchApi searchApi;

    /**
     * Each client and api is created on first use and then reused for the process.
     */
    private static m getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getDefaultRetrofit(ServerHost.host_recommend_1);
        }
        return retrofit;
    }


    private static m getCommentRetrofit() {
        if (commentRetrofit == null) {
            commentRetrofit =  RetrofitClient.getInstance().getDefaultRetrofit(ServerHost.host_app_1);
        }
        return commentRetrofit;
    }

    public static ArticleApi getArticleApi() {
        if (articleApi == null) {
            articleApi = getRetrofit().a(ArticleApi.class);
        }
        return articleApi;
    }


    private static CommentApi getCommentApi() {
        if (commentApi == null) {
            commentApi = getCommentRetrofit().a(CommentApi.class);
        }
        return commentApi;
    }


    private static SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = getRetrofit().a(SearchApi.class);
        }
        return searchApi;
    }

    /**
     * Subscribes at once, and results reach the caller only through observer.
     */
    public static void reportVideoPlay(final VideoPlayInfo videoPlayInfo,ag<BaseResponse<String>> observer) {
        getCommentApi().reportVideoPlay(videoPlayInfo)
                .observeOn(a_2.a()).subscribeOn(b_2.b()).unsubscribeOn(b_2.b()).subscribe(observer);

    }

    /**
     * Sends a newly constructed HealthClassRequestBean; no field is set on it here.
     */
    public static z<BaseResponse<HealthClassBean>>  getHealthClass() {
        return getArticleApi().getHealthClass(new HealthClassRequestBean())
                .observeOn(a_2.a()).subscribeOn(b_2.b()).unsubscribeOn(b_2.b());
    }

}
