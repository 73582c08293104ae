/*
 * Handles the native open route by reading the decoded type parameter. Type 1 starts the
 * YunqingSwitchProxy instance with the context. Type 0 asks ShareSDK's WeChat platform to open a
 * mini program named by the wxUserName and wxPath parameters. Every call returns true, including
 * unknown or missing types, which do nothing.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.switchproxy.YunqingSwitchProxy;

import java.util.Map;

public class OpenRoute extends ActionRouter.AbsRoute {
    private static final String TAG = OpenRoute.class.getName();
    /**
     * Built once at class load from the scheme and host prefix plus /native/open, and returned
     * unchanged by path().
     */
    private static final String ROUTE_PATH = String.format("%s/native/open", "infonews://sohu.com");
    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... params) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        // A missing type becomes an empty string, because a switch on a null String throws
        // NullPointerException. The empty string then matches no case.
        String type = paramsMap.get("type") == null ? "" : paramsMap.get("type");
        switch (type){
            case "1":
                YunqingSwitchProxy.getInstance().start(context);
                break;
            case "0":
                handleWxMiniProgram(paramsMap);
                break;
        }
        return true;
    }

    private void handleWxMiniProgram(Map<String, String> paramsMap) {
        String userName = paramsMap.get("wxUserName");
        String path = paramsMap.get("wxPath");
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setWxWithShareTicket(true);
        shareParams.setWxUserName(userName);
        shareParams.setWxPath(path);
        shareParams.setWxMiniProgramType(0);
        // share type 12: open the WeChat mini program
        shareParams.setShareType(12);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.share(shareParams);
        LogUtil.d(TAG,"handleWxMiniProgram");
    }
}
