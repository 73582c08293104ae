package com.sohu.quicknews.articleModel.api;

import c.c.t;

import com.sohu.quicknews.articleModel.bean.SearchBean;

import io.reactivex.z;

/**
 * Parameter order is offset then limit, the reverse of ContentService.searchContent. timestamp is
 * a long.
 */
public interface SearchApi {
    /**
     * 搜索内容
     */
    @c.c.f(a = "search/v1/content")
    z<SearchBean> searchContent(@t(a = "keyword") String keyword, @t(a = "offset") int offset,
                                @t(a = "limit") int limit, @t(a = "timestamp") long timeStamp,
                                @t(a = "feedstpl") int feedstpl, @t(a = "contenttpl") int contenttpl
            , @t(a = "adcode") String adcode,@t(a = "appVersion") String appVersion);
}
