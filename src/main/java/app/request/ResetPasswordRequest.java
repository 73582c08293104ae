package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ResetPasswordRequest extends ApiBase<ResetPasswordRequest, DefaultData> {
    public ResetPasswordRequest() throws NoSuchMethodException {
        super(ResetPasswordRequest.class, DefaultData.class, PassportSDKUtil.apiSet.resetPwd);
    }
}
