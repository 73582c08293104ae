package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.PassportLogoutData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LogoutRequest extends ApiBase<LogoutRequest, PassportLogoutData> {
    public LogoutRequest() throws NoSuchMethodException {
        super(LogoutRequest.class, PassportLogoutData.class, PassportSDKUtil.apiSet.logout);
    }
}
