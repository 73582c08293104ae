package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.ForgetPwdData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ForgetPwdRequest extends ApiBase<ForgetPwdRequest, ForgetPwdData> {
    public ForgetPwdRequest() throws NoSuchMethodException {
        super(ForgetPwdRequest.class, ForgetPwdData.class, PassportSDKUtil.apiSet.forgetPwd);
    }
}
