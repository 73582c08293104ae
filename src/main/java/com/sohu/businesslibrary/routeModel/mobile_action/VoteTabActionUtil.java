/*
 * Route handler that forwards to the VOTE_TAB route from Constants. When the injected name is
 * present, it is added to the URL as a name parameter, and any failure while building or
 * navigating is logged.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.LogUtil;

@Action(path = "sohu://com.telvira.view_point/tab")
public class VoteTabActionUtil extends AbsService {

    @Extra
    public String name;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        try {
            String url = Constants.RoutePath.VOTE_TAB;
            if (!TextUtils.isEmpty(name)) {
                // name is appended after '&' as is, e.g. "hot" gives VOTE_TAB + "&name=hot".
                url = url + "&name=" + name;
            }
            Actions.build(url).withContext(context).navigationWithoutResult();
        } catch (Exception e) {
            // Only failures inside the try are caught; Actions.inject above runs outside it.
            LogUtil.logThrowable(e);
        }
    }
}
