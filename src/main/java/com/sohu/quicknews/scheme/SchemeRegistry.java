/*
 * Holds the URL prefix that every handler's PATH starts with, and registers one instance of each
 * handler with UrlRouter. registerAll must have run before routing is expected to reach these
 * handlers.
 */
package com.sohu.quicknews.scheme;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.nativehandler.AppLinkScheme;
import com.sohu.quicknews.nativehandler.ArticleDetailScheme;
import com.sohu.quicknews.nativehandler.BindPhoneScheme;
import com.sohu.quicknews.nativehandler.BindWeChatScheme;
import com.sohu.quicknews.nativehandler.CertifyScheme;
import com.sohu.quicknews.nativehandler.DialogScheme;
import com.sohu.quicknews.nativehandler.GuessDetailScheme;
import com.sohu.quicknews.nativehandler.H5Scheme;
import com.sohu.quicknews.nativehandler.InviteCodeScheme;
import com.sohu.quicknews.nativehandler.LoginScheme;
import com.sohu.quicknews.nativehandler.MainTabScheme;
import com.sohu.quicknews.nativehandler.NativeToastHandler;
import com.sohu.quicknews.nativehandler.NativeWithdrawHandler;
import com.sohu.quicknews.nativehandler.PushScheme;
import com.sohu.quicknews.nativehandler.RewardAdScheme;
import com.sohu.quicknews.nativehandler.SettingsScheme;
import com.sohu.quicknews.nativehandler.ShareScheme;
import com.sohu.quicknews.nativehandler.SystemSettingsScheme;
import com.sohu.quicknews.nativehandler.WxMiniProgramScheme;

public class SchemeRegistry {
    /**
     * Handlers build their paths from this value with String.format, for example SCHEME followed
     * by /native/login for LoginScheme. Changing it changes every handled URL and every URL built
     * by getInviteDialogUrl, buildWebUrl or getHomeUrl.
     */
    public static final String SCHEME = "infonews://app.example";

    /**
     * Each handler is a fresh instance. New handlers belong above the AppLinkScheme registration,
     * which has to stay last.
     */
    public static void registerAll() {
        UrlRouter.registerHandler(new MainTabScheme());
        UrlRouter.registerHandler(new ArticleDetailScheme());
        UrlRouter.registerHandler(new GuessDetailScheme());
        UrlRouter.registerHandler(new DialogScheme());
        // PushScheme reroutes its inner action URL through UrlRouter, so the target handler, such
        // as MainTabScheme or ArticleDetailScheme, must be registered as well.
        UrlRouter.registerHandler(new PushScheme());
        UrlRouter.registerHandler(new H5Scheme());
        UrlRouter.registerHandler(new RewardAdScheme());
        UrlRouter.registerHandler(new SystemSettingsScheme());
        UrlRouter.registerHandler(new BindPhoneScheme());
        UrlRouter.registerHandler(new BindWeChatScheme());
        UrlRouter.registerHandler(new CertifyScheme());
        UrlRouter.registerHandler(new LoginScheme());
        UrlRouter.registerHandler(new NativeToastHandler());
        UrlRouter.registerHandler(new InviteCodeScheme());
        UrlRouter.registerHandler(new SettingsScheme());
        UrlRouter.registerHandler(new NativeWithdrawHandler());
        UrlRouter.registerHandler(new ShareScheme());
        UrlRouter.registerHandler(new WxMiniProgramScheme());
        // 最后注册AppLinkScheme,因为AppLinkScheme.matches永远返回true
        UrlRouter.registerHandler(new AppLinkScheme());

    }
}
