/*
 * Describes the logout call from PassportSDKUtil.apiSet, whose response parses into DefaultData
 * through ApiBase.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLogout extends ApiBase<ApiLogout, DefaultData> {
    public ApiLogout() throws NoSuchMethodException {
        super(ApiLogout.class, DefaultData.class, PassportSDKUtil.apiSet.logout);
    }
}
