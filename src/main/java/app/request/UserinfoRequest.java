package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.UserinfoData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class UserinfoRequest extends ApiBase<UserinfoRequest, UserinfoData> {
    public UserinfoRequest() throws NoSuchMethodException {
        super(UserinfoRequest.class, UserinfoData.class, PassportSDKUtil.apiSet.userinfo);
    }
}
