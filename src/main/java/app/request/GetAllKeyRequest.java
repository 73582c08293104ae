package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.GetAllKeyData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GetAllKeyRequest extends ApiBase<GetAllKeyRequest, GetAllKeyData> {
    public GetAllKeyRequest() throws NoSuchMethodException {
        super(GetAllKeyRequest.class, GetAllKeyData.class, PassportSDKUtil.apiSet.getAllKey);
    }
}
