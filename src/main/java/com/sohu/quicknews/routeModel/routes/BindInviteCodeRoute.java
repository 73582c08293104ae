/*
 * Opens InvitationCodeActivity for the bind-invite-code action. No parameters or extras are read,
 * and route always returns true, so the router treats the action as consumed.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.quicknews.userModel.activity.InvitationCodeActivity;

public class BindInviteCodeRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/bind_invite_code", RouterInit.INFO_NEWS_ROUTE_BASE);

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        InvitationCodeActivity.start(context);
        return true;
    }
}
