/*
 * Describes the loginByMobileQuick call from PassportSDKUtil.apiSet, with responses parsed into
 * PassportLoginData like the other logins.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLoginByMobileQuick extends ApiBase<ApiLoginByMobileQuick, PassportLoginData> {
    public ApiLoginByMobileQuick() throws NoSuchMethodException {
        super(ApiLoginByMobileQuick.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByMobileQuick);
    }
}
