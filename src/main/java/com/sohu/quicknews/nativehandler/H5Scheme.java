/*
 * Opens web pages in CommonWebViewActivity or closes them, depending on the action query parameter
 * of a PATH URL. buildWebUrl and buildWebUrlWithFullScreen produce open URLs for other code to
 * route, and handle reads them back.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;
import android.net.Uri;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Locale;
import java.util.Map;

public class H5Scheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/h5", SchemeRegistry.SCHEME);


    private static final String ACTION_OPEN = "open";
    private static final String ACTION_CLOSE = "close";

    public static String buildWebUrl(String url) {
        return buildWebUrlWithFullScreen(url, false);
    }

    public static String buildWebUrlWithFullScreen(String url, boolean isFullScreen) {
        // The target is Uri.encoded so that its own ? and & stay inside the url parameter. For
        // example, buildWebUrl gives PATH?action=open&url=<encoded target>&isFullScreen=0.
        return String.format(Locale.SIMPLIFIED_CHINESE, "%s?action=open&url=%s&isFullScreen=%d", PATH, Uri.encode(url), isFullScreen ? 1 : 0);
    }

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String action = params.get("action");
        if (ACTION_OPEN.equals(action)) {
            String targetUrl = params.get("url");
            // Title, subtitle, path and share button come from the target page's own query, while
            // isFullScreen comes from the outer URL.
            Map<String, String> webParams = parseQuery(targetUrl);
            String title = webParams.get("title");
            String subtitle = webParams.get("subtitle");
            String path = webParams.get("path");
            String sharebtn = webParams.get("sharebtn");
            CommonWebViewActivity.start(context, targetUrl, title, subtitle, path, params.get("isFullScreen"), sharebtn);
            return true;
        } else if (ACTION_CLOSE.equals(action)) {
            // Posts event type 79 on RxBus rather than acting on the context, so the subscribers
            // do the closing.
            EventItem eventItem = new EventItem();
            // 通知关闭web页面
            eventItem.type = 79;
            RxBus.getInstance().post(eventItem);
            return true;
        }

        // Any other action, or a missing one, is reported as not handled.
        return false;
    }
}
