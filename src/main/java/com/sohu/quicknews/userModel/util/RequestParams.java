/*
 * Builds JSON request strings by adding the shared client fields appName, sourceType and os to a
 * given JSON text. signRequest also adds sign, timestamp in milliseconds and the install id as
 * did.
 */
package com.sohu.quicknews.userModel.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.utils.DeviceUtil;

public class RequestParams {

    public static String appName = "2";   //给后台区分app应用名称
    public static String sourceType = "1";
    public static String osType = "1";

    /**
     * 给URL签名, sign: 一般传空字符串( string ) , timestamp: 时间戳( number )
     */
    public static String signRequest(String url) {
        // The argument is parsed as JSON object text, not as a URL. put overwrites any existing
        // keys with the same names.
        JSONObject urlObj = JSON.parseObject(url);
        urlObj.put("sign", "");                                                    //sign:一般传空字符串(string)
        urlObj.put("timestamp", System.currentTimeMillis());                       //timestamp:时间戳(number)
        String did = DeviceUtil.getInstance().getInstallId();
        urlObj.put("did", did);
        urlObj.put("appName", appName);
        urlObj.put("sourceType", sourceType);
        urlObj.put("os", osType);

        return urlObj.toJSONString();
    }

    public static String addBaseParams(String url) {
        JSONObject urlObj;
        // A null or empty input starts from an empty object, so the result then holds only the
        // three base fields.
        if(url == null || "".equals(url)) {
            urlObj = new JSONObject();
        } else {
            urlObj = JSON.parseObject(url);
        }
        urlObj.put("appName", appName);
        urlObj.put("sourceType", sourceType);
        urlObj.put("os", osType);

        return urlObj.toJSONString();
    }
}
