/*
 * Describes the checkImageCode call from PassportSDKUtil.apiSet; its response is parsed into the
 * generic DefaultData bean.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiCheckImageCode extends ApiBase<ApiCheckImageCode, DefaultData> {
    public ApiCheckImageCode() throws NoSuchMethodException {
        super(ApiCheckImageCode.class, DefaultData.class, PassportSDKUtil.apiSet.checkImageCode);
    }
}
