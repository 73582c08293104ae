/*
 * Opens CollectActivity for the my-collection path. getAction returns the bare path as the action
 * string, with no parameters. Any exception while starting is logged and turned into false, which
 * tells the router the action was not handled.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.collectModel.activity.CollectActivity;
import com.sohu.quicknews.routeModel.RouterInit;

/**
 * 我的收藏
 */
public class MyCollectRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/collect/my", RouterInit.INFO_NEWS_ROUTE_BASE);

    public static String getAction () {
        return ROUTE_PATH;
    }


    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        try {
            CollectActivity.start(context);
            return true;
        } catch (Exception e) {
            LogUtil.printException(e);
            return false;
        }
    }
}
