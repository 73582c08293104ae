package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.BindMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class BindMobileRequest extends ApiBase<BindMobileRequest, BindMobileData> {
    public BindMobileRequest() throws NoSuchMethodException {
        super(BindMobileRequest.class, BindMobileData.class, PassportSDKUtil.apiSet.bindMobile);
    }
}
