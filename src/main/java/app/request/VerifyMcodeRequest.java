package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class VerifyMcodeRequest extends ApiBase<VerifyMcodeRequest, DefaultData> {
    public VerifyMcodeRequest() throws NoSuchMethodException {
        super(VerifyMcodeRequest.class, DefaultData.class, PassportSDKUtil.apiSet.verifyMcode);
    }
}
