/*
 * Fetches the recommended article list for the given request, running the call on the IO scheduler
 * and delivering the response on the Android main thread so subscribers can update views directly.
 */
package com.sohu.quicknews.articleModel.repository;

import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.request.Requst_ArticleList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 文章数据仓库
 */

public class ArticleListRepository {

    public Observable<BaseArticleResponse<List<ArticleItemBean>>> fetchArticleList(Requst_ArticleList requestBody) {
        return ContentService.getArticleApi().recommend(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
