/*
 * Parses a bind-mobile response: the base class parses the raw string, and on success the two
 * flags are read from its jsonObj.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class BindMobileData extends ApiBaseBean<BindMobileData.BindMobile> implements Serializable {

    public BindMobileData(String dataString) throws Exception {
        super(dataString);
        // data is never null; when the call failed or jsonObj is null both flags stay false, and
        // getBoolean throws if a key is missing.
        data = new BindMobile();
        if (isSuccessful()) {
            if (null != jsonObj) {
                data.bindCre = jsonObj.getBoolean("bindCre");
                data.bindSec = jsonObj.getBoolean("bindSec");
            }
        }
    }

    public static class BindMobile implements Serializable {
        public boolean bindCre;
        public boolean bindSec;
    }

}
