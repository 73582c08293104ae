package com.sohu.quicknews.articleModel.network;

import c.c.o;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.ChannelListRequest;

import io.reactivex.z;

/**
 * Request endpoints for channels, feed pages and article detail. Each method takes one request
 * object as its annotated argument and returns the wrapped response for its path.
 */
public interface ArticleApi {

    /**
     * 获取频道列表
     *
     * @param request ChannelListRequest
     * @return z<BaseResponse<ChannelListBean>>
     */
    @o(a = "channels")
    z<BaseResponse<ChannelListBean>> fetchChannelList(@c.c.a_2 ChannelListRequest request);

    /**
     * 获取文章列表
     *
     * @param request ArticleListRequest
     * @return z<BaseResponse<ArticleListBean>>
     */
    @o(a = "feeds")
    z<BaseResponse<ArticleListBean>> fetchArticleList(@c.c.a_2 ArticleListRequest request);


    /**
     * 获取文章详情
     */
    @o(a = "content/detail")
    z<BaseResponse<ArticleDetailBean>> fetchArticleDetail(@c.c.a_2 ArticleDetailRequest request);

}
