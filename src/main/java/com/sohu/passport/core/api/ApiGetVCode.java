/*
 * Describes the getVCode call from PassportSDKUtil.apiSet, whose response parses into DefaultData
 * through ApiBase.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiGetVCode extends ApiBase<ApiGetVCode, DefaultData> {
    public ApiGetVCode() throws NoSuchMethodException {
        super(ApiGetVCode.class, DefaultData.class, PassportSDKUtil.apiSet.getVCode);
    }
}
