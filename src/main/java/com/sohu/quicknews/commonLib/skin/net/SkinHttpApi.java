package com.sohu.quicknews.commonLib.skin.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.skin.bean.GetSkinRequestBean;
import com.sohu.commonLib.skin.bean.GetSkinResponseBean;

import io.reactivex.z;

public interface SkinHttpApi {

    /**
     * The path is resolved against HOST, which SkinHttpManager passes when it builds this API.
     */
    @o(a = "/config/getSkinConfig")
    z<BaseResponse<GetSkinResponseBean>> getSkinConfig(@a_2 GetSkinRequestBean requestBean);
}
