/*
 * Pairs integer action codes with route-path strings, so a jump to a screen can be identified
 * either by number or by path, and adds parameter-name keys that carry their own codes. The class
 * is abstract and holds only compile-time constants, so it cannot be instantiated directly and
 * each value is inlined into the code that reads it; changing a value means recompiling those
 * callers. Several numbers are published under more than one name: the ACTION_CODE_N fields and
 * their _LOW twins repeat values of the named codes, and because comparisons are by int value,
 * every name sharing a number matches the same action.
 */
package com.sohu.commonLib.constant;

/**
 * 用于定义view界面跳转的常量
 */
public abstract class ActionActivityConstant {

    // 金币明细跳转 28
    public static final int INCOME_OPEN_CODE = 28;
    /**
     * Each *_PATH string starts with "/" and sits directly after the code it pairs with; the
     * pairing rests on position only, since nothing here links a code to its path.
     */
    public static final String INCOME_OPEN_PATH = "/income.open";

    // 广告直接跳转新闻 29
    public static final int AD_OPEN_NEWS_CODE = 29;
    public static final String AD_OPEN_NEWS_PATH = "/ad.opennews";

    // 广告内跳 30
    public static final int AD_OPEN_CODE = 30;
    public static final String AD_OPEN_PATH = "/ad.open";

    // 复制口令，邀请好友 31
    @Deprecated
    public static final int CLIPBOARD_INVITE_CODE = 31;
    public static final String CLIPBOARD_INVITE_PATH = "/clipboard.invite";

    // 绑定微信号 32
    public static final int BIND_WECHAT_CODE = 32;
    public static final String BIND_WECHAT_PATH = "/bind.wechat";

    // 绑定手机号 33
    public static final int BIND_CELLPHONE_CODE = 33;
    public static final String BIND_CELLPHONE_PATH = "/bind.cellphone";

    // 绑定真实身份证号 34
    public static final int CERTIFY_IDENTITY_CODE = 34;
    public static final String CERTIFY_IDENTITY_PATH = "/certify.identity";

    // 设置 35
    public static final int SETTING_GOTO_CODE = 35;
    public static final String SETTING_GOTO_PATH = "/setting.goto";

    // 提现红包弹窗跳转 36
    public static final int WITHDRAW_REDBAG_OPEN_CODE = 36;
    public static final String WITHDRAW_REDBAG_OPEN_PATH = "/withdrawredbag.open";

    // 系统设置 37
    public static final int SYSTEM_SETTING_GOTO_CODE = 37;
    public static final String SYSTEM_SETTING_GOTO_PATH = "/systemsetting.goto";

    // 拉起微信小程序 38
    public static final int WXMINI_OPEN_CODE = 38;
    public static final String WXMINI_OPEN_PATH = "/wxmini.open";

    // 搜索 39
    public static final int SYS_SEARCH_CODE = 39;
    public static final String SYS_SEARCH_PATH = "/sys.search";

    // 通用H5 跳转 40
    public static final int COMMON_OPEN_CODE = 40;
    public static final String COMMON_OPEN_PATH = "/common.open";

    //链接跳转
    public static final int URL_KEY_CODE = 41;
    /**
     * From here on the strings are parameter names rather than paths: they have no leading "/" and
     * are matched as exact text.
     */
    public static final String URL_KEY = "url";
    //标题
    public static final int TITLE_KEY_CODE = 48;
    public static final String TITLE_KEY = "title";
    //副标题
    public static final int SUBTITLE_KEY_CODE = 49;
    public static final String SUBTITLE_KEY = "subtitle";
    //是否全屏
    public static final int FULLSCREEN_KEY_CODE = 50;
    public static final String FULLSCREEN_KEY = "isfullscreen";
    //分享按钮
    public static final int SHARE_BTN_CODE = 51;
    public static final String SHARE_BTN_KEY = "sharebtn";
    //deepLink
    public static final int DEEP_LINK_KEY_CODE = 52;
    /**
     * This key is mixed-case while FULLSCREEN_KEY is all lower-case, so an exact-string lookup
     * must use each constant's own spelling rather than a retyped one.
     */
    public static final String DEEP_LINK_SUPPORT_KEY = "isSupportDeepLink";


