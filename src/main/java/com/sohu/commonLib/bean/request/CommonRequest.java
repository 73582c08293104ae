package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 通用请求基类
 */
public class CommonRequest extends BaseRequest {
}
