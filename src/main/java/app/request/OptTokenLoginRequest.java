package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class OptTokenLoginRequest extends ApiBase<OptTokenLoginRequest, PassportLoginData> {
    public OptTokenLoginRequest() throws NoSuchMethodException {
        super(OptTokenLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByOptToken);
    }
}
