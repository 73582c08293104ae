package com.sohu.quicknews.config.api;

import c.c.o;

import com.sohu.commonLib.bean.AuditInfoBean;
import com.sohu.commonLib.bean.ConfigItem;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetAuditInfoRequest;

import io.reactivex.z;

import java.util.List;

/**
 * Endpoint paths resolve against the API host ConfigLoader uses to build this service. Every reply
 * is wrapped in BaseResponse.
 */
public interface ConfigService {

    @o(a = "config/static")
    z<BaseResponse<List<ConfigItem>>> fetchConfigs(@c.c.a_2 CommonRequest request);

    @o(a = "config/auditInfo")
    z<BaseResponse<AuditInfoBean>> fetchAuditInfo(@c.c.a_2 GetAuditInfoRequest request);

}
