package com.sohu.businesslibrary.configModel.net;

import com.sohu.businesslibrary.commonLib.bean.AuditInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ConfigItem;
import com.sohu.businesslibrary.commonLib.bean.request.GetAuditInfoRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 配置文件接口
 */
public interface ConfigApi {

    // 获取静态配置
    @POST("config/static")
    Observable<BaseResponse<List<ConfigItem>>> fetchStaticConfig(@Body CommonRequest request);

    // 获取审核信息
    @POST("config/auditInfo")
    Observable<BaseResponse<AuditInfoBean>> fetchAuditInfo(@Body GetAuditInfoRequest request);
}
