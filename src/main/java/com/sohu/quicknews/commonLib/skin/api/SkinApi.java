package com.sohu.quicknews.commonLib.skin.api;

import c.c.o;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.skin.bean.GetSkinResponseBean;
import com.sohu.quicknews.commonLib.skin.bean.SkinRequestBean;

import io.reactivex.Observable;

/**
 * 皮肤配置Api
 *
 */
public interface SkinApi {


    /**
     * Request body is a SkinRequestBean; the reply wraps one GetSkinResponseBean.
     */
    @o(a = "/config/getSkinConfig")
    Observable<BaseResponse<GetSkinResponseBean>> fetchSkinConfig(@c.c.a_2 SkinRequestBean body);

}
