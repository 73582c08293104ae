/*
 * Static holder of lazily created Retrofit clients and API proxies for the article module. Article
 * and search calls share one Retrofit on ServerHost.host_recommend_1, while the comment API has
 * its own on host_app_1. Both calls shown subscribe and unsubscribe on the IO scheduler and
 * deliver results on the main thread.
 */
package com.sohu.quicknews.articleModel.net;

import retrofit2.Retrofit;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.articleModel.bean.request.HealthClassRequestBean;
import com.sohu.quicknews.articleModel.net.api.CommentApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class NetManager {

    private static Retrofit retrofit;
    private static Retrofit commentRetrofit;

    private static ArticleApi articleApi;
    private static CommentApi commentApi;
    private static SearchApi searchApi;

    /**
     * This one instance backs both ArticleApi and SearchApi, so those two always share
     * host_recommend_1.
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getDefaultRetrofit(ServerHost.host_recommend_1);
        }
        return retrofit;
    }


    private static Retrofit getCommentRetrofit() {
        if (commentRetrofit == null) {
            commentRetrofit =  RetrofitClient.getInstance().getDefaultRetrofit(ServerHost.host_app_1);
        }
        return commentRetrofit;
    }

    public static ArticleApi getArticleApi() {
        if (articleApi == null) {
            articleApi = getRetrofit().create(ArticleApi.class);
        }
        return articleApi;
    }


    private static CommentApi getCommentApi() {
        if (commentApi == null) {
            commentApi = getCommentRetrofit().create(CommentApi.class);
        }
        return commentApi;
    }


    private static SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = getRetrofit().create(SearchApi.class);
        }
        return searchApi;
    }

    /**
     * Subscribes the given observer right away, so the request starts during this call; the caller
     * gets the result or error on the main thread, and no Observable is returned.
     */
    public static void reportVideoPlay(final VideoPlayInfo videoPlayInfo,Observer<BaseResponse<String>> observer) {
        getCommentApi().reportVideoPlay(videoPlayInfo)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).subscribe(observer);

    }

    /**
     * Each call sends a newly constructed HealthClassRequestBean; nothing is sent until the caller
     * subscribes.
     */
    public static Observable<BaseResponse<HealthClassBean>>  getHealthClass() {
        return getArticleApi().getHealthClass(new HealthClassRequestBean())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

}
