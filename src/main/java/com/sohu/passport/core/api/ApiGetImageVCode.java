/*
 * Describes the getImageVCode call from PassportSDKUtil.apiSet; ApiBase.parse builds a
 * GetImageVCodeData from its response text.
 */
package com.sohu.passport.core.api;

import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ApiGetImageVCode extends ApiBase<ApiGetImageVCode, GetImageVCodeData> {
    public ApiGetImageVCode() throws NoSuchMethodException {
        super(ApiGetImageVCode.class, GetImageVCodeData.class, PassportSDKUtil.apiSet.getImageVCode);
    }
}
