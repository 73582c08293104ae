/*
 * Route handler that injects the code and adsense extras and passes them to AdUtil to show a
 * reward ad on the current activity.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.businesslibrary.adModel.AdUtil;
import com.sohu.commonLib.init.CommonLibrary;

@Action(path = "infonews://sohu.com/native/reward_ad")
public class RewardAdActionUtil extends AbsService {

    @Extra
    public String code;
    @Extra
    public String adsense;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        // When CommonLibrary has no current activity, serve returns without requesting an ad.
        if (CommonLibrary.getInstance().getCurrentActivity() != null) {
            AdUtil.getInstance().rewardAd(CommonLibrary.getInstance().getCurrentActivity(), code, adsense);
        }
    }

}
