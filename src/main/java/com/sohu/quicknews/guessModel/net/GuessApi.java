/*
 * Retrofit endpoint declarations, each a POST with the request object as body. The all and mine
 * list endpoints take the same paging request and return the same list type, differing only in
 * path, while the statistics endpoint takes a CommonRequest.
 */
package com.sohu.quicknews.guessModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.GuessListBean;
import com.sohu.commonLib.bean.GuessMyInfoBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GuessRequestBean;

import io.reactivex.Observable;

public interface GuessApi {
    @POST(value = "gamble/all")
    Observable<BaseResponse<GuessListBean>> getGuessListAll(@Body GuessRequestBean bean);

    @POST(value = "gamble/mine")
    Observable<BaseResponse<GuessListBean>> getGuessListMy(@Body GuessRequestBean bean);

    @POST(value = "gamble/statistics")
    Observable<BaseResponse<GuessMyInfoBean>> getGuessMyInfo(@Body CommonRequest bean);
}
