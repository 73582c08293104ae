/*
 * Request descriptor for the bindByBiometrics entry of PassportSDKUtil.apiSet, read at
 * construction, whose response parses into GetTokenData.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.GetTokenData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiBindByBiometrics extends ApiBase<ApiBindByBiometrics, GetTokenData> {
    public ApiBindByBiometrics() throws NoSuchMethodException {
        super(ApiBindByBiometrics.class, GetTokenData.class, PassportSDKUtil.apiSet.bindByBiometrics);
    }
}
