/*
 * Holds integer codes for destination screens, string paths for action routes, and a separate set
 * of integer action codes for task and interaction events. The class is abstract and has only
 * static constants, so it is never instantiated. Screen codes and action codes are two numbering
 * schemes that share values: 19, 36 and 38, for example, appear in both. A code therefore has
 * meaning only together with the group it was read from. Further down, screen codes are declared
 * out of numeric order, and no screen code uses 24.
 */
package com.sohu.quicknews.commonLib.constant;

/**
 * Declared abstract with no abstract methods, so it serves only as a holder of constants
 * referenced statically.
 */
public abstract class ActionActivityConstant {

    /**
     * 首页
     */
    public static final int HOME_ACTIVITY = 1;
    /**详情页*/
    public static final int DETAIL_ACTIVITY = 2;
    /** 资讯内打开 推广页 */
    public static final int COMMON_WEBVIEW_ACTIVITY = 3;
    /** 登录注册页*/
    public static final int USER_LOGIN_ACTIVITY = 4;
    /**用户信息编辑页*/
    public static final int USER_INFO_ACTIVITY = 5;
    /**评论列表*/
    public static final int COMMENT_ACTIVITY = 6;
    /**评论详情页面*/
    public static final int COMMENT_DETAIL_ACTIVITY = 7;
    /**举报页面*/
    public static final int REPORT_ACTIVITY = 8;
    /**竞猜详情页面*/
    public static final int GUESS_DETAIL_ACTIVITY = 9;
    /**视频详情页面*/
    public static final int VIDEO_DETAIL_ACTIVITY = 10;
    /**外链页面*/
    public static final int OUTLINK_DETAIL_ACTIVITY = 11;
    /**领取红包页面*/
    public static final int GET_RED_PACKET_ACTIVITY = 12;
    /**绑定微信页面*/
    public static final int WECHAT_BINDING_ACTIVITY = 13;
    /**绑定邀请码页面*/
    public static final int INVITED_CODE_ACTIVITY = 14;
    /**用户设置页面*/
    public static final int USER_USER_SETTING_ACTIVITY = 15;
    /**频道管理页面*/
    public static final int CHANNEL_MANAGER_ACTIVITY = 16;
    /**用户中心的钱包页面*/
    public static final int USER_INCOME_ACTIVITY = 17;
    /**图片浏览页面*/
    public static final int IMAGE_BROWSER_ACTIVITY = 18;
    /**徒弟列表页*/
    public static final int APPRENTICE_LIST_ACTIVITY = 19;
    /**错误页面*/
    public static final int ERROR_ACTIVITY = 20;
    /**历史阅读页面*/
    public static final int READ_HISTORY__ACTIVITY = 21;
    /**用户个人主页*/
    public static final int USER_HOME_ACTIVITY = 22;
    /**用户消息详情*/
    public static final int USER_MESSAGE_ACTIVITY = 23;
    /**用户绑定手机*/
    public static final int USER_BIND_PHONE = 25;
    /**验证码校验*/
    public static final int USER_CHECK_VERIFICATION = 26;
    /**领取红包页面（详情）*/
    public static final int GET_RED_PACKET_ACTIVITY_DETAILS = 27;
    /**青少年模式-申请人脸识别*/
    public static final int USER_CERTIFY_ACTIVITY = 28;
    /**青少年模式-填写家长信息*/
    public static final int USER_CERTIFY_SUBMIT_ACTIVITY = 29;
    /**闪屏页面*/
    public static final int SPLASH_ACTIVITY = 30;
    /**
     * Kept as deprecated with value 31, so 31 stays taken among screen codes and a new screen must
     * not reuse it.
     */
    @Deprecated
    public static final int HOT_TOPIC_FEED_ACTIVITY = 31;
    /**频道详情页面简述页*/
    public static final int SUMMARY_DETAIL_ACTIVITY = 32;
    /**
     * Screen code 33. Screen codes from 1 to 35 are contiguous apart from 24.
     */
    public static final int LIMIT_RESULT_ACTIVITY = 33;
    /** 签到结果页*/
    public static final int SIGN_RESULT_ACTIVITY = 34;
    /**
     * 35 ends the contiguous run; screen codes 36 to 41 and 48 to 52 are declared further down
     * among the action codes.
     */
    public static final int REWARD_VIDEO_ACTIVITY = 35;

