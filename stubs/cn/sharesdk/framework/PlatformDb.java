// Stand-in for ShareSDK (cn.sharesdk): the account a platform signed in with. The stand-in signs
// in to none, so the store stays empty.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> data = new HashMap<>();

    PlatformDb() {
    }

    public String getToken() {
        return data.get("token");
    }

    public String getTokenSecret() {
        return data.get("secret");
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    public boolean isValid() {
        return getToken() != null;
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }

    void clear() {
        data.clear();
    }
}
