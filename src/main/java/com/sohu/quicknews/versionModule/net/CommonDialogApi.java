/*
 * Retrofit interface with one POST to sys/popup: a CommonDialogRequest goes out as the body, and
 * an Observable of BaseResponse wrapping CommonDialogBean comes back.
 */
package com.sohu.quicknews.versionModule.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.quicknews.versionModule.bean.CommonDialogBean;
import com.sohu.quicknews.versionModule.bean.CommonDialogRequest;

import io.reactivex.Observable;

public interface CommonDialogApi {

    @POST(value = "sys/popup")
    Observable<BaseResponse<CommonDialogBean>> getLatestVersionX(@Body CommonDialogRequest updateRequest);

}
