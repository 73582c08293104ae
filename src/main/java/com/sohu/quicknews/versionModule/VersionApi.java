package com.sohu.quicknews.versionModule;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

/**
 * 描述：版本检测
 */
public interface VersionApi {
    /**
     * 获取最新版本
     */
    @POST(value = "config/package")
    Observable<BaseResponse<ResponseVersionBean>> getLatestVersion(@Body CommonRequest request);
}
