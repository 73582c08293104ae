/*
 * Builds signed request parameters. getPassportParam adds appid, version, timestamp and a random
 * nonce to the caller's map. It then joins every entry in key order into one string and stores the
 * MD5 of that string plus the app key under "sig". Because the timestamp and nonce change on each
 * call, two calls normally give different sigs.
 */
package com.sohu.passport.utils.sig;

import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.utils.EncodeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 签名工具类
 */

public class SigUtils {

    /**
     * 获取passportSDK所有的默认参数
     *
     * @param appId   appId
     * @param appVers appVer
     * @return 默认参数
     */
    public static HashMap<String, String> getPassportDefaultParams(String appId, String appVers) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", appId);
        map.put("vs", appVers);
        map.put("timestamp", System.currentTimeMillis() + "");
        // The nonce is the MD5 of a random UUID joined with the current time.
        map.put("nonce", EncodeUtils.md5.apply(UUID.randomUUID().toString() + System.currentTimeMillis()));
        return map;
    }

    /**
     * 返回参数按照参数名排序后组装成的Key-Value字符串
     *
     * @param params 参数
     * @return Key-Value字符串
     */
    public static String makeSignString(Map<String, String> params) {
        // Keys sort in String natural order, so {b=2, a=1, c=null} gives "a=1&b=2&c=". Null values
        // become empty, and no "&" follows the last pair.
        List<String> sortKeys = new ArrayList<String>(params.keySet());
        Collections.sort(sortKeys);
        String signString = "";
        for (int i = 0; i < sortKeys.size(); i++) {
            String sortKey = sortKeys.get(i);
            signString += sortKey + "=" + (params.get(sortKey) == null ? "" : params.get(sortKey));
            if (i != sortKeys.size() - 1) {
                signString += "&";
            }
        }
        return signString;
    }

    /**
     * 使用appKey通过签名字符串生成sig
     *
     * @param signString 签名字符串
     * @param appKey     appKey
     * @return sig
     */
    private static String sign(String signString, String appKey) {
        // The app key is appended after the last pair with no separator before hashing.
        String finalStr = signString + appKey;
        return EncodeUtils.md5.apply(finalStr);
    }

    /**
     * 获取签名后的参数
     *
     * @param params  参数
     * @param appMsgB APP信息
     * @return 参数
     */
    public static HashMap<String, String> getPassportParam(HashMap<String, String> params, AppMsgBean appMsgB) {
        if (params == null) {
            // A null map is replaced by a new one, so the call still returns the signed defaults.
            params = new HashMap<>();
        }
        HashMap<String, String> defaultParams = getPassportDefaultParams(appMsgB.getAppId(), appMsgB.getAppVersion());
        // Changes and returns the caller's map. The defaults go in after the caller's entries, so
        // a caller's own "appid" or "timestamp" is overwritten. "sig" is added only after signing,
        // so it is not part of the signed string.
        params.putAll(defaultParams);
        String ss = makeSignString(params);
        String sig = sign(ss, appMsgB.getAppKey());
        params.put("sig", sig);
        return params;
    }
}
