/*
 * Describes the loginByThirdPlatform call from PassportSDKUtil.apiSet, whose response parses into
 * PassportLoginData like the other logins.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLoginByThirdPlatform extends ApiBase<ApiLoginByThirdPlatform, PassportLoginData> {
    public ApiLoginByThirdPlatform() throws NoSuchMethodException {
        super(ApiLoginByThirdPlatform.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByThirdPlatform);
    }
}
