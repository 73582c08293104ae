package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.GetGidData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GetGidRequest extends ApiBase<GetGidRequest, GetGidData> {
    public GetGidRequest() throws NoSuchMethodException {
        super(GetGidRequest.class, GetGidData.class, PassportSDKUtil.apiSet.getGid);
    }
}
