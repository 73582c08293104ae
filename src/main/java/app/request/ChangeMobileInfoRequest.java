package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.ChangeMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ChangeMobileInfoRequest extends ApiBase<ChangeMobileInfoRequest, ChangeMobileData> {
    public ChangeMobileInfoRequest() throws NoSuchMethodException {
        super(ChangeMobileInfoRequest.class, ChangeMobileData.class, PassportSDKUtil.apiSet.changeMobileInfo);
    }
}
