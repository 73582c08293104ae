/*
 * Parses a forgotten-password response into the passport and the secure mobile.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class ForgetPwdData extends ApiBaseBean<ForgetPwdData.ForgetPwd> implements Serializable {

    public ForgetPwdData(String dataString) throws Exception {
        super(dataString);
        data = new ForgetPwd();
        if (isSuccessful()) {
            if (null != jsonObj) {
                // Both keys are required on success, because getString throws when a key is
                // absent; a failed response leaves both fields null in a non-null data.
                data.passport = jsonObj.getString("passport");
                data.secMobile = jsonObj.getString("SecMob");
            }
        }
    }

    public static class ForgetPwd implements Serializable {
        public String passport;
        public String secMobile;
    }
}
