package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class PassportMobileLoginRequest extends ApiBase<PassportMobileLoginRequest, PassportLoginData> {
    public PassportMobileLoginRequest() throws NoSuchMethodException {
        super(PassportMobileLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByPassportMobile);
    }
}
