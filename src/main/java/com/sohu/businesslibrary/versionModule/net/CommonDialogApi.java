package com.sohu.businesslibrary.versionModule.net;

import com.sohu.businesslibrary.versionModule.bean.CommonDialogBean;
import com.sohu.businesslibrary.versionModule.bean.CommonDialogRequest;
import com.sohu.businesslibrary.versionModule.bean.LatestVersionBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 升级弹窗
 */
public interface CommonDialogApi {

    //获取升级地址链接
    @POST("sys/version")
    Observable<BaseResponse<LatestVersionBean>> getLatestVersion(@Body CommonRequest data);

    //获取通知地址链接
    @POST("sys/popup")
    Observable<BaseResponse<CommonDialogBean>> getLatestVersionX(@Body CommonDialogRequest data);

}
