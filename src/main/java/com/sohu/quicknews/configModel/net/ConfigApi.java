/*
 * Declares the two Retrofit POST endpoints that ConfigManager calls. Each sends its request object
 * as the body and emits the server reply wrapped in BaseResponse as an RxJava Observable.
 */
package com.sohu.quicknews.configModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.AuditInfoBean;
import com.sohu.commonLib.bean.ConfigItem;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetAuditInfoRequest;

import io.reactivex.Observable;

import java.util.List;

public interface ConfigApi {

    @POST(value = "config/auditInfo")
    Observable<BaseResponse<AuditInfoBean>> getAuditInfo(@Body GetAuditInfoRequest request);

    /**
     * Its result is a list of key/value items, which ConfigManager matches by key.
     */
    @POST(value = "config/static")
    Observable<BaseResponse<List<ConfigItem>>> getConfig(@Body CommonRequest request);
}
