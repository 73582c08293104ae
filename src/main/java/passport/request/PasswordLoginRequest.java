/*
 * Builds a passport-and-password login request for PassportUrls.pwdPassportLoginUrl. Parameters
 * and headers are chained in, validateParams checks them before sending, and parseResponse turns
 * the reply into a PassportLoginData.
 */
package passport.request;

import app.passport.PassportUrls;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import java.util.HashMap;

public class PasswordLoginRequest extends PassportRequest {

    public PasswordLoginRequest() {
        super();
        requestUrl = PassportUrls.pwdPassportLoginUrl;
    }

    /**
     * Returns this subclass so chained calls keep access to validateParams.
     */
    @Override
    public PasswordLoginRequest setHeaders(HashMap<String, String> headers) {
        super.setHeaders(headers);
        return this;
    }

    /**
     * 校验是否填充了必需的字段
     */
    public void validateParams() throws ParamsException {
        // An empty passport or pwd was already dropped by addParam, so it fails this check too;
        // the message gives only the URL.
        if (!getParams().containsKey("passport") || !getParams().containsKey("pwd")) {
            throw new ParamsException(" url:" + getUrl());
        }
    }

    public PassportLoginData parseResponse(String response) throws ResultException {
        try {
            PassportLoginData loginData = new PassportLoginData(response);
            return loginData;
        } catch (Exception e) {
            // Only the message of the original failure survives.
            throw new ResultException(e.getMessage());
        }
    }

    public PasswordLoginRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }
}
