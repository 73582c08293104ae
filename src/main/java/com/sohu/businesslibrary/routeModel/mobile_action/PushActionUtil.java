/*
 * Handles the push route. It injects the action extra, which holds a target URI, appends
 * source=push and an SPM parameter to it, and then navigates to the result without waiting for a
 * result.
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

@Action(path = "infonews://sohu.com/push")
public class PushActionUtil extends AbsService {

    @Extra
    public String action;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        // A null or empty action has nothing to open, so serve returns without navigating.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(action);
        // Picks the separator that joins the existing query, e.g. "a?b=1" gives
        // "a?b=1&source=push&…" and "a" gives "a?source=push&…".
        if (action.contains("?")) {
            stringBuilder.append("&");
        } else {
            stringBuilder.append("?");
        }
        stringBuilder.append("source").append("=").append("push").append("&").append(Constants.ROUTE_SPM_KEY).append("=").append("smzx.push.content");
        Actions.build(stringBuilder.toString()).withContext(context).navigationWithoutResult();
    }

}
