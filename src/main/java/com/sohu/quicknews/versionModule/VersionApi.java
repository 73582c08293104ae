package com.sohu.quicknews.versionModule;

import c.c.a_2;
import c.c.o;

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
    @o(a = "config/package")
    Observable<BaseResponse<ResponseVersionBean>> getLatestVersion(@a_2 CommonRequest request);
}
