/*
 * Retrofit contract for query-page search, reference recommendations and a deprecated detail
 * fetch; ContentService.getQueryApi creates it on an ssHost Retrofit.
 */
package com.sohu.quicknews.articleModel.api;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Body;
import retrofit2.http.GET;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.request.Request_QueryArticleList;
import com.sohu.quicknews.articleModel.bean.request.Request_ReferArticleList;

import io.reactivex.Observable;

import java.util.List;

public interface QueryApi {
    /**
     * 查询页搜索
     */
    @POST(value = "engine/query")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> queryArticles(@Body Request_QueryArticleList request);

    /**
     * Same path as ArticleApi.recommend, but with a Request_ReferArticleList body.
     */
    @POST(value = "engine/recommend")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> recommendArticles(@Body Request_ReferArticleList request);


    @GET
    @Deprecated
    Observable<DetailEntityBean> getDetail(@Url String feedbackUrl);
}
