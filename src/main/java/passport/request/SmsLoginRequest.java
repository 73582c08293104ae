/*
 * Builds a login request for PassportUrls.mcodeLoginUrl from a phone number and a code. Parameters
 * are chained in, validateParams checks them before sending, and parseResponse turns the reply
 * into a PassportLoginData.
 */
package passport.request;

import app.passport.PassportUrls;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import java.util.HashMap;

public class SmsLoginRequest extends PassportRequest {

    public SmsLoginRequest() {
        super();
        requestUrl = PassportUrls.mcodeLoginUrl;
    }

    /**
     * Returns this subclass so chained calls keep access to validateParams and parseResponse.
     */
    @Override
    public SmsLoginRequest setHeaders(HashMap<String, String> headers) {
        super.setHeaders(headers);
        return this;
    }

    /**
     * 校验是否填充了必需的字段
     */
    public void validateParams() throws ParamsException {
        // phonecode, mobile and mcode must all be present; an empty value never reached the map,
        // so it fails here.
        if (!getParams().containsKey("phonecode") || !getParams().containsKey("mobile") || !getParams().containsKey("mcode")) {
            throw new ParamsException(" url:" + getUrl());
        }
    }

    public PassportLoginData parseResponse(String response) throws ResultException {
        try {
            PassportLoginData loginData = new PassportLoginData(response);
            return loginData;
        } catch (Exception e) {
           // Only the message of the original failure is kept.
           throw new ResultException(e.getMessage());
        }
    }

    public SmsLoginRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }
}
