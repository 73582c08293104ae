/*
 * Declares the two config POST calls as a Retrofit interface. The paths resolve against the base
 * URL that ConfigLoader passes when it creates the service, and each request object is sent as the
 * JSON body.
 */
package com.sohu.quicknews.config.api;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.AuditInfoBean;
import com.sohu.commonLib.bean.ConfigItem;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetAuditInfoRequest;

import io.reactivex.Observable;

import java.util.List;

public interface ConfigService {

    /**
     * Returns the config item list wrapped in BaseResponse, which ResponseObserver unwraps.
     */
    @POST(value = "config/static")
    Observable<BaseResponse<List<ConfigItem>>> fetchConfigs(@Body CommonRequest request);

    @POST(value = "config/auditInfo")
    Observable<BaseResponse<AuditInfoBean>> fetchAuditInfo(@Body GetAuditInfoRequest request);

}
