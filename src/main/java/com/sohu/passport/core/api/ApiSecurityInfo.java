/*
 * Describes the securityInfo call from PassportSDKUtil.apiSet, whose response parses into
 * SecurityInfoData via ApiBase.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.SecurityInfoData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiSecurityInfo extends ApiBase<ApiSecurityInfo, SecurityInfoData> {
    public ApiSecurityInfo() throws NoSuchMethodException {
        super(ApiSecurityInfo.class, SecurityInfoData.class, PassportSDKUtil.apiSet.securityInfo);
    }
}
