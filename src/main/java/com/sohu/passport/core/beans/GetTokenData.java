/*
 * Parses a token response; on success token is required and getString throws if it is missing,
 * while a failed response leaves token null in a non-null data.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class GetTokenData extends ApiBaseBean<GetTokenData.PassportToken> implements Serializable {

    public GetTokenData(String dataString) throws Exception {
        super(dataString);
        data = new PassportToken();
        if (isSuccessful()) {
            if (null != jsonObj) {
                data.token = jsonObj.getString("token");
            }
        }
    }

    public static class PassportToken implements Serializable {
        public String token;
    }
}
