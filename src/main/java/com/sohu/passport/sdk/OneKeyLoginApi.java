/*
 * Common contract for the implementations chosen by LoginSdkFactory; in those shown, init3 or
 * preInit must run before any lookup or login.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.callback.DetailCallback;

public interface OneKeyLoginApi {

    void init3(Context context);

    void getPhoneNumber(Context context, DetailCallback<AuthResult> callback);

    void preInit(Context context);

    void requestPhoneInfo(Context context, DetailCallback<AuthResult> callback);

    void oneKeyLogin(Context context, final DetailCallback<AccessCodeResult> callback);
}
