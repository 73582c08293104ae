/*
 * Catch-all route. match accepts every action, and route passes it to ActionUtils.goTo and returns
 * that call's result. path returns null, so matching relies on the overridden match.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;

/**
 * 兼容老的路由
 */
public class OldRoute extends ActionRouter.AbsRoute {

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        return ActionUtils.goTo(context, action);
    }

    @Override
    public boolean match(String action) {
        return true;
    }

    @Override
    public String path() {
        return null;
    }
}
