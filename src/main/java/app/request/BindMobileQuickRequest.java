package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.BindMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class BindMobileQuickRequest extends ApiBase<BindMobileQuickRequest, BindMobileData> {
    public BindMobileQuickRequest() throws NoSuchMethodException {
        super(BindMobileQuickRequest.class, BindMobileData.class, PassportSDKUtil.apiSet.bindMobileQuick);
    }
}
