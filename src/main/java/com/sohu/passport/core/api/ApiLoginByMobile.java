/*
 * Describes the loginByMobile call from PassportSDKUtil.apiSet, sharing the PassportLoginData
 * result type with the other login calls.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLoginByMobile extends ApiBase<ApiLoginByMobile, PassportLoginData> {
    public ApiLoginByMobile() throws NoSuchMethodException {
        super(ApiLoginByMobile.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByMobile);
    }
}
