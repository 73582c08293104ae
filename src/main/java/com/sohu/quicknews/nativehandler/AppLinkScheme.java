/*
 * Catch-all handler that gives any URL to UriRouter.openUri and returns that call's result as its
 * own.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;

// 兜底的处理器，交给UriRouter打开url
public class AppLinkScheme extends UrlRouter.UrlHandler {

    // 永远匹配，这样保证处理在最后
    @Override
    public boolean matches(String url) {
        return true;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        return UriRouter.openUri(context, url);
    }

    @Override
    public String getUrlPattern() {
        // Gives no pattern, so matching depends only on the overridden matches.
        return null;
    }
}
