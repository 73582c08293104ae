package com.yd.activity.wechat;

import com.yd.base.util.log.LogUtil;

/**
 * 微信提现授权。WeChat sign-in is a login service that is not rebuilt here: the request is only
 * logged and no openId comes back, so the page stays on its own path.
 */
public class WeChatManager {
    private static final WeChatManager instance = new WeChatManager();
    private OnWeChatOpenIdListener onWeChatOpenIdListener;

    public static WeChatManager getInstance() {
        return instance;
    }

    public void setOnWeChatOpenIdListener(OnWeChatOpenIdListener onWeChatOpenIdListener) {
        this.onWeChatOpenIdListener = onWeChatOpenIdListener;
    }

    public void sendWeChatAuth() {
        LogUtil.printE("WeChat authorization is not available" + (onWeChatOpenIdListener == null ? "" : " for the deal page"));
    }
}
