/*
 * Handler for PATH (SCHEME plus /native/bind_identification). It ignores the URL's query and args,
 * starts CertifyActivity, and always returns true so the URL counts as handled.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.certifyModel.activity.CertifyActivity;
import com.sohu.quicknews.scheme.SchemeRegistry;

/**
 * 身份验证native页面
 */
public class CertifyScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/bind_identification", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {

        CertifyActivity.start(context);
        return true;
    }
}
