/*
 * Audit-info request that declares no fields and sends only what BaseRequest carries.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class GetAuditInfoRequest extends BaseRequest {
}
