/*
 * Parses a gid response; on success gid is required, and getString throws if it is absent.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class GetGidData extends ApiBaseBean<GetGidData.PassportGid> implements Serializable {

    public GetGidData(String dataString) throws Exception {
        super(dataString);
        // data is never null; a failed response leaves gid null.
        data = new PassportGid();
        if (isSuccessful()) {
            if (null != jsonObj) {
                data.gid = jsonObj.getString("gid");
            }
        }
    }

    public static class PassportGid implements Serializable {
        public String gid;
    }

}
