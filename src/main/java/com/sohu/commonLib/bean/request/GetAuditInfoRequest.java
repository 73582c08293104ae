package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：获取用户审核信息的请求参数
 */
public class GetAuditInfoRequest extends BaseRequest {
    //Empty
}
