/*
 * Unwraps push URLs. The action query parameter holds another router URL, which is routed again
 * with the original JSON args plus source set to push; ArticleDetailScheme and MainTabScheme check
 * that entry.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Map;

/**
 * push处理scheme，实际上只是一个调度
 */
public class PushScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/push", SchemeRegistry.SCHEME);
    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String action = params.get("action");

        Map<String, Object> argMap = parseJsonParams(args);
        argMap.put("source", "push");
        UrlRouter.route(context, action, toJson2(argMap));
        return true;
    }
}
