/*
 * Opens the user settings screen through UserSettingActivity.start, ignoring the action string and
 * any extra params, and always reports the route as handled by returning true.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;

public class SettingRoute extends ActionRouter.AbsRoute {

    private static final String ROUTE_PATH = String.format("%s/native/settings", "infonews://sohu.com");

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... params) {
        UserSettingActivity.start(context);
        return true;
    }
}
