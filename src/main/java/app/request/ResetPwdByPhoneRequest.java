package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ResetPwdByPhoneRequest extends ApiBase<ResetPwdByPhoneRequest, DefaultData> {
    public ResetPwdByPhoneRequest() throws NoSuchMethodException {
        super(ResetPwdByPhoneRequest.class, DefaultData.class, PassportSDKUtil.apiSet.resetPwdByPhone);
    }
}
