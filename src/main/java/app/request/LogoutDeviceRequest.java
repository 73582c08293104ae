package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.PassportLogoutData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LogoutDeviceRequest extends ApiBase<LogoutDeviceRequest, PassportLogoutData> {
    public LogoutDeviceRequest() throws NoSuchMethodException {
        super(LogoutDeviceRequest.class, PassportLogoutData.class, PassportSDKUtil.apiSet.logoutDevice);
    }
}
