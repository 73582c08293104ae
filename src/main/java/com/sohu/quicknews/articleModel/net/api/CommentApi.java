package com.sohu.quicknews.articleModel.net.api;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;

import io.reactivex.z;

/**
 * NetManager binds this to host_app_1, not to the article host.
 */
public interface CommentApi {

    @o(a = "video/play")
    z<BaseResponse<String>> reportVideoPlay(@a_2 VideoPlayInfo videoPlayInfo);

}
