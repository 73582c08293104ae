/*
 * Opens any URL starting with http in CommonWebViewActivity. It reads title, subtitle, path,
 * isfullscreen and sharebtn from that URL's own query and passes the full URL on unchanged.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;

import java.util.Map;

public class WebScheme extends UrlRouter.UrlHandler {

    @Override
    public boolean matches(String url) {
        // The null check comes first, so a null url simply does not match. https also passes
        // because it starts with http.
        return url != null && url.startsWith("http");
    }

    @Override
    public boolean handle(Context context, String url, String... args) {

        Map<String, String> params = parseQuery(url);

        String title = params.get("title");
        String subtitle = params.get("subtitle");
        String path = params.get("path");
        String isFullScreen = params.get("isfullscreen");
        String shareBtn = params.get("sharebtn");

        CommonWebViewActivity.start(context, url, title, subtitle, path, isFullScreen, shareBtn);

        return true;
    }

    @Override
    public String getUrlPattern() {
        return null;
    }

}
