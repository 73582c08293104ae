/*
 * Parses a user-info reply into a Userinfo of avator, mobile, nick and otherType, filled only when
 * the superclass reports success and jsonObj is non-null.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class UserinfoData extends ApiBaseBean<UserinfoData.Userinfo> implements Serializable {

    public UserinfoData(String jsonString) throws Exception {
        super(jsonString);
        data = new Userinfo();
        if (isSuccessful()) {
            if (jsonObj != null) {
                // getString and getBoolean throw JSONException on a missing key, and getBoolean
                // also throws on a value that is neither a boolean nor the text true or false, so
                // one bad field aborts the constructor.
                data.avator = jsonObj.getString("avator");
                data.mobile = jsonObj.getString("mobile");
                data.nick = jsonObj.getString("nick");
                data.otherType = jsonObj.getBoolean("otherType");
            }
        }
    }

    public static class Userinfo implements Serializable {
        public String avator;
        public String mobile;
        public String nick;
        /**
         * Boxed, so it stays null when the reply was not successful.
         */
        public Boolean otherType;
    }
}
