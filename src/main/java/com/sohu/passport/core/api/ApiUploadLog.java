/*
 * Describes the uploadLog call from PassportSDKUtil.apiSet, with the response parsed into
 * DefaultData.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiUploadLog extends ApiBase<ApiUploadLog, DefaultData> {
    public ApiUploadLog() throws NoSuchMethodException {
        super(ApiUploadLog.class, DefaultData.class, PassportSDKUtil.apiSet.uploadLog);
    }
}
