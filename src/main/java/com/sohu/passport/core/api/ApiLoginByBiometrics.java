/*
 * Describes the loginByBiometrics call from PassportSDKUtil.apiSet; like the other login
 * descriptors, it parses responses into PassportLoginData.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLoginByBiometrics extends ApiBase<ApiLoginByBiometrics, PassportLoginData> {
    public ApiLoginByBiometrics() throws NoSuchMethodException {
        super(ApiLoginByBiometrics.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByBiometrics);
    }
}
