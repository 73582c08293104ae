/*
 * Describes the getH5Cookies call taken from PassportSDKUtil.apiSet, with responses parsed into
 * GetH5CookiesData by ApiBase.parse.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiGetH5Cookies extends ApiBase<ApiGetH5Cookies, GetH5CookiesData> {
    public ApiGetH5Cookies() throws NoSuchMethodException {
        super(ApiGetH5Cookies.class, GetH5CookiesData.class, PassportSDKUtil.apiSet.getH5Cookies);
    }
}
