/*
 * Handles web-page actions. open starts CommonWebViewActivity with a url carried in the action's
 * query; close posts a BaseEvent with requestTag 79 on RxBus. convertToAction builds the open
 * action from a raw url. Any other action value makes route return false, so the action counts as
 * unhandled.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;
import android.net.Uri;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.routeModel.RouterInit;

import java.util.Locale;
import java.util.Map;

public class H5Route extends ActionRouter.AbsRoute {
    private static final String ACTION_OPEN = "open";
    private static final String ACTION_CLOSE = "close";
    private static final String ROUTE_PATH = String.format("%s/h5", RouterInit.INFO_NEWS_ROUTE_BASE);

    public static String convertToAction(String action) {
        return convertToAction(action, false);
    }

    public static String convertToAction(String action, boolean isFullScreen) {
        // Uri.encode escapes the url so that its own ? and & characters stay inside the url value
        // and do not split the outer query. isFullScreen is written as 1 or 0.
        return String.format(Locale.SIMPLIFIED_CHINESE, "%s?action=open&url=%s&isFullScreen=%d", ROUTE_PATH, Uri.encode(action), isFullScreen ? 1 : 0);
    }

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        String type = paramsMap.get("action");
        if (ACTION_OPEN.equals(type)) {
            String url = paramsMap.get("url");
            // title, subtitle, path and sharebtn come from the inner url's own query, while
            // isFullScreen comes from the outer action.
            Map<String, String> urlParams = getDecodedParameters(url);
            String title = urlParams.get("title");
            String subtitle = urlParams.get("subtitle");
            String path = urlParams.get("path");
            String isFullScreen = paramsMap.get("isFullScreen");
            String shareBtn = urlParams.get("sharebtn");
            CommonWebViewActivity.start(context, url, title, subtitle, path, isFullScreen, shareBtn);
            return true;
        } else if (ACTION_CLOSE.equals(type)) {
            BaseEvent closeEvent = new BaseEvent();
            closeEvent.requestTag = 79;
            RxBus.getDefault().post(closeEvent);
            return true;
        }

        return false;
    }
}
