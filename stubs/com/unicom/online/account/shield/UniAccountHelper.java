// Stand-in for the China Unicom one-tap login SDK (com.unicom.online.account.shield): one-tap
// login is not available in this build. A token request answers {"resultCode": -1, "resultMsg":
// ...} through the listener, on the main thread.
package com.unicom.online.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class UniAccountHelper {
    /** The result code of the "not available" answer. */
    public static final int NOT_AVAILABLE = -1;

    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, boolean useCache) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setUseCacheFlag(boolean useCache) {
    }

    public void cuGetToken(int timeoutMillis, final ResultListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", NOT_AVAILABLE);
            result.put("resultMsg", "not available: one-tap login is not part of this build");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result.toString());
            }
        });
    }

    /** Gives back the mobile network the token request held; the stand-in held none. */
    public void releaseNetwork() {
    }
}
