/*
 * Describes the openBind call from PassportSDKUtil.apiSet, with the response parsed into
 * DefaultData.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiOpenBind extends ApiBase<ApiOpenBind, DefaultData> {
    public ApiOpenBind() throws NoSuchMethodException {
        super(ApiOpenBind.class, DefaultData.class, PassportSDKUtil.apiSet.openBind);
    }
}
