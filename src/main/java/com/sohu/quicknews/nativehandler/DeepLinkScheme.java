/*
 * Reads the url query parameter of a PATH URL, parses it into an Android Uri and passes it with
 * the context to AdUtil.canGoDeepLink. Any result of that call is ignored, and handle returns true
 * regardless.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;
import android.net.Uri;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Map;

public class DeepLinkScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/deeplink", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String deeplink = params.get("url");
        AdUtil.getInstance().canGoDeepLink(context, Uri.parse(deeplink));
        return true;
    }
}
