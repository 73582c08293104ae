// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk): the login helper under its
// shortened names. One-tap login is not available in this build: the network query finds no
// carrier, and each request answers "not available" through the listener, on the main thread.
package com.cmic.sso.sdk.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.auth.AuthnHelper;

import org.json.JSONObject;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** The helper. */
    public static a_2 a(Context context) {
        return INSTANCE;
    }

    /** The carrier of the network, with its "operatortype"; null: the stand-in knows none. */
    public JSONObject b(Context context) {
        return null;
    }

    /** Asks for the masked phone number. */
    public void c(String appId, String appKey, b_2 listener) {
        notAvailable(listener);
    }

    /** Asks for the login token. */
    public void a(String appId, String appKey, b_2 listener) {
        notAvailable(listener);
    }

    private static void notAvailable(final b_2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(AuthnHelper.notAvailableResult());
            }
        });
    }
}
