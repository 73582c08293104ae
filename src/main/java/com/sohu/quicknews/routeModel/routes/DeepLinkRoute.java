/*
 * Reads the url query parameter from the deeplink action, parses it into a Uri and passes it to
 * AdUtil.canGoDeepLink. Whatever that call does, route always returns true.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;
import android.net.Uri;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.routeModel.RouterInit;

import java.util.Map;

/**
 * deeplink
 */
public class DeepLinkRoute extends ActionRouter.AbsRoute {
    /**
     * Matched path: the shared base plus /native/deeplink.
     */
    private static final String ROUTE_PATH = String.format("%s/native/deeplink", RouterInit.INFO_NEWS_ROUTE_BASE);

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        String url = paramsMap.get("url");
        Uri uri = Uri.parse(url);
        AdUtil.getInstance().canGoDeepLink(context, uri);
        return true;
    }
}
