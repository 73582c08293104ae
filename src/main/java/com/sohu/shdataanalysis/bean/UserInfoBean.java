/*
 * Holds user identity and extra attributes and flattens them into one JSONObject.
 */
package com.sohu.shdataanalysis.bean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean {

    public String userId;
    public String passport;
    public JSONObject extra;

    public UserInfoBean(String userID, String passport, JSONObject extra) {
        this.userId = userID;
        this.passport = passport;
        this.extra = extra;
    }

    /**
     * Copies each entry of extra to the top level after user_id and passport, so an extra key
     * named user_id or passport replaces them. A null userId or passport is left out. On
     * JSONException the stack trace is printed and an empty object is returned instead of
     * throwing.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", userId);
            json.put("passport", passport);
            if (extra != null) {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    json.put(key, extra.get(key));
                }
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
