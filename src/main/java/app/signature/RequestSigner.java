/*
 * addSignature merges in the app id, version, a millisecond timestamp and a random nonce, then
 * sorts all keys into a query string. It adds the MD5 hex of that string followed by the app key
 * as the sig parameter. The server must build the same sorted string to check the signature, so
 * names and values go in exactly as given.
 */
package app.signature;

import androidx.annotation.NonNull;

import app.crypto.CryptoUtils;

import com.sohu.passport.core.beans.AppMsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RequestSigner {

    /**
     * Keys sort in natural String order and null values become empty, so {vs=1, appid=a} gives
     * "appid=a&vs=1". Nothing is URL-encoded.
     */
    public static String buildQueryString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        String result = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            result += key + "=" + (params.get(key) == null ? "" : params.get(key));
            if (i != keys.size() - 1) {
                result += "&";
            }
        }
        return result;
    }

    public static HashMap<String, String> buildBaseParams(String appId, String appVersion) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("vs", appVersion);
        params.put("timestamp", System.currentTimeMillis() + "");
        // The nonce is the MD5 hex of a random UUID joined to the current time, giving a
        // 32-character value that differs on each call.
        params.put("nonce", CryptoUtils.hashFunction.apply(UUID.randomUUID().toString() + System.currentTimeMillis()));
        return params;
    }

    public static HashMap<String, String> addSignature(HashMap<String, String> params, @NonNull AppMsgBean appMsgBean) {
        if (params == null){
            params = new HashMap<>();
        }
        // Base parameters overwrite caller entries with the same names, and the map passed in is
        // itself changed and returned.
        params.putAll(RequestSigner.buildBaseParams(appMsgBean.getAppId(), appMsgBean.getAppVersion()));
        String queryString = RequestSigner.buildQueryString(params);
        // The key is appended with no separator. For the query "appid=a&vs=1" and key "k", the
        // hashed input is "appid=a&vs=1k".
        String md5Sig = RequestSigner.hashWithSecret(queryString, appMsgBean.getAppKey());
        params.put("sig", md5Sig);
        return params;
    }

    public static String hashWithSecret(String _hash, String _secret) {
        return CryptoUtils.hashFunction.apply(_hash + _secret);
    }
}
