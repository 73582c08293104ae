/*
 * Handler for PATH (SCHEME plus /native/bind_invite_code). It ignores the URL's query and args,
 * starts InvitationCodeActivity, and always returns true so the URL counts as handled.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.scheme.SchemeRegistry;
import com.sohu.quicknews.userModel.activity.InvitationCodeActivity;

/**
 * 绑定邀请码native页面
 */
public class InviteCodeScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/bind_invite_code", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {

        InvitationCodeActivity.start(context);
        return true;
    }
}
