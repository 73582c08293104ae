package app.request;

import com.sohu.passport.core.api.ApiBase;
import com.sohu.passport.core.beans.PhoneCodesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class PhoneCodesRequest extends ApiBase<PhoneCodesRequest, PhoneCodesData> {
    public PhoneCodesRequest() throws NoSuchMethodException {
        super(PhoneCodesRequest.class, PhoneCodesData.class, PassportSDKUtil.apiSet.phoneCodes);
    }
}
