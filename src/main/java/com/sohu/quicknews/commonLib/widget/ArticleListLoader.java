/*
 * Fetches a small batch of recommended articles and passes the list to a callback, or null on
 * failure. loadArticles builds the request and runs it on an IO thread, then delivers the result
 * on the Android main thread. There, handleResponse checks the response before invoking the
 * callback.
 */
package com.sohu.quicknews.commonLib.widget;

import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.request.Requst_ArticleList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ArticleListLoader {

    public interface ArticleListCallback{
        void onArticlesLoaded(List<ArticleItemBean> articles);
    }

    public static void loadArticles(ArticleListCallback callback){
        Requst_ArticleList requestParams = new Requst_ArticleList();
        requestParams.setRefresh("Top");
        requestParams.setContenttpl(1);
        requestParams.setFeedstpl(1);
        // The request asks for three articles.
        requestParams.setCount(3);

        // The last observeOn targets the main thread, so onNext and onError, and therefore the
        // callback, run there and may update views.
        ContentService.getArticleApi().recommend(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        // The raw Observer delivers Object, so the response is cast here and
                        // handleResponse validates it.
                        handleResponse((BaseArticleResponse) responseBody, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or stream errors reach the callback as null, the same signal as
                        // a rejected response.
                        callback.onArticlesLoaded(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private static void handleResponse(BaseArticleResponse<List<ArticleItemBean>> responseBean, ArticleListCallback callback){
        // A missing response or any nonzero errorCode counts as failure.
        if (responseBean == null || responseBean.errorCode != 0) {
            if (callback != null) {
                callback.onArticlesLoaded(null);
            }
            return;
        }
        callback.onArticlesLoaded(responseBean.articles);
    }
}
