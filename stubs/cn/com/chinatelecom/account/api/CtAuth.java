// Stand-in for the China Telecom one-tap login SDK (cn.com.chinatelecom.account.api): one-tap
// login is not available in this build. Each request answers {"result": -1, "msg": ...} through
// the listener, on the main thread.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {
    /** The result of the "not available" answer. */
    public static final int NOT_AVAILABLE = -1;

    private static final CtAuth INSTANCE = new CtAuth();

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
    }

    /** Asks for the login token; the settings may be null. */
    public void requestPreLogin(Object settings, final ResultListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("result", NOT_AVAILABLE);
            result.put("msg", "not available: one-tap login is not part of this build");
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
}
