/*
 * Retrofit declaration of a POST to "video/play" carrying a VideoPlayInfo body; NetManager creates
 * it on the host_app_1 Retrofit and subscribes at once.
 */
package com.sohu.quicknews.articleModel.net.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;

import io.reactivex.Observable;

public interface CommentApi {

    @POST(value = "video/play")
    Observable<BaseResponse<String>> reportVideoPlay(@Body VideoPlayInfo videoPlayInfo);

}
