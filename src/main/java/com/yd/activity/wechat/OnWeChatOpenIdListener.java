package com.yd.activity.wechat;

/**
 * 微信授权后拿到的 openId
 */
public interface OnWeChatOpenIdListener {
    void openId(String openId);
}
