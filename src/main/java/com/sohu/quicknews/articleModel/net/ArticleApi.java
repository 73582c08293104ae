package com.sohu.quicknews.articleModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.bean.request.HealthClassRequestBean;

import io.reactivex.z;

/**
 * Service paths resolve against the host NetManager binds this interface to, host_recommend_1.
 */
public interface ArticleApi {

    @o(a = "health/class")
    z<BaseResponse<HealthClassBean>> getHealthClass(@a_2 HealthClassRequestBean request);

}
