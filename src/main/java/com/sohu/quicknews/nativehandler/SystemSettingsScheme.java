/*
 * Opens settings through KeyboardUtils.openSettings for a PATH URL, ignoring query and args. PATH
 * is public so other code can build this URL.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.scheme.SchemeRegistry;

/**
 * 打开系统设置页面
 */
public class SystemSettingsScheme extends UrlRouter.UrlHandler {

    public static final String PATH = String.format("%s/system/settings", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {

        KeyboardUtils.openSettings(context);
        return true;
    }
}
