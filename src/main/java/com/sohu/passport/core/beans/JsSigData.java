/*
 * Keeps a response's payload as a raw string: decodeData wraps a string payload in a JSON object
 * under the key data, and the constructor reads it back from there.
 */
package com.sohu.passport.core.beans;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.sohu.passport.common.ApiBaseBean;

public class JsSigData extends ApiBaseBean<String> implements Serializable {

    public JsSigData(String dataString) throws Exception {
        super(dataString);

        if (isSuccessful()) {
            if (null != jsonObj) {
                // data stays null when the response failed or jsonObj is null, since this class
                // assigns no default.
                data = jsonObj.opt("data").toString();
            }
        }
    }

    @Nullable @Override public JSONObject decodeData(Object dataStrObj) {
        if (dataStrObj instanceof String) {
            String dataStr = (String) dataStrObj;
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("data", dataStr);
                return jsonObj;
            } catch (JSONException je) {
                return null;
            }
        }
        return null;
    }
}
