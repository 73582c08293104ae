/*
 * Serves the deeplink route. The injected url extra is logged, parsed into a Uri and passed with
 * the context to AdUtil's canGoDeepLink.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.businesslibrary.adModel.AdUtil;
import com.sohu.commonLib.utils.LogUtil;

@Action(path = "infonews://sohu.com/native/deeplink")
public class DeepLinkActionUtil extends AbsService {
    @Extra
    public String url;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        // Injection must come before any read of url, because url is an @Extra field filled from
        // the request's parameters.
        Actions.inject(this);
        LogUtil.logInfoWithTag("DeepLinkActionUtil", "url = " + url);
        AdUtil.getInstance().canGoDeepLink(context, Uri.parse(url));
    }
}