    /**
     * Each ACTION_CODE_N holds exactly N, so ACTION_CODE_28 to ACTION_CODE_38 equal
     * INCOME_OPEN_CODE to WXMINI_OPEN_CODE; for example, ACTION_CODE_32 == BIND_WECHAT_CODE.
     */
    public static final int ACTION_CODE_16 = 16;
    public static final int ACTION_CODE_17 = 17;
    public static final int ACTION_CODE_18 = 18;
    public static final int ACTION_CODE_19 = 19;
    public static final int ACTION_CODE_20 = 20;
    public static final int ACTION_CODE_21 = 21;
    public static final int ACTION_CODE_22 = 22;
    public static final int ACTION_CODE_1 = 1;
    public static final int ACTION_CODE_23 = 23;
    public static final int ACTION_CODE_2 = 2;
    public static final int ACTION_CODE_24 = 24;
    public static final int ACTION_CODE_3 = 3;
    public static final int ACTION_CODE_25 = 25;
    public static final int ACTION_CODE_4 = 4;
    public static final int ACTION_CODE_26 = 26;
    public static final int ACTION_CODE_5 = 5;
    public static final int ACTION_CODE_27 = 27;
    public static final int ACTION_CODE_6 = 6;
    public static final int ACTION_CODE_28 = 28;
    public static final int ACTION_CODE_7 = 7;
    public static final int ACTION_CODE_29 = 29;
    public static final int ACTION_CODE_8 = 8;
    public static final int ACTION_CODE_30 = 30;
    public static final int ACTION_CODE_9 = 9;
    public static final int ACTION_CODE_31 = 31;
    public static final int ACTION_CODE_10 = 10;
    public static final int ACTION_CODE_32 = 32;

    public static final int ACTION_CODE_11 = 11;
    public static final int ACTION_CODE_33 = 33;

    public static final int ACTION_CODE_12 = 12;
    public static final int ACTION_CODE_34 = 34;

    public static final int ACTION_CODE_13 = 13;
    public static final int ACTION_CODE_35 = 35;

    public static final int ACTION_CODE_14 = 14;
    public static final int ACTION_CODE_36 = 36;

    public static final int ACTION_CODE_15 = 15;

    public static final int ACTION_CODE_37 = 37;
    /**
     * The _LOW names repeat earlier values (ACTION_CODE_16_LOW is 16, like ACTION_CODE_16), so an
     * int comparison cannot tell them apart; from 17_LOW on, each is followed by the path it pairs
     * with.
     */
    public static final int ACTION_CODE_16_LOW = 16;
    public static final int ACTION_CODE_38 = 38;
    public static final int ACTION_CODE_17_LOW = 17;
    public static final String PUSH_NEWS_PATH = "/pushnews";
    // 点击推送内容跳转文章
    public static final int ACTION_CODE_18_LOW = 18;
    public static final String PUSH_ACTION_PATH = "/push.action";
    // 分享
    public static final int ACTION_CODE_19_LOW = 19;
    public static final String SHARE_NEWS_PATH = "/sharenews";
    // 打开通用H5
    public static final int ACTION_CODE_20_LOW = 20;
    public static final String COMMON_WEBVIEW_PATH = "/commonwebview";
    // 启动分享
    public static final int ACTION_CODE_21_LOW = 21;
    public static final String SHARE_ACTION_PATH = "/share.action";
    // 启动对应的native页面
    public static final int ACTION_CODE_22_LOW = 22;
    public static final String NATIVE_OPEN_PATH = "/native.open";
    // 频道跳转
    public static final int ACTION_CODE_23_LOW = 23;
    public static final String CHANNEL_GOTO_PATH = "/channel.goto";
    // 启动本地h5
    public static final int ACTION_CODE_25_LOW = 25;
    public static final String H5_OPEN_PATH = "/h5.open";

    // 关闭本地h5
    public static final int ACTION_CODE_26_LOW = 26;
    public static final String H5_CLOSE_PATH = "/h5.close";

    public static final int ACTION_CODE_27_LOW = 27;
    public static final String CARD_OPEN_PATH = "/card.open";
}
