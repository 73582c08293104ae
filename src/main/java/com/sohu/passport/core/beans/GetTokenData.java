package com.sohu.passport.core.beans;

import java.io.Serializable;

import base.BaseData;

public class GetTokenData extends BaseData<GetTokenData.PassportToken> implements Serializable {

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
