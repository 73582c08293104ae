/*
 * Route handler that opens the system app-details settings page through SystemUtil with the served
 * context; Actions.inject runs first even though the class declares no extras.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.commonLib.utils.SystemUtil;

@Action(path = "infonews://sohu.com/system/settings")
public class SystemSettingsActionUtil extends AbsService {

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        SystemUtil.openAppDetailsSettings(context);
    }

}
