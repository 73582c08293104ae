package com.sohu.quicknews.articleModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.articleModel.bean.HotwordsResponseBean;

import io.reactivex.z;

/**
 * NetManager binds this to host_recommend_1, the same host as ArticleApi.
 */
public interface SearchApi {

    //搜索热词
    @o(a = "config/hotwords/get")
    z<BaseResponse<HotwordsResponseBean>> getSearchHotwords(@a_2 BaseRequestBean channelListRequestBean);

}
