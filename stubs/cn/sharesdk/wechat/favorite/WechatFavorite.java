// Stand-in for ShareSDK (cn.sharesdk): the name of the WechatFavorite platform, as the app spells it.
package cn.sharesdk.wechat.favorite;

public final class WechatFavorite {
    public static final String NAME = "WechatFavorite";

    private WechatFavorite() {
    }
}
