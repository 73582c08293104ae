/*
 * Starts a rewarded ad through AdUtil on the most recently recorded activity, passing the code and
 * adsense parameters taken from the route action.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.commonLib.MApplication;

import java.util.Map;

public class RewardAdRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/reward_ad", "infonews://sohu.com");

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... params) {
        // With no recorded activity the request is dropped silently, yet true is still returned.
        // Code and adsense may be null when absent.
        if (MApplication.mLastActivity != null) {
            Map<String, String> paramsMap = getDecodedParameters(action);
            String code = paramsMap.get("code");
            String adsense = paramsMap.get("adsense");
            AdUtil.getInstance().rewardAd(MApplication.mLastActivity,code,adsense);
        }
        return true;
    }

}
