package com.sohu.quicknews.articleModel.api;

import c.c.o;

import com.sohu.quicknews.articleModel.bean.HotwordsResponseBean;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;

import io.reactivex.z;

/**
 * Reached through ContentService on the ssHost client, with a newly constructed BaseRequestBean.
 */
public interface HotwordsApi {

    /**
     * 热搜推荐词
     */
    @o(a = "config/hotwords/get")
    z<BaseResponse<HotwordsResponseBean>> getHotwords(@c.c.a_2 BaseRequestBean request);
}
