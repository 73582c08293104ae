package app.signature;

import android.content.Context;

import app.crypto.CryptoUtils;

/**
 * Turns the client id that the JsSig request returns into the js key that password, mobile-code,
 * biometric and quick logins send (RequestHeaders, "PP-JV"). The key binds the id to the app's
 * package.
 */
public class JsKeyHelper {

    private static volatile JsKeyHelper instance;

    private JsKeyHelper() {
    }

    public static JsKeyHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (JsKeyHelper.class) {
                if (instance == null) {
                    instance = new JsKeyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Delivers the key on the calling thread.
     */
    public void computeKey(Context context, String clientId, KeyCallback callback) {
        callback.onKey(CryptoUtils.hashFunction.apply(clientId + context.getPackageName()));
    }

    public interface KeyCallback {
        void onKey(String jsKey);
    }
}
