/*
 * Adds the app's fixed identification fields to a JSON string before it is sent, using fastjson.
 * packJson2Ver also adds the sign, timestamp and device id fields that the form-signing style
 * needs. packJson3Ver adds only appName, sourceType and os.
 */
package com.sohu.quicknews.userModel.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.utils.DeviceUtil;

/**
 * desc   : 把App某些字段填入json里的工具类
 */

public class JsonPackUtils {

    public static String sourceType = "1";
    public static String appName = "2";
    public static String os = "1";

    /**
     * 在表单参数验签方式下   需要把"sourceType"、"appName"、"os"、"sign"、"timestamp"、"did"字段放在表单里
     */
    public static String packJson2Ver(String json) {
        // put overwrites any key of the same name that is already in the input. For example, a
        // caller's own "os" value is replaced by this class's os.
        JSONObject jsonObject = JSON.parseObject(json);
        jsonObject.put("sign", "");
        // The timestamp is the current time in milliseconds, read when the method is called.
        jsonObject.put("timestamp", System.currentTimeMillis());
        jsonObject.put("did", DeviceUtil.getInstance().getDid());
        jsonObject.put("appName", appName);
        jsonObject.put("sourceType", sourceType);
        jsonObject.put("os", os);

        return jsonObject.toJSONString();
    }

    /**
     * 在body参数验签的方式下  只需要"sourceType"、"appName"、"os"字段
     */
    public static String packJson3Ver(String json) {
        JSONObject jsonObject;
        // A null or empty input becomes a new empty object. For example, null produces a JSON
        // object holding only appName "2", sourceType "1" and os "1".
        if (json == null || "".equals(json)) {
            jsonObject = new JSONObject();
        } else {
            jsonObject = JSON.parseObject(json);
        }
        jsonObject.put("appName", appName);
        jsonObject.put("sourceType", sourceType);
        jsonObject.put("os", os);

        return jsonObject.toJSONString();
    }
}
