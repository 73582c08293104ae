/*
 * Opens the withdraw screen through WithdrawActivity.start with the given context, ignoring the
 * action string and any extra params, and always returns true to mark the route handled.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.userModel.activity.WithdrawActivity;

public class WithdrawRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/withdraw", "infonews://sohu.com");
    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... params) {
        WithdrawActivity.start(context);
        return true;
    }
}
