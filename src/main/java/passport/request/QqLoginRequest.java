/*
 * Builds a quick login request for PassportUrls.quickLoginUrl from a mobile number plus
 * quick-login token fields. Parameters are chained in, validateParams checks them before sending,
 * and parseResponse builds a PassportLoginData from the reply.
 */
package passport.request;

import app.passport.PassportUrls;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import java.util.HashMap;

public class QqLoginRequest extends PassportRequest {

    public QqLoginRequest() {
        super();
        requestUrl = PassportUrls.quickLoginUrl;
    }

    /**
     * Returns this subclass so a chain can still reach validateParams and parseResponse.
     */
    @Override
    public QqLoginRequest setHeaders(HashMap<String, String> headers) {
        super.setHeaders(headers);
        return this;
    }

    /**
     * 校验是否填充了必需的字段
     */
    public void validateParams() throws ParamsException {
        // All four keys must be present; a value passed as empty was dropped by addParam and
        // counts as missing.
        if (!getParams().containsKey("mobile") || !getParams().containsKey("q_token") || !getParams().containsKey("q_openid") || !getParams().containsKey("tktype")) {
            throw new ParamsException(" url:" + getUrl());
        }
    }

    public PassportLoginData parseResponse(String response) throws ResultException {
        try {
            PassportLoginData loginData = new PassportLoginData(response);
            return loginData;
        } catch (Exception e) {
            // Unlike the other requests, this one prints the stack trace before rethrowing with
            // just the message.
            e.printStackTrace();
            throw new ResultException(e.getMessage());
        }
    }

    public QqLoginRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }
}
