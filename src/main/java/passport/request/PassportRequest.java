/*
 * Base for the passport login requests, holding the target URL and public, mutable parameter and
 * header maps. Subclasses set requestUrl in their constructors and chain addParam and setHeaders.
 */
package passport.request;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class PassportRequest {
    public String requestUrl;
    public HashMap<String, String> params = new HashMap<>();
    public HashMap<String, String> headers = new HashMap<>();


    public String getUrl() {
        return requestUrl;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public PassportRequest setHeaders(HashMap<String, String> headers) {
        // Replaces the map with the caller's instance instead of merging; null is stored as is.
        this.headers = headers;
        return this;
    }

    public PassportRequest addParam(String key, String value) {
        // Null or empty keys and values are dropped, so addParam("pwd", "") leaves pwd missing for
        // validateParams.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

}
