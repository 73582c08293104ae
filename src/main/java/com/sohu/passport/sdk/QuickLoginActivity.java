/*
 * Contract for a one-tap operator login: set up the operator SDK, check whether the login is
 * available, and fetch a login token, with results delivered through a QuickCallBack.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;

public interface QuickLoginActivity {
    void initAuthSdk(Context context);

    void fetchLoginToken(Context context, QuickCallBack<QuickLoginData> dataQuickCallBack);

    void checkAvailable(Context context, QuickCallBack<CanUseQuickData> callBack);

    void retryCheckAvailable(Context context, QuickCallBack<CanUseQuickData> callBack);

    void init(Context context);
}
