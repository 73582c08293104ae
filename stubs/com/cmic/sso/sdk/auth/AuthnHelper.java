// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk): one-tap login is not
// available in this build. The network query finds no carrier, and each request answers "not
// available" through the listener, on the main thread.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** The result code of the "not available" answer. */
    public static final String NOT_AVAILABLE = "-1";

    private static final AuthnHelper INSTANCE = new AuthnHelper();

    private AuthnHelper() {
    }

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** The carrier of the network, with its "operatortype"; null: the stand-in knows none. */
    public JSONObject getNetworkType(Context context) {
        return null;
    }

    /** Asks whether one-tap login can be used. */
    public void r(String appId, String appKey, TokenListener listener) {
        notAvailable(listener);
    }

    /** Asks for the login token. */
    public void s(String appId, String appKey, TokenListener listener) {
        notAvailable(listener);
    }

    private static void notAvailable(final TokenListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(notAvailableResult());
            }
        });
    }

    /** {"resultCode": NOT_AVAILABLE, "desc": ...} */
    public static JSONObject notAvailableResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", NOT_AVAILABLE);
            result.put("desc", "not available: one-tap login is not part of this build");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
