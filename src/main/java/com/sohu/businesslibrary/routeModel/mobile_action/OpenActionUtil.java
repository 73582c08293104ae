/*
 * Serves the native open route. After injection, type "0" launches a mini program through
 * ShareUtils with wxUserName and wxPath, and any other type, including a missing one, does
 * nothing.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.sharelibrary.utils.ShareUtils;

/**
 * native组件化跳转
 */
@Action(path = "infonews://sohu.com/native/open")
public class OpenActionUtil extends AbsService {

    @Extra
    public String type;
    @Extra
    public String wxPath;
    @Extra
    public String wxUserName;


    private void handleWxMiniProgram(String wxUserName, String wxPath, Context context) {
        ShareUtils.getInstance().launchMiniProgram(wxUserName, wxPath);
    }

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        // A null type is mapped to an empty string because switching on a null String throws
        // NullPointerException.
        String typeCopy = type != null ? type : "";
        switch (typeCopy) {
            case "0":// 微信小程序
                handleWxMiniProgram(wxUserName, wxPath, context);
                break;
            default:
                break;
        }
    }
}
