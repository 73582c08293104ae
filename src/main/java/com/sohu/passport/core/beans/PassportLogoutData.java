/*
 * Parses a logout reply: when the superclass reports success and jsonObj is non-null, the
 * expireTime and optToken strings are copied into a fresh PassportLogoutBean.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class PassportLogoutData extends ApiBaseBean<PassportLogoutData.PassportLogoutBean> implements Serializable {

    public PassportLogoutData(String jsonString) throws Exception {
        super(jsonString);

        // data is created before the success check, so it is never null, even for a failed reply;
        // its fields then stay null.
        data = new PassportLogoutBean();
        if (isSuccessful()) {
            if (jsonObj != null) {
                // getString throws JSONException when a key is missing, so a successful reply
                // without either field makes the constructor throw.
                data.expireTime = jsonObj.getString("expireTime");
                data.optToken = jsonObj.getString("optToken");
            }
        }
    }

    public static class PassportLogoutBean implements Serializable {
        public String expireTime;
        public String optToken;
    }
}
