/*
 * Describes the loginByThirdPlatformQuick call from PassportSDKUtil.apiSet; required params come
 * from that entry and results parse into PassportLoginData.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLoginByThirdPlatformQuick extends ApiBase<ApiLoginByThirdPlatformQuick, PassportLoginData> {
    public ApiLoginByThirdPlatformQuick() throws NoSuchMethodException {
        super(ApiLoginByThirdPlatformQuick.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByThirdPlatformQuick);
    }
}
