package com.sohu.quicknews.userModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.DidAllowedBean;

import io.reactivex.z;

/**
 * Config endpoints reached through ConfigManager. The path starts with a slash.
 */
public interface ConfigApi {
    @o(a = "/config/didAllowed")
    z<BaseResponse<DidAllowedBean>> didAllowed(@a_2 BaseRequestBean request);

}
