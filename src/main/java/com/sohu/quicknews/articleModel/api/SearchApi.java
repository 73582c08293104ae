/*
 * Retrofit contract for content search as a GET with every input sent as a query parameter;
 * ContentService builds it on its getHostRetrofit instance.
 */
package com.sohu.quicknews.articleModel.api;

import retrofit2.http.Query;
import retrofit2.http.GET;

import com.sohu.quicknews.articleModel.bean.SearchBean;

import io.reactivex.Observable;

/**
 * Parameter order is offset then limit, so ContentService.searchContent swaps its own limit and
 * offset arguments to match.
 */
public interface SearchApi {
    /**
     * 搜索内容
     */
    @GET(value = "search/v1/content")
    Observable<SearchBean> searchContent(@Query(value = "keyword") String keyword, @Query(value = "offset") int offset,
                                @Query(value = "limit") int limit, @Query(value = "timestamp") long timeStamp,
                                @Query(value = "feedstpl") int feedstpl, @Query(value = "contenttpl") int contenttpl
            , @Query(value = "adcode") String adcode,@Query(value = "appVersion") String appVersion);
}
