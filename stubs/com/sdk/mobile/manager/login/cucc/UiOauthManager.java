// Stand-in for the China Unicom login SDK (com.sdk): one-tap login is not available in this
// build. Each request answers "not available" through the callback, on the main thread, and no
// login screen opens.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.OnCustomViewListener;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;

public class UiOauthManager {
    /** The code and status of the "not available" answer. */
    public static final int NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE_MSG = "not available: one-tap login is not part of this build";

    private static final UiOauthManager INSTANCE = new UiOauthManager();

    private UiOauthManager() {
    }

    public static UiOauthManager getInstance(Context context) {
        return INSTANCE;
    }

    public void login(int requestCode, final CallBack<Object> callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(NOT_AVAILABLE, NOT_AVAILABLE, NOT_AVAILABLE_MSG, "");
            }
        });
    }

    /** Would open the SDK's login screen with the given look settings. */
    public void openActivity(Object uiConfig, int requestCode, final UiOauthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(new OauthResultMode(NOT_AVAILABLE, NOT_AVAILABLE, NOT_AVAILABLE_MSG, null), null);
            }
        });
    }

    /** The listener of the "other login" view on the SDK's screen, which never opens here. */
    public void setOtherLoginListener(OnCustomViewListener listener) {
    }
}
