/*
 * Sends the user to the system settings page through SystemUtil, ignoring the action and params
 * and always returning true. Its path constant is public.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;

public class SystemSettingsRoute extends ActionRouter.AbsRoute {

    public static final String ROUTE_PATH = String.format("%s/system/settings", "infonews://sohu.com");

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... params) {
        SystemUtil.toSystemSetttingPage(context);
        return true;
    }
}
