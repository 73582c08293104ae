/*
 * Adds fixed app fields to a JSON string with fastjson and returns it as a string again.
 * packSignedJson also adds a sign key, the current timestamp and the device id. packCommonParams
 * only adds the app name, source type and os.
 */
package com.sohu.businesslibrary.userModel.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

public class JsonPackUtils {
    /**
     * This value is read once, when the class is initialized, so CommonLibrary must be set up
     * before this class is first used.
     */
    public static String appName = CommonLibrary.getInstance().getAppName();
    public static String sourceType = "1";
    public static String osType = "1";

    public static String packSignedJson(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        jsonObject.put("sign", "");
        jsonObject.put("timestamp", System.currentTimeMillis());
        jsonObject.put("did",  DeviceUtil.getInstance().getCid2());
        jsonObject.put("appName", appName);
        jsonObject.put("sourceType", sourceType);
        jsonObject.put("os", osType);
        return jsonObject.toJSONString();
    }

    public static String packCommonParams(String json){
        // A null or empty input starts from an empty object, so the result still holds the three
        // common fields.
        JSONObject jsonObject = (json == null || "".equals(json))? new JSONObject() : JSON.parseObject(json);
        jsonObject.put("appName", appName);
        jsonObject.put("sourceType", sourceType);
        jsonObject.put("os", osType);
        return jsonObject.toJSONString();
    }
}
