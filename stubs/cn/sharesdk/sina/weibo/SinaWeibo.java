// Stand-in for ShareSDK (cn.sharesdk): the name of the SinaWeibo platform, as the app spells it.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
