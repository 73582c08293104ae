/*
 * Describes the getSecCode call from PassportSDKUtil.apiSet, whose response parses into
 * DefaultData through ApiBase.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiGetSecCode extends ApiBase<ApiGetSecCode, DefaultData> {
    public ApiGetSecCode() throws NoSuchMethodException {
        super(ApiGetSecCode.class, DefaultData.class, PassportSDKUtil.apiSet.getSecCode);
    }
}
