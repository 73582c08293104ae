/*
 * Describes the openUnbind call from PassportSDKUtil.apiSet, with the response parsed into
 * DefaultData.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiOpenUnbind extends ApiBase<ApiOpenUnbind, DefaultData> {
    public ApiOpenUnbind() throws NoSuchMethodException {
        super(ApiOpenUnbind.class, DefaultData.class, PassportSDKUtil.apiSet.openUnbind);
    }
}
