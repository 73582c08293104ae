// Stand-in for ShareSDK (cn.sharesdk): the name of the WechatMoments platform, as the app spells it.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
