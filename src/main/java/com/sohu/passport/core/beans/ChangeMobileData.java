/*
 * Parses a change-mobile response into its two mobile strings when the call succeeded.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class ChangeMobileData extends ApiBaseBean<ChangeMobileData.ChangeMobile> implements Serializable {

    public ChangeMobileData(String dataString) throws Exception {
        super(dataString);
        data = new ChangeMobile();
        if (isSuccessful()) {
            if (null != jsonObj) {
                // Response keys CreMob and SecMob map to creMobile and secMobile; getString throws
                // if either key is absent, while a failed response leaves both null.
                data.creMobile = jsonObj.getString("CreMob");
                data.secMobile = jsonObj.getString("SecMob");
            }
        }
    }

    public static class ChangeMobile implements Serializable {
        public String creMobile;
        public String secMobile;
    }

}
