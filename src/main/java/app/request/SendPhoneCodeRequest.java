package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SendPhoneCodeRequest extends ApiBase<SendPhoneCodeRequest, DefaultData> {
    public SendPhoneCodeRequest() throws NoSuchMethodException {
        super(SendPhoneCodeRequest.class, DefaultData.class, PassportSDKUtil.apiSet.openSendCode);
    }
}
