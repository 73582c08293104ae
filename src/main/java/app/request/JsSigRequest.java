package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.JsSigData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class JsSigRequest extends ApiBase<JsSigRequest, JsSigData> {
    public JsSigRequest() throws NoSuchMethodException {
        super(JsSigRequest.class, JsSigData.class, PassportSDKUtil.apiSet.jsSig);
    }
}
