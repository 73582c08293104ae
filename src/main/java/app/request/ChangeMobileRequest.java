package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.ChangeMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ChangeMobileRequest extends ApiBase<ChangeMobileRequest, ChangeMobileData> {
    public ChangeMobileRequest() throws NoSuchMethodException {
        super(ChangeMobileRequest.class, ChangeMobileData.class, PassportSDKUtil.apiSet.changeMobile);
    }
}
