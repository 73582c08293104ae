package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class VerifyCaptchaBizRequest extends ApiBase<VerifyCaptchaBizRequest, DefaultData> {
    public VerifyCaptchaBizRequest() throws NoSuchMethodException {
        super(VerifyCaptchaBizRequest.class, DefaultData.class, PassportSDKUtil.apiSet.checkImageCodeBiz);
    }
}
