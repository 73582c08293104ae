/*
 * Describes the loginByPassport call from PassportSDKUtil.apiSet; its response text becomes a
 * PassportLoginData through ApiBase.parse.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiLoginByPassport extends ApiBase<ApiLoginByPassport, PassportLoginData> {
    public ApiLoginByPassport() throws NoSuchMethodException {
        super(ApiLoginByPassport.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByPassport);
    }

}
