package com.sohu.quicknews.articleModel.net.api;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.ChannelListRequest;

import io.reactivex.z;

/**
 * ArticleNetworkManager binds this to ServerHost.host_server. Each method takes a single request
 * bean.
 */
public interface ArticleNetworkApi {

    //获取列表
    @o(a = "feeds")
    z<BaseResponse<ArticleListBean>> getArticleList(@a_2 ArticleListRequest articleListRequest);

    //获取频道
    @o(a = "channels")
    z<BaseResponse<ChannelListBean>> getChannelList(@a_2 ChannelListRequest channelListRequestBean);

    //文章详情
    @o(a = "content/detail")
    z<BaseResponse<ArticleDetailBean>> getArticleDetail(@a_2 ArticleDetailRequest articleDetailRequest);

}
