/*
 * Serves the world-end route. It rebuilds the original action URL from the action string and its
 * parameters, then hands that URL to ActionUtils.handleUrl. The boolean result goes back to the
 * caller as a match extra through Actions.setResult with code 0.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;

import java.util.Set;

@Action(path = "action://world-end")
public class OldActionUtil extends AbsService {

    /**
     * Appends each qualifying extra as key=value with the value percent-encoded, in the order of
     * the Bundle's keySet. For example, action a with extras id=5 and name="x y" gives
     * a?id=5&name=x%20y.
     */
    public String getOriUrl() {
        String action = Actions.INSTANCE.getAction(this);
        Intent intent = Actions.INSTANCE.getParams(this);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                StringBuilder stringBuilder = new StringBuilder(action);
                stringBuilder.append("?");
                Set<String> strings = extras.keySet();
                for (String string : strings) {
                    // This key is skipped so it never appears in the rebuilt URL.
                    if (string.equals("__action_as_param__")) {
                        continue;
                    }
                    Object o = extras.get(string);
                    if (isBasicType(o)) {
                        stringBuilder.append(string).append("=").append(Uri.encode(String.valueOf(o))).append("&");
                    }
                }
                action = stringBuilder.toString();
                // Strips the trailing separator: the & after the last pair, or the lone ? when no
                // extra qualified. With no extras at all, the bare action comes back.
                if (action.endsWith("&") || action.endsWith("?")) {
                    action = action.substring(0, action.length() - 1);
                }
            }
        }
        return action;
    }

    /**
     * Only boxed primitives and String qualify. Null, arrays, Bundles and other objects return
     * false and are left out of the URL.
     */
    public boolean isBasicType(Object value) {
        if (value instanceof Byte) {
            return true;
        } else if (value instanceof Short) {
            return true;
        } else if (value instanceof Integer) {
            return true;
        } else if (value instanceof Double) {
            return true;
        } else if (value instanceof Long) {
            return true;
        } else if (value instanceof Float) {
            return true;
        } else if (value instanceof Boolean) {
            return true;
        } else if (value instanceof Character) {
            return true;
        } else if (value instanceof String) {
            return true;
        }
        return false;
    }

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        boolean match = ActionUtils.handleUrl(context, getOriUrl());
        Intent intent = new Intent();
        intent.putExtra("match", match);
        Actions.setResult(this, 0, intent);
    }
}
