/*
 * Retrofit interface for the two author endpoints; each call POSTs its request bean as the body
 * and returns the parsed BaseResponse as an Observable.
 */
package com.sohu.businesslibrary.authorModel.net;

import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.request.AuthorInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.bean.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthorDetailApi {
    @POST("author/articles")
    Observable<BaseResponse<CollectResponseBean>> getCollectList(@Body GetCollectListRequest getCollectListRequest);

    @POST("author/info")
    Observable<BaseResponse<AuthorInfoBean>> getAuthorInfo(@Body AuthorInfoRequest authorInfoRequest);
}