    /**
     * Route paths are plain strings beginning with a slash. Some contain a dot, such as /ad.open,
     * and others do not, such as /commonwebview, so each must be used exactly as written.
     */
    public static final String COMMON_WEBVIEW_ACTION = "/commonwebview";
    /**
     * Separate from PUSH_ACTION, which uses the dotted form /push.action.
     */
    public static final String PUSH_NEWS = "/pushnews";
    /**
     * 通用打开资讯详情页，如果是普通新闻直接打开 newspage，如果是视频类新闻就先打开 newsdirect 再打开 videopage
     */
    public static final String AD_OPENNEWS = "/ad.opennews";
    /**
     * /ad.open is a leading substring of /ad.opennews, so a prefix match on this value would also
     * accept the news route; only exact comparison tells them apart.
     */
    public static final String AD_OPEN = "/ad.open";
    /**
     * SHARE_ACTION and SHARE_NEWS are different routes, /share.action versus /sharenews.
     */
    public static final String SHARE_ACTION = "/share.action";
    public static final String SHARE_NEWS = "/sharenews";
    public static final String PUSH_ACTION = "/push.action";
    /** Webview 通用跳转*/
    public static final String COMMON_OPEN = "/common.open";
    /**
     * native跳转
     */
    public static final String NATIVE_OPEN = "/native.open";
    /**
     * h5跳转
     */
    public static final String H5_OPEN = "/h5.open";
    /**
     * 关闭h5
     */
    public static final String H5_CLOSE = "/h5.close";
    /**
     * 我的钱包页跳转
     */
    public static final String INCOME_OPEN = "/income.open";
    /**
     * 绑定手机
     */
    public static final String BIND_PHONE = "/bind.cellphone";
    /**提现成功红包打开*/
    public static final String WITHDRAWRE_RED_BAG = "/withdrawredbag.open";
    /**
     * 三方授权
     */
    public static final String BIND_WECHAT = "/bind.wechat";
    /**
     * 卡片打开，可根据需求增加跳转参数
     */
    public static final String CARD_OPEN = "/card.open";
    /**
     * 剪切板邀请码
     */
    public static final String CLIPBOARD_INVITE = "/clipboard.invite";
    /**
     * 跳转 微信小程序
     */
    public static final String WEIXIN_MINI = "/wxmini.open";
    /**
     * sys.search
     */
    public static final String SYS_SEARCH = "/sys.search";
    /**
     * channel.goto
     */
    public static final String CHANNEL_GOTO = "/channel.goto";
    /**
     * setting.goto
     */
    public static final String SETTING_GOTO = "/setting.goto";
    /**
     * systemsetting.goto
     */
    public static final String SYSTEM_SETTING_GOTO = "/systemsetting.goto";
    /**
     * 绑定授权
     */
    public static final int BIND_OAUTH_ACTIVITY = 48;
    /**
     * 猜一猜转评赞列表页
     */
    public static final int COLLECT_ACTIVITY = 40;
    //-------------------------------------------------我的互动--------------------------------------------
    /**
     * 展示loadingActivity
     */
    public static final int BIND_LOADING_ACTIVITY = 41;
    /**
     * 我的评论列表页
     */
    public static final int MY_INTERACTION_ACTIVITY = 38;
    /**
     * 展示单个竖版视频详情页面
     */
    public static final int VERTICLE_VIDEO_ACTIVITY = 39;
    /**
     * Screen code 36, the same number as the action code ACTION_CONTRIBUTE.
     */
    public static final int LOGIN_OAUTH_ACTIVITY = 36;
    /**
     * Screen code 37, the same number as the action code ACTION_READ_EXTRA.
     */
    public static final int LOGIN_LOADING_ACTIVITY = 37;
    /**
     * 四要素鉴权页面
     */
    public static final int BANK_CARD_AUTHENTICATION_ACTIVITY = 51;
    /**
     * 四要素鉴权确认页面
     */
    public static final int BANK_CARD_AUTHENTICATION_CONFIRM_ACTIVITY = 52;
    /**
     * 提现类型选择页面
     */
    public static final int CHOICE_WITHDRAW_TYPE_ACTIVITY = 50;

    /**
     * 猜一猜绑定授权跳转
     */
    public static final int GUESS_AND_TOPIC_DRAW_ACTIVITY = 49;
//    ----------------------------------------------任务-----------------------------------------------
    /**
     * 限时任务完成回调
     */
    public static final int ACTIOIN_OPEN_GROW_PLAN = 19;
    /**
     * 复制邀请码（福利签到入口 & 免广告券）
     */
    public static final int ACTIOIN_COPY_INVITECODE = 17;
    /**
     * 邀请码扫码入口
     */
    public static final int ACTIOIN_QRCODE = 16;
    /**
     * 旧版跳分享
     */
    public static final int ACTIOIN_SHARE_INCOME = 18;
    /**
     * 限时任务领取红包
     */
    public static final int ACTIOIN_GET_LIMITTASK_REWARD = 20;
    /**
     * 签到（福利签到 & 导流弹窗）
     */
    public static final int ACTIOIN_SIGNIN = 21;
    /**
     * 我的消息
     */
    public static final int ACTIOIN_MESSAGE = 22;
    /**
     * 邀请徒弟（大赛）
     */
    public static final int ACTIOIN_INVITE_APPRENTICE = 23;
    /**
     * 用户登录（大赛分享）
     */
    public static final int ACTIOIN_USERLOGIN = 24;
    /**
     * 绑定微信
     */
    public static final int ACTIOIN_BIND_WECHAT = 25;
    /**
     * BANNER
     */
    public static final int ACTIOIN_BANNER = 26;
    /**
     * 免登弹窗红包金额
     */
    public static final int ACTIOIN_LOGIN_RED_PACKET = 27;
    /**
     * 页面事件
     */
    public static final int ACTIOIN_PAGE_ACT = 32;
    /**
     * H5跳转到原生详情页
     */
    public static final int ACTION_GOTO = 30;
    /**热点刷新*/
    public static final int ACTION_GUESS_REFRESH = 28;
    /**登录*/
    public static final int ACTION_GUESS_TAB_LOGIN = 29;
    /**
     * 微信复制邀请码页面上报行为
     */
    public static final int ACTION_INVITECODE_WECHAT = 34;
    /**
     * 手机复制邀请码页面上报行为
     */
    public static final int ACTION_INVITECODE_MOBILE = 35;
    /**
     * 开屏广告
     */
    public static final int ACTION_SPLASH_AD = 31;
    
    /**
     * 投稿静默跳转
     */
    public static final int ACTION_CONTRIBUTE = 36;
    /**
     * 阅览红包跳转
     */
    public static final int ACTION_READ_EXTRA = 37;
    /**
     * 智能任务跳转
     */
    public static final int ACTION_TASK_INTENT = 33;
    /**
     * 通用弹框跳转（签到、导流弹框）
     */
    public static final int ACTION_TASK_COMMON = 38;

}
