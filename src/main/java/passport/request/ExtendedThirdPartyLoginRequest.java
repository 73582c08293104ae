/*
 * Builds a third-party login request for PassportUrls.openQuickLoginUrl that also carries
 * quick-login credentials. Callers chain addParam and setHeaders, run validateParams before
 * sending, and turn the reply into a PassportLoginData with parseResponse.
 */
package passport.request;

import app.passport.PassportUrls;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import java.util.HashMap;

public class ExtendedThirdPartyLoginRequest extends PassportRequest {

    public ExtendedThirdPartyLoginRequest() {
        super();
        requestUrl = PassportUrls.openQuickLoginUrl;
    }

    @Override
    public ExtendedThirdPartyLoginRequest setHeaders(HashMap<String, String> headers) {
        super.setHeaders(headers);
        return this;
    }

    /**
     * 校验是否填充了必需的字段
     */
    public void validateParams() throws ParamsException {
        // Needs eight keys: the five that ThirdPartyLoginRequest checks plus q_token, q_openid and
        // tktype. A key whose value was empty never reached the map, so it counts as missing.
        if (!getParams().containsKey("openkey") || !getParams().containsKey("openid") ||
                !getParams().containsKey("userid") || !getParams().containsKey("platform") || !getParams().containsKey("accesstoken") ||
                !getParams().containsKey("q_token") || !getParams().containsKey("q_openid") || !getParams().containsKey("tktype")) {
            throw new ParamsException(" url:" + getUrl());
        }
    }

    /**
     * Returns this subclass so a chain can still reach validateParams and parseResponse.
     */
    @Override
    public ExtendedThirdPartyLoginRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    public PassportLoginData parseResponse(String response) throws ResultException {
        try {
            PassportLoginData loginData = new PassportLoginData(response);
            return loginData;
        } catch (Exception e) {
            // Any constructor failure becomes a ResultException holding only the message.
            throw new ResultException(e.getMessage());
        }
    }
}
