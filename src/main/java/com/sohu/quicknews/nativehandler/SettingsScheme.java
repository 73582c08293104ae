/*
 * Handler for PATH (SCHEME plus /native/settings). It ignores the URL's query and args, starts
 * UserSettingActivity, and always returns true so the URL counts as handled.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.scheme.SchemeRegistry;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;

/**
 * 打开用户设置页面
 */
public class SettingsScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/settings", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        UserSettingActivity.start(context);
        return true;
    }
}
