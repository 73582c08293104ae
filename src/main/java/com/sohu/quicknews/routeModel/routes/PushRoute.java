/*
 * Unwraps a push route and dispatches it again through ActionRouter. The inner action comes from
 * the action parameter. The extra params are unpacked, tagged with source=push and repacked before
 * dispatch, so the target route sees where the call came from.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.ActionRouter;

import java.util.Map;

public class PushRoute extends ActionRouter.AbsRoute {

    private static final String ROUTE_PATH = String.format("%s/push", "infonews://sohu.com");

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... params) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        String innerAction = paramsMap.get("action");
        Map<String,Object> unpacketParams = unPacketExt(params);
        unpacketParams.put("source","push");
        ActionRouter.route(context,innerAction,packetExt(unpacketParams));
        return true;
    }
}
