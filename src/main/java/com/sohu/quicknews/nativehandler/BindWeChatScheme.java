/*
 * Handler for PATH (SCHEME plus /native/bind_wechat). It ignores the URL's query and args, starts
 * UserBindingWeChatActivity, and always returns true so the URL counts as handled.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.scheme.SchemeRegistry;
import com.sohu.quicknews.userModel.activity.UserBindingWeChatActivity;

public class BindWeChatScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/bind_wechat", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {

        UserBindingWeChatActivity.start(context);
        return true;
    }
}
