package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SetPasswordRequest extends ApiBase<SetPasswordRequest, DefaultData> {
    public SetPasswordRequest() throws NoSuchMethodException {
        super(SetPasswordRequest.class, DefaultData.class, PassportSDKUtil.apiSet.setPwd);
    }
}
