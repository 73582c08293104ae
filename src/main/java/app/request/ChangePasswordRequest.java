package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ChangePasswordRequest extends ApiBase<ChangePasswordRequest, DefaultData> {
    public ChangePasswordRequest() throws NoSuchMethodException {
        super(ChangePasswordRequest.class, DefaultData.class, PassportSDKUtil.apiSet.changePwd);
    }
}
