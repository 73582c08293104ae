/*
 * Routes the native withdraw URL to the withdraw screen.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.userModel.activity.WithdrawActivity;

public class NativeWithdrawHandler extends UrlRouter.UrlHandler {

    //
    // 跳转提现页面
    //
    private static final String WITHDRAW_PATH = String.format("%s/native/withdraw", "infonews://portal.example");

    @Override
    public String getUrlPattern() {
        return WITHDRAW_PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        // The URL and extra arguments are ignored; every match opens the same screen and reports
        // it handled.
        WithdrawActivity.start(context);
        return true;
    }
}
