/*
 * Launches a mini program through ShareSDK's WeChat platform when a PATH URL has type 0, using
 * wxUserName and wxPath from its query.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Map;

// 打开微信小程序
public class WxMiniProgramScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/open", SchemeRegistry.SCHEME);
    private static final String TAG = WxMiniProgramScheme.class.getName();

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String type = params.get("type");
        // A null type becomes an empty string so the String switch cannot throw. Every type other
        // than 0 is ignored but still returns true.
        switch (type == null ? "" : type) {
            case "0":   // 小程序
                launchMiniProgram(params);
                break;
        }
        return true;
    }

    private void launchMiniProgram(Map<String, String> params) {
        String wxUserName = params.get("wxUserName");
        String wxPath = params.get("wxPath");

        Platform.ShareParams shareParams = new Platform.ShareParams();
        // All parameters are set before the platform is fetched. share is called with no action
        // listener set, so success or failure is not observed here.
        shareParams.setWxWithShareTicket(true);
        shareParams.setWxUserName(wxUserName);
        shareParams.setWxPath(wxPath);
        shareParams.setWxMiniProgramType(0);
        shareParams.setShareType(12);

        Platform weChatPlat = ShareSDK.getPlatform(Wechat.NAME);
        weChatPlat.share(shareParams);

        LogUtil.debug(TAG, "handleWxMiniProgram");
    }
}
