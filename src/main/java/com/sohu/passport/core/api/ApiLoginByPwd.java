/*
 * Describes the loginByPwd call from PassportSDKUtil.apiSet, parsing its response into
 * PassportLoginData via ApiBase.parse.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLoginByPwd extends ApiBase<ApiLoginByPwd, PassportLoginData> {
    public ApiLoginByPwd() throws NoSuchMethodException {
        super(ApiLoginByPwd.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByPwd);
    }
}
