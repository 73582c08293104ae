package com.sohu.quicknews.articleModel.api;

import c.c.o;
import c.c.w;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.request.Request_QueryArticleList;
import com.sohu.quicknews.articleModel.bean.request.Request_ReferArticleList;

import io.reactivex.z;

import java.util.List;

/**
 * Obtained through ContentService.getQueryApi, which binds it to ssHost.
 */
public interface QueryApi {
    /**
     * 查询页搜索
     */
    @o(a = "engine/query")
    z<BaseArticleResponse<List<ArticleItemBean>>> queryArticles(@c.c.a_2 Request_QueryArticleList request);

    /**
     * Shares the engine/recommend path with ArticleApi.recommend but takes
     * Request_ReferArticleList as the request.
     */
    @o(a = "engine/recommend")
    z<BaseArticleResponse<List<ArticleItemBean>>> recommendArticles(@c.c.a_2 Request_ReferArticleList request);


    @c.c.f
    @Deprecated
    z<DetailEntityBean> getDetail(@w String feedbackUrl);
}
