/*
 * Starts a reward ad through AdUtil, using the code and adsense query parameters of a PATH URL.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Map;

/**
 * 获取激励广告的广告
 */
public class RewardAdScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/reward_ad", SchemeRegistry.SCHEME);


    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {

        // The ad is shown on MApplication.mLastActivity rather than the passed context. When that
        // field is null nothing happens, yet handle still returns true.
        if (MApplication.mLastActivity != null) {
            Map<String, String> params = parseQuery(url);

            String taskCode = params.get("code");
            String adSense = params.get("adsense");
            AdUtil.getInstance().rewardAd(MApplication.mLastActivity, taskCode, adSense);
        }
        return true;
    }
}
