package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class CheckPasswordRequest extends ApiBase<CheckPasswordRequest, DefaultData> {
    public CheckPasswordRequest() throws NoSuchMethodException {
        super(CheckPasswordRequest.class, DefaultData.class, PassportSDKUtil.apiSet.checkPwd);
    }
}
