/*
 * Parses a security-info reply into a PassportSecurityInfo of creMobile, secMobile and wxNick,
 * copied only when the superclass reports success and jsonObj is non-null.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class SecurityInfoData extends ApiBaseBean<SecurityInfoData.PassportSecurityInfo> implements Serializable {

    public SecurityInfoData(String jsonString) throws Exception {
        super(jsonString);
        data = new PassportSecurityInfo();
        if (isSuccessful()) {
            if (jsonObj != null) {
                // optString gives an empty string for a missing field instead of throwing, unlike
                // the getString calls in the logout and user-info beans.
                data.creMobile = jsonObj.optString("creMobile");
                data.secMobile = jsonObj.optString("secMobile");
                data.wxNick = jsonObj.optString("wxNick");
            }
        }
    }

    public static class PassportSecurityInfo implements Serializable {

        public String creMobile;
        public String secMobile;
        public String wxNick;
    }
}
