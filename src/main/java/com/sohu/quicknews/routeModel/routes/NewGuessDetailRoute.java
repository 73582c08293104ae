/*
 * Opens a Flutter page for the guess-detail action, passing the integer newsId from the query.
 * getAction builds the matching action string; for example, getAction(42) gives the route path
 * plus ?newsId=42.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.flutter_native.AndroidEndInit;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.routeModel.RouterInit;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞猜详情页
 */
public class NewGuessDetailRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/guess_detail", RouterInit.INFO_NEWS_ROUTE_BASE);

    public static String getAction(int newsId) {
        return ROUTE_PATH + "?newsId=" + newsId;
    }


    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        try {
            Map<String, String> paramsMap = getDecodedParameters(action);
            // A missing or non-numeric newsId throws here. The catch logs it and returns false,
            // and no page opens.
            int newsId = Integer.parseInt(paramsMap.get("newsId"));

            Map<String, Object> params = new HashMap<>();
            params.put("newsId", newsId);

            // The page is identified by the action with its query removed; newsId travels only in
            // the params map.
            AndroidEndInit.openFlutterPage(context,  getUrlWithoutParams(action), params, -1);

            return true;
        } catch (Exception e) {
            LogUtil.printException(e);
            return false;
        }
    }
}
