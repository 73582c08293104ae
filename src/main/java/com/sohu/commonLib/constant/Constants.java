/*
 * Gathers app-wide constants: server status codes, route URIs, storage and bundle keys, and enum
 * types for content and display kinds. It also has static methods that build share, invite and
 * search URLs from ServerHost hosts, string resources and the current user and device ids, reading
 * UserInfoManager and DeviceUtil on every call so results follow the current login state. A few
 * static fields are computed when the class initializes: CACHE_TIMEOUT reads the debug flag and
 * GUESS_SHARE_ICON reads an app resource. So CommonLibrary.getInstance() must already return an
 * instance with its application set before any code first touches a non-constant member. Reading
 * only compile-time constants such as FLAG_0 does not initialize the class, because those values
 * are inlined.
 */
package com.sohu.commonLib.constant;

import android.text.TextUtils;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonlibrary.R;

import java.util.Locale;

import okhttp3.MediaType;

/**
 * Holds only static members and nested types; the nested interfaces' fields are implicitly public,
 * static and final, so the interfaces act as named groups of constants.
 */
public class Constants {

    // 接口返回状态码
    public interface ErrorCode {

        /**
         * CODE_0 and CODE_0_ALT both hold 0, so a status of 0 equals either name, and the two
         * cannot both be case labels in one switch because that would be a duplicate label.
         */
        public static final int CODE_0 = 0;
        public static final int CODE_NEG100 = -100;
        public static final int CODE_NEG1 = -1;
        public static final int CODE_NEG2 = -2;
        public static final int CODE_0_ALT = 0;
        public static final int CODE_1_ALT = 1;
        public static final int CODE_2_ALT = 2;
        public static final int CODE_20001 = 20001;
        public static final int CODE_100003 = 100003;

        /**
         * Withdrawal results use the contiguous range 101101 to 101108, one code per message,
         * which does not overlap the generic codes above.
         */
        public interface Withdraw {

            // 账户识别失败，请更换账号后重试
            public static final int CODE_101101 = 101101;

            // 页面信息有更新，请刷新页面后重试
            public static final int CODE_101102 = 101102;

            // 当前账户存在风险，暂不让提现
            public static final int CODE_101103 = 101103;

            // 当前支积分账户可提现额度为 %s 元，请修改目标提款金额
            public static final int CODE_101104 = 101104;

            // 该提现方式剩余可提现金额不足，请选择其他方式
            public static final int CODE_101105 = 101105;

            // 请求错误
            public static final int CODE_101106 = 101106;

            // 请求错误1
            public static final int CODE_101107 = 101107;

            // 注销中
            public static final int CODE_101108 = 101108;
        }

        // 文章相关code
        public interface Article {
            // 文章未发布
            public static final int CODE_3 = 3;
        }

        // 阅读数量奖励code
        public interface ReadCountReward {
            // 阅读满3条可领取的code
            public static final int CODE_3 = 3;
            // 阅读满6条的code
            public static final int CODE_4 = 4;
        }

        // 获取邀请码相关的
        public interface InvitationCode {

            // 邀请码已经领取过
            public static final int CODE_4 = 4;
            // 推荐码已生成无需重复领取
            public static final int CODE_3 = 3;

        }
    }

    // json 请求体类型
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    // 获取缓存时间
    public static final long CACHE_TIMEOUT_5_MIN = 1000 * 60 * 5;
    /**
     * Computed once, when Constants initializes, because isDebug() is a runtime call: a debug
     * build gets 1000*60*5 = 300,000 ms and a release build 86,400,000 ms. The qualified forward
     * reference to ONE_DAY_MILLIS works only because that field is a compile-time constant; if its
     * initializer stopped being a constant expression, this line would read it before assignment
     * and see 0.
     */
    public static final long CACHE_TIMEOUT = CommonLibrary.getInstance().isDebug() ? CACHE_TIMEOUT_5_MIN : Constants.ONE_DAY_MILLIS;
    /**
     * 24*60*60*1000 is evaluated in int arithmetic; 86,400,000 fits below Integer.MAX_VALUE and is
     * then widened to long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Multiplying the long ONE_DAY_MILLIS by 7 stays in long arithmetic and gives 604,800,000 ms.
     */
    public static final long ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS;

    // 图片缓存相关
    public static final String IMAGE_CACHE_DIR = "imgecache";
    /**
     * Kept as a String so the leading zero of "02" is preserved wherever the value is used.
     */
    public static final String IMAGE_CACHE_VERSION = "02";

    public static final String HEAD_IMG_CHECK_TYPE = "HEAD_IMG_CHACK_TYPE";
    /**
     * The FLAG_ and OPTION_ pairs map onto the same two ints 0 and 1, so they are interchangeable
     * by value.
     */
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;

    // 分享图标
    public static final String GUESS_SHARE_ICON = CommonLibrary.getInstance().getApplication().getResources()
            .getString(R.string.guess_share_icon);

    /**
     * Values are case-sensitive, so an equals comparison must use the capitalised forms "Top" and
     * "Bottom".
     */
    public static final String POSITION_TOP = "Top";
    public static final String POSITION_BOTTOM = "Bottom";

    public static final String CLEAN_READ_HISTORY_TIME_STAMP = "clean_read_history_time_stamp";
    public static final String CLEAN_COLLECT_TIME_STAMP = "clean_collect_time_stamp";

    public static final int DURATION_2000 = 2000;

    // 邀请链接参数
    public static final String INVITE_QUERY_SUBCHANNEL_5 = "?channel=18&subchannel=5&invitecode=";
    /**
     * Both subchannel templates start with '?' and end with "invitecode=", so the invite code is
     * appended directly after them; they differ only in subchannel 4 versus 5.
     */
    public static final String INVITE_QUERY_SUBCHANNEL_4 = "?channel=18&subchannel=4&invitecode=";
    /**
     * Unlike the two templates above, this one has no leading '?' and carries a %s slot before the
     * invite code; getInviteSocialMediaUrl supplies the '?' itself through "/1?".
     */
    public static final String INVITE_QUERY_SOCIAL_MEDIA = "social_media=%s&invitecode=";

    /**
     * TYPE_14 to TYPE_17 are final compile-time constants and are inlined into callers. The TYPE_,
     * STATUS_ and MODE_ fields below are mutable statics read at run time: they cannot serve as
     * switch case labels, and any code in the process can reassign them.
     */
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;

    /**
     * READ_CODE_KEY is likewise not final; reading it, like reading any non-constant field here,
     * triggers Constants' static initialization.
     */
    public static String READ_CODE_KEY = "readCode";
    public static int TYPE_0 = 0;
    public static int TYPE_4 = 4;
    public static int TYPE_7 = 7;
    public static int TYPE_8 = 8;
    public static int TYPE_9 = 9;
    public static int TYPE_10 = 10;
    public static int TYPE_11 = 11;
    public static int TYPE_12 = 12;
    public static int TYPE_13 = 13;
    public static int TYPE_5 = 5;
    public static int TYPE_NEG3 = -3;
    public static int TYPE_NEG4 = -4;
    public static int TYPE_NEG2 = -2;
    /**
     * Because these are not final, a reassignment anywhere changes what every later comparison
     * against STATUS_NEG1 through STATUS_2 sees.
     */
    public static int STATUS_NEG1 = -1;
    public static int STATUS_0 = 0;
    public static int STATUS_1 = 1;
    public static int STATUS_2 = 2;
    public static int MODE_2 = 2;
    public static int MODE_1 = 1;
    /**
     * Holds a host and path with no scheme prefix, and is not final.
     */
    public static String ARTICLE_CDN_PATH = "c.cdn.news.example/article";
    public static String ROUTE_SPM_KEY = "route_spm";

    // 文章分享链接，未登录或设备id为空时用 "0" 代替
    @Deprecated
    public static String getShareUrl(String newsId) {
        String userId = UserInfoManager.getInstance().getUserId();
        // The id is used only when isLogin() is true and the id is non-empty; otherwise "0" is
        // used, so a logged-out session gives uid "0" even if an id is still stored.
        String uid = !UserInfoManager.isLogin() || TextUtils.isEmpty(userId) ? "0" : userId;
        String deviceId = DeviceUtil.getInstance().getDeviceId();
        // TextUtils.isEmpty treats both null and "" as empty, so either one becomes "0".
        String did = !TextUtils.isEmpty(deviceId) ? deviceId : "0";
        // The resource template receives newsId, uid and did in that order, so its placeholders
        // must expect them in that order; logged out with device id "d1", it is format(template,
        // newsId, "0", "d1"), appended to SHARE_HOST.
        return ServerHost.SHARE_HOST + String.format(CommonLibrary.getInstance().getApplication().getResources()
                .getString(R.string.share_url_suffix), newsId, uid, did);
    }

    public static String getDynamicImgUrl() {
        // Reads the string resource on every call and prefixes it with ServerHost.API_HOST, so the
        // result follows the current resource configuration.
        return ServerHost.API_HOST + CommonLibrary.getInstance().getApplication().getResources()
                .getString(R.string.dynamicimg_url);
    }

    public static String getInviteSocialMediaUrl() {
        // Builds API_HOST + invite path resource + user id + "/1?" + the social-media template +
        // invite code; the user id is taken as returned, without the "0" substitution that the
        // share-URL builders apply.
        return ServerHost.API_HOST
                + CommonLibrary.getInstance().getApplication().getResources().getString(R.string.invite_barcode_url_path)
                + UserInfoManager.getInstance().getUserId() + "/1?" + INVITE_QUERY_SOCIAL_MEDIA
                + UserInfoManager.getInstance().getInviteCode();
    }

    public static String getInviteUrlSubchannel4() {
        // Same prefix as getInviteSocialMediaUrl but with the segment "/2" and the subchannel 4
        // query; for user id "7" and invite code "AB" the tail is
        // "7/2?channel=18&subchannel=4&invitecode=AB".
        return ServerHost.API_HOST
                + CommonLibrary.getInstance().getApplication().getResources().getString(R.string.invite_barcode_url_path)
                + UserInfoManager.getInstance().getUserId() + "/2" + INVITE_QUERY_SUBCHANNEL_4
                + UserInfoManager.getInstance().getInviteCode();
    }

    public static String getInviteUrlSubchannel5() {
        // Differs from getInviteUrlSubchannel4 only in the query constant, so the result carries
        // subchannel=5.
        return ServerHost.API_HOST
                + CommonLibrary.getInstance().getApplication().getResources().getString(R.string.invite_barcode_url_path)
                + UserInfoManager.getInstance().getUserId() + "/2" + INVITE_QUERY_SUBCHANNEL_5
                + UserInfoManager.getInstance().getInviteCode();
    }

    public static String getInviteSocialMediaQuery() {
        // Returns only the query part, without host or path, followed by the invite code as
        // UserInfoManager returns it.
        return INVITE_QUERY_SOCIAL_MEDIA + UserInfoManager.getInstance().getInviteCode();
    }

    public static String getSearchUrl() {
        // A fixed path on API_HOST; unlike the builders above, it reads no resource and no user
        // state.
        return ServerHost.API_HOST + "/info-search/search";
    }

    // 在链接后追加用户id和设备id，缺失时用 "0" 代替
    public static String appendUserAndDeviceId(String url) {
        String userId = UserInfoManager.getInstance().getUserId();
        // Applies the same login and empty-id rule as getShareUrl.
        String uid = !UserInfoManager.isLogin() || TextUtils.isEmpty(userId) ? "0" : userId;
        String deviceId = DeviceUtil.getInstance().getDeviceId();
        // Always appends exactly two segments joined with "/": for url "a/b", logged-in user "42"
        // and an empty device id, the result is "a/b/42/0". A url ending in "/" yields a double
        // slash, and a null url is concatenated as the text "null".
        return url + "/" + uid + "/" + (!TextUtils.isEmpty(deviceId) ? deviceId : "0");
    }

    public static String getArticleShareUrl(String articleCode) {
        // Same construction as the deprecated getShareUrl, including the "0" fallbacks and the
        // share_url_suffix template, with articleCode as the first format argument.
        String userId = UserInfoManager.getInstance().getUserId();
        String uid = !UserInfoManager.isLogin() || TextUtils.isEmpty(userId) ? "0" : userId;
        String deviceId = DeviceUtil.getInstance().getDeviceId();
        String did = !TextUtils.isEmpty(deviceId) ? deviceId : "0";
        return ServerHost.SHARE_HOST + String.format(CommonLibrary.getInstance().getApplication().getResources()
                .getString(R.string.share_url_suffix), articleCode, uid, did);
    }

    // 页面跳转路由
    public interface RoutePath {

        // 路由 scheme
        public final static String SCHEME = "infonews://news.example";

        // 历史页面
        public final static String HISTORY_PATH = SCHEME + "/native/history/history";
        // 首页Tab
        public final static String MAIN_TAB_PATH = SCHEME + "/native/main_tab";
        // 首页Tab 首页
        public final static String TAB_HOME = "home";
        /**
         * Built with String.format, so unlike the SCHEME-concatenated routes this is not a
         * compile-time constant and is computed when RoutePath initializes; the result is
         * MAIN_TAB_PATH followed by "?tab=home", and the four paths below follow the same pattern.
         */
        public final static String MAIN_TAB_HOME_PATH = String.format("%s?tab=%s", MAIN_TAB_PATH, TAB_HOME);
        // 首页Tab 视频
        public final static String TAB_VIDEO = "video";
        public final static String MAIN_TAB_VIDEO_PATH = String.format("%s?tab=%s", MAIN_TAB_PATH, TAB_VIDEO);
        // 首页Tab 金币任务
        public final static String TAB_TASK = "task";
        public final static String MAIN_TAB_TASK_PATH = String.format("%s?tab=%s", MAIN_TAB_PATH, TAB_TASK);
        // 首页Tab 意见反馈
        public final static String TAB_TRACK = "track";
        public final static String MAIN_TAB_TRACK_PATH = String.format("%s?tab=%s", MAIN_TAB_PATH, TAB_TRACK);
        // 首页Tab 个人中心
        public final static String TAB_MINE = "mine";
        public final static String MAIN_TAB_MINE_PATH = String.format("%s?tab=%s", MAIN_TAB_PATH, TAB_MINE);
        // 推荐
        public final static String TAB_RECOMMEND = "recommend";
        // 绑定手机号
        public final static String BIND_PHONE_PATH = SCHEME + "/native/bind_phone";
        // 绑定微信号
        public final static String BIND_WECHAT_PATH = SCHEME + "/native/bind_wechat";
        // 绑定身份证
        public final static String BIND_IDENTIFICATION_PATH = "infonews://news.co.example/native/bind_identification";
        // 登录页
        public final static String LOGIN_PATH = SCHEME + "/native/login";
        // 绑定邀请码页面
        public final static String BIND_INVITE_CODE_PATH = SCHEME + "/native/bind_invite_code";
        // 设置页面
        public final static String SETTINGS_PATH = SCHEME + "/native/settings";
        // 红包提现页
        public final static String WITHDRAW_PATH = SCHEME + "/native/withdraw";
        // 视频落地页
        public final static String VIDEO_LAND_PATH = SCHEME + "/native/video_land";
        // 无网路由
        public final static String TOAST_PATH = SCHEME + "/native/toast";
        // 邀请海报弹框
        public final static String SHARE_PATH = SCHEME + "/native/share";
        // 打开native页面
        public final static String NATIVE_OPEN_PATH = SCHEME + "/native/open";
        // 深度链接
        public final static String DEEP_LINK_PATH = SCHEME + "/native/deeplink";
        // 文章详情页
        public final static String ARTICLE_DETAIL_PATH = SCHEME + "/native/article_detail";
        // 作者主页
        public final static String AUTHOR_DETAIL_PATH = SCHEME + "/native/author_detail";
        // 弹框
        public final static String DIALOG_PATH = SCHEME + "/native/dialog";
        // 邀请弹框
        public final static String DIALOG_TYPE_PATH = String.format(Locale.SIMPLIFIED_CHINESE, "%s?type=%d", DIALOG_PATH, 4);

        // 系统设置页
        public final static String SYSTEM_SETTINGS_PATH = SCHEME + "/system/settings";
        // 我的收藏页
        public final static String COLLECT_MY_PATH = SCHEME + "/native/collect/my";

        // 启动页
        public final static String SPLASH_PATH = SCHEME + "/native/splash_activity";

        // app内部跳H5
        public final static String H5_PATH = SCHEME + "/h5";

        // 激励广告
        public final static String REWARD_AD_PATH = SCHEME + "/native/reward_ad";

        // 推送接受端
        public final static String PUSH_PATH = SCHEME + "/push";

        // 观点Tab页
        public final static String VIEW_POINT_TAB_PATH = "newsapp://viewpoint.example/tab";

        //隐私政策弹框
        public final static String PRIVACY_POLICY_PATH = SCHEME + "/native/priacypolicy";

        //检查隐私弹框
        public final static String CHECK_PRIVACY_STATUS_PATH = "newsapp://policy.example/native/check_privacy_status";

        // 注销页面
        public final static String WRITEOFF_PATH = "newsapp://writeoff.example/native/writeoff";

        //个人中心Tab索引
        public final static int TAB_MINE_INDEX = 4;

        //运营-发表
        public final static String TAB_PARTICIPATION = "participation";
        /**
         * TAB_PARTICIPATION and TAB_MYPOST are bare tab names with no scheme or path, unlike the
         * *_PATH routes above.
         */
        public final static String TAB_MYPOST = "mypost";
    }

    /**
     * 分享使用的key，用于打点、通知和判断分享成功
     */
    public interface ShareType {
        /**
         * 微信好友
         */
        String TYPE_0 = "0";
        /**
         * 微信朋友圈
         */
        String TYPE_1 = "1";
        /**
         * 微信朋友圈（图片分享）
         */
        String TYPE_2 = "2";
    }

    /**
     * u_share 打点日志等分享平台
     */
    public interface SharePlatform {
        /**
         * 微信
         */
        String PLATFORM_1 = "1";
        /**
         * 朋友圈
         */
        String PLATFORM_2 = "2";
        /**
         * 生成海报
         */
        String PLATFORM_3 = "3";
        /**
         * 转发链接
         */
        String PLATFORM_4 = "4";
        /**
         * 二维码
         */
        String PLATFORM_5 = "5";
    }

    /**
     * 激励奖励的id
     */
    public interface RewardTaskId {
        /**
         * 广点通
         */
        int TASK_ID_1 = 10010;
        /**
         * 大视频
         */
        int TASK_ID_2 = 10020;
    }

    /**
     * Sources are string codes "0" to "3", so they must be compared with equals; == only matches
     * the identical instance.
     */
    public interface NegativeFeedbackFrom {
        // 从看点首页固定位置分发
        public static final String FROM_0 = "0";

        // 从列表页固定位置分发
        public static final String FROM_1 = "1";

        // 从列表页和看点首页活动位置分发
        public static final String FROM_2 = "2";

        // 忽略条数信息
        public static final String FROM_3 = "3";
    }

    public interface OptType {

        public final static int TYPE_1 = 1;
        public final static int TYPE_2 = 2;

    }

    // 实名认证用
    public interface AuthType {

        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;

    }

    public interface IncomeType {

        /**
         * KEY has no modifiers but is still public static final, like the explicitly marked int
         * values below, because interface fields are implicitly so.
         */
        String KEY = "IncomeType";
        // 今日阅读
        public static final int TYPE_1 = 1;
        // 任务奖励
        public static final int TYPE_2 = 2;

    }

    /**
     * The names run one ahead of the values: TYPE_1 is 0 for WeChat verification and TYPE_2 is 1
     * for bank card, so code must use the names rather than the digits in them.
     */
    public interface WithdrawType {

        // 微信认证提现
        public static final int TYPE_1 = 0;
        // 银行卡提现
        public static final int TYPE_2 = 1;

    }

    public interface BankCardAuthenticationType {

        // 未认证/认证错误流程
        public static final int TYPE_1 = 1;
        // 提现跳转认证银行卡流程
        public static final int TYPE_2 = 2;
        // 列表跳转认证银行卡流程
        public static final int TYPE_3 = 3;
        // 再次认证流程
        public static final int TYPE_4 = 4;

    }

    // 竞猜与话题推荐拉动
    public interface GuessAndTopicDraw {
        String NAME = "guess_and_topic_draw";
    }

    // 奖励类型
    public interface RewardType {

        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;

    }

    // 表态id
    public interface EmotionId {
        // 写又写不动
        String EMOTION_6 = "6";

        // 灵感
        String EMOTION_9 = "9";

        // 赏心悦目
        String EMOTION_10 = "10";

        // 眼前一亮
        String EMOTION_11 = "11";

        // 值得一读
        String EMOTION_12 = "12";

        // 深受启发
        String EMOTION_13 = "13";

        // 疑问堆积
        String EMOTION_14 = "14";
    }

    // 进程间广播
    public interface Login {

        /**
         * Login and LoginEvent publish the same event numbers 4097 to 4099 and differ only in the
         * String key each defines, so an event value tested against either interface's constant
         * matches.
         */
        String STATUS_KEY = "login_status";

        // 登录成功
        public static final int EVENT_4097 = 4097;
        // 登录失败
        public static final int EVENT_4098 = 4098;
        // 登出
        public static final int EVENT_4099 = 4099;

    }

    public interface LoginEvent {

        String FROM_KEY = "login_from_key";

        public static final int EVENT_4097 = 4097;
        public static final int EVENT_4098 = 4098;
        public static final int EVENT_4099 = 4099;

    }

    // 广告的样式表
    public interface AdStyle {

        // 通用自渲染样式表
        public static final int STYLE_1 = 1;
        // 微创意自渲染样式表
        public static final int STYLE_2 = 2;

    }

    public interface RedPacket {
        /**
         * Members without "public" are still public because interface fields are implicitly public
         * static final; the explicit "final static" here changes nothing.
         */
        final static String BEAN_KEY = "RedPacketBean";
        // 账户余额
        final static String TOTAL_MONEY = "totalMoney";
        // 单笔提现最大额度
        final static String MONEY = "money";
        final static String WITHDRAW_RULES = "withdrawRules";
        final static String BANK_CARD_FLAG = "bankCardFlag";
        final static String FLAG = "flag";
        // 当天第一次打开
        final static int STATE_1 = 1;
        // 当日已经打开
        final static int STATE_2 = 2;
    }

    // 账号绑定结果
    public interface AccountBindCode {

        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;

    }

    // 提现结果
    public interface RedbagResult {

        // 提现成功弹窗sign
        public final static String SIGN_KEY = "redbag_result_sign";
        // 提现限额
        public final static String LIMIT_KEY = "redbag_result_limit";
    }

    // 记录本地城市
    public interface LocalCityInfo {

        // 区域code
        public final static String ADCODE_KEY = "local_city_adcode";
        // 城市名
        public final static String NAME_KEY = "local_city_name";
        // 缓存时间
        public final static String TIME_KEY = "local_city_time";

        // 默认城市
        // 编码
        public final static String DEFAULT_ADCODE = "110100";
        // 城市
        public final static String DEFAULT_NAME = "北京";

        // 天气缓存
        public final static String WEATHER_KEY = "local_city_weather";

        // 地域列表条数缓存大小
        public final static int CACHE_LIMIT = 100;

    }

    // app内部 保存key
    public interface SPKey {

        /**
         * These keys are distinct strings from LocalCityInfo's ADCODE_KEY and NAME_KEY, so a value
         * saved under one pair cannot be read through the other.
         */
        public static final String REMOTE_ADCODE = "remote_adcode";

        public static final String REMOTE_CITY = "remote_city";

        // 选中 Babel话题信息
        public static final String BABEL_SELECTED_INFO = "babel_selected_info";

        // applist上报时间
        public static final String APPLIST_REPORT_TIME = "applist_report_time";

        // 金币奖励首页弹窗信息
        public static final String BASE_REWARD_INFO = "base_reward_info";

        // 金币提现信息
        public static final String BASE_WITHDRAW_INFO = "base_withdraw_info";

        // 金币开关信息
        public static final String CONFIGURATION = "configuration";

        // 是否加载过boot配置
        public static final String HAS_LOAD_BOOT_CONFIGURATION = "has_load_boot_configuration";

        // 最近拉取推送信息的时间,如果没有推送要求的时间为0
        public static final String LAST_CHECK_PUSH_TIME = "last_check_push_time";

        // 上报cid
        public static final String KEY_REPORT_CID = "key_report_cid";
        // 上报did
        public static final String KEY_REPORT_DID = "key_report_did";

        public static final String KEY_REQUEST_PERMISSION = "key_request_permission";

        public static final String KEY_PASSPORT_GID = "key_passport_gid";

        // 口令监听
        public static final String KEY_CLIPBOARD_INVITE = "key_clipboard_invite";

        // 用户是否登录过
        public static final String USER_EVER_LOGIN = "user_ever_login";

        // 金币不足弹窗紧记上次弹框时间
        public static final String CURRENT_USER_GOLD_NOTICE = "current_user_gold_notice";

        // 关键行为采集
        public static final String LIMIT_ACTION_INDEX = "limit_action_index";

        // 当日分享次数
        public static final String DAY_SHARE_TIME = "day_share_time";

        // 领取奖励的时间
        public static final String KEY_SHOW_REWARD_DIALOG_DATE = "key_show_reward_dialog_DATE";

        public static final String PUSH_OPEN_BEAN = "push_open_bean";

        // 上报开关
        public static final String HEADER_KEY = "header_key";

        // 客户端恢复开屏广告
        public static final String RESTORE_PACKET_AD = "restore_packet_ad";

        // 是否获取过灰度信息
        public static final String KEY_GET_GRAY_TEST_FIRST = "key_get_gray_test_first";

        // 首次登录
        public static final String KEY_FIRST_LOGIN = "key_first_login";

        // app内部 UA检测ua
        public static final String USER_AGENT = "userAgent";

        // app外部被热启动
        public static final String HOT_REBOOT_TIME = "hot_reboot_time";
    }

    // app内部 接受消息广播
    public interface Invite {
        // 被邀请人(新用户)关闭了通讯录匹配开关
        public static final int CODE_4100 = 4100;
        // 未注册(新用户)
        public static final int CODE_4101 = 4101;
        // 已注册(老用户)
        public static final int CODE_4102 = 4102;
        // 被邀请人开关关闭
        public static final int CODE_4103 = 4103;

        // app内通讯录邀请
        public static final String TYPE_1 = "1";
        // 朋友圈邀请
        public static final String TYPE_2 = "2";

        // 口令邀请
        public static final String TYPE_4 = "4";

        // 系统 邀请方式：5:系统分享邀请
        public static final String TYPE_5 = "5";
    }

    // 运营位标记类型
    public interface OperationItemFlagType {

        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_3 = 3;
        public static final int FLAG_4 = 4;
        public static final int FLAG_5 = 5;
        public static final int FLAG_6 = 6;
        public static final int FLAG_7 = 7;
        public static final int FLAG_8 = 8;
        public static final int FLAG_10 = 10;

    }

    // 首页引导
    public interface GuideConstant {
        // 流程完毕
        public static final int STEP_0 = 0;

        // 引导状态-显示顶部
        public static final int STEP_1 = 1;

        // 显示点击左滑提示
        public static final int STEP_2 = 2;

        // 左滑提示点击完毕
        public static final int STEP_3 = 3;

        // 显示点击提现
        public static final int STEP_4 = 4;

        // 点击提现完毕
        public static final int STEP_5 = 5;

        // 显示提现页点击绑定微信
        public static final int STEP_6 = 6;

        // 绑定微信完毕
        public static final int STEP_7 = 7;

        // 显示顶部提现步骤
        public static final int STEP_8 = 8;

        // 引导完毕
        public static final int STEP_9 = 9;

        // 收益页-显示提现
        public static final int STEP_16 = 16;

        // 提现绑定微信押金附上引导
        public static final int STEP_17 = 17;

        // 从引导页返回看点后显示左滑引导
        public static final int STEP_18 = 18;

    }

    public interface ErrorCodeY {

        public static final int VALUE_1 = 1;

        public static final int VALUE_200006 = 200006;

    }

    // 各个tab位置
    public interface TAB {

        public static final int TAB_1 = 1;
        public static final int TAB_2 = 2;
        public static final int TAB_3 = 3;
        public static final int TAB_4 = 4;
        public static final int TAB_5 = 5;

    }

    // resourceType 1 官方号 2 普通用户
    public interface ResourceType {

        public static final int RESOURCE_1 = 1;
        public static final int RESOURCE_2 = 2;
        public static final int RESOURCE_3 = 3;
    }

    // 作者主页关系
    public static interface AuthorLevel {
        // 暂无关系
        public static final int LEVEL_1 = 1;
        // 关注作者
        public static final int LEVEL_2 = 2;
    }

    // 关键行为采集
    public interface LoginSide {

        //保存/分享
        public static final int SIDE_11 = 11;
        //现在/打开
        public static final int SIDE_12 = 12;
        public static final int SIDE_20 = 20;
        //进入创建角色页
        public static final int SIDE_9 = 9;
        //点击开始，显示按钮状态的验证码输入对话框
        public static final int SIDE_4 = 4;
    }

    // 引导开关状态
    public interface RcmdKidsType {
        // 未知状态
        public static final int KIDS_TYPE_0 = 0;
        // 开启状态
        public static final int KIDS_TYPE_1 = 1;
        // 审核状态
        public static final int KIDS_TYPE_2 = 2;
        // 关闭状态
        public static final int KIDS_TYPE_3 = 3;
        // 无广告权限声明开启
        public static final int KIDS_TYPE_4 = 4;
    }

    //bugly id
    public interface BuglyId {
        public static final String BUGLY_ID_1 = "YOUR_BUGLY_APP_ID_1";
        public static final String BUGLY_ID_2 = "YOUR_BUGLY_APP_ID_2";
        public static final String BUGLY_ID_3 = "YOUR_BUGLY_APP_ID_3";
        public static final String BUGLY_ID_4 = "YOUR_BUGLY_APP_ID_4";
        public static final String BUGLY_ID_5 = "YOUR_BUGLY_APP_ID_5";
        public static final String BUGLY_ID_6 = "YOUR_BUGLY_APP_ID_6";
    }

    // 视频状态
    public interface VIDEOSTATE {

        // 未播放
        public static final int STATE_0 = 0;

        // 暂停
        public static final int STATE_2 = 2;

        // 播放中
        public static final int STATE_1 = 1;
    }

    /**
     * Keys are matched as exact strings, and the naming mixes snake_case and camelCase, so use the
     * constant rather than retyping its text.
     */
    public interface BundleKey {

        // 视频是否已播放
        public final static String VIDEO_HAS_PLAYED = "video_has_played";
        // 频道spm
        String CHANNEL_SPM = "channelSpm";
        //随心听广播同步
        public final static String GUESS_SYNC_KEY = "guess_sync_key";
        // 搜索索引 用于打点
        public final static String SEARCH_INDEX = "search_index";
        // 搜索关键字
        public final static String SEARCH_KEYWORD = "search_keyword";
        // 搜索来源
        public final static String SEARCH_SOURCE = "search_source";
        // 活动id 用于提现方式的warehouseId
        public final static String ACTIVITY_ID = "activity_id";
        public final static String VOUCHER_ID = "voucher_id";
        // 限时任务
        public final static String LIMIT_TIME_TASK = "limit_time_task";
        public final static String NEXT_LIMIT_TIME_TASK = "next_limit_time_task";
        public final static String LIMIT_TASK_REWARD = "limit_task_reward";
        // 竞猜与话题推荐拉动
        public final static String GUESS_AND_TOPIC_DRAW_TYPE = "guess_and_topic_draw_type";
        public final static String GUESS_AND_TOPIC_DRAW_PAGE_RESOURCE = "guess_and_topic_draw_page_resource";
        public final static String ARG_TYPE = "arg_type";
        // 实名认证 真实姓名
        public final static String ARG_REAL_NAME = "arg_real_name";
        // 实名认证 身份证号码
        public final static String ARG_IDENTITY = "arg_identity";
        // 页面错误信息
        public final static String ARG_ERROR_MESSAGE = "arg_error_message";
        // 页面允许银行卡信息列表
        public final static String ARG_BANK_CARD = "arg_bank_card";
        // 当前作者id
        public final static String AUTHOR_ID = "author_id";

        // 文章信息
        public final static String ARTICLE_INFO = "articleInfo";
        // 文章信息
        public final static String ARTICLE_ITEM = "articleItem";
        // 文章详情页
        public final static String ARTICLE_DETAIL_PAGE_ITEM = "articleDetailPageItem";
        // 评论
        public final static String COMMENT_INFO = "commentInfo";
        // 评论分享信息
        public final static String COMMENT_SHARE_INFO = "commentShareInfo";

        // 评论id
        public final static String COMMENT_ID = "commentId";
        // 话题id
        public final static String TOPIC_ID = "topicId";
        // 话题位置
        public final static String POSITION = "position";

        // 接收文章推荐理由
        public final static String ARTICLE_REC_REASON = "articleRecReason";

        // 文章页面来源
        public final static String ARTICLE_PAGE_FROM = "articlePageFrom";
        // 文章页面位置
        public final static String ARTICLE_PAGE_POS = "articlePagePos";
        // 文章类型
        public final static String ARTICLE_TYPE = "articleType";
        // 标签列表
        public final static String LABEL_SELECTED_LIST = "labelSelectedList";
        // 文章的channel
        String ARTICLE_CHANNEL = "articleChannel";

        // 视频播放时长记录
        public final static String VIDEO_STAYED_TIME = "videoStayedTime";

        // 文章是否已经看过
        public final static String ARTICLE_HAS_SEEN = "article_has_seen";

        // 点击发布后跳转的tab页
        public final static String ARTICLE_TAB_TO = "articleTabTo";

        public final static String ARTICLE_REFRESH = "articleRefresh";

        // 文章code
        public final static String ARTICLE_CODE = "articleCode";

        // 运营发表最后的跳转页面uri
        public final static String FINAL_PAGE_URI = "finalPageUri";

        // 竞猜详情Key
        public final static String GUESS_DETAIL_KEY = "guessDetailkey";
        // 竞猜列表进入竞猜详情ID
        public final static String GUESS_ID = "guessId";
        // 竞猜列表进入竞猜详情状态
        public final static String GUESS_STATE = "guessState";
        // 点击tab发布后进入点击的tab
        public final static String TARGET_TAB = "tartget_tab";
        /**
         * Distinct from ARTICLE_CHANNEL ("articleChannel"), so the channel and its id travel under
         * separate keys.
         */
        public final static String ARTICLE_CHANNEL_ID = "articleChannelId";

        // 点击视频进入文章详情的播放时间
        String VIDEO_MANUAL_PROGRESS = "video_manual_progress";
    }

    /**
     * THEME_STYLE is the key, and STYLE_0 and STYLE_1 are the values kept under it: 0 for day, 1
     * for night.
     */
    public interface Theme {

        // 主题样式
        final static String THEME_STYLE = "theme_style";

        // 日间主题样式
        public final static int STYLE_0 = 0;

        // 夜间主题样式
        public final static int STYLE_1 = 1;

    }

    public interface SpaceEditTextType {

        public static final int TYPE_0 = 0;

        public static final int TYPE_1 = 1;

        // 手机号、手机短信验证码输入框
        public static final int TYPE_2 = 2;

    }

    public interface BanCommentState {

        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        // 用户被禁言
        public static final int STATE_2 = 2;

    }


    public interface AbTest {

        public static final String TEST_NAME = "operator_ab_test";

    }

    public interface TaskEntrance {
        //各显示模块入口标志
        public static final int ENTRANCE_3 = 3;

        public static final int ENTRANCE_2 = 2;
        public static final int ENTRANCE_1 = 1;

        /**
         * ENTRANCE_1_ALT and ENTRANCE_2_ALT equal ENTRANCE_1 and ENTRANCE_2, so the names are
         * interchangeable in comparisons and cannot all be case labels in one switch.
         */
        public static final int ENTRANCE_1_ALT = 1;
        public static final int ENTRANCE_2_ALT = 2;

        public static final int ENTRANCE_10 = 10;

    }

    /**
     * 广告相关
     */
    public interface SohuAd {

        /**
         * 信息流广告
         */
        String ID_1000003 = "1000003";
        /**
         * 压屏广告
         */
        String ID_1000007 = "1000007";
        /**
         * 开屏广告
         */
        String ID_1000021 = "1000021";

        /**
         * 超时时间（毫秒）
         */
        int TIMEOUT_3000 = 3000;

        /**
         * 超时时间（毫秒）
         */
        int TIMEOUT_5000 = 5000;

        int TIMEOUT_15000 = 15000;

    }

    /**
     * 广告类型
     */

    public interface SohuAdForm {

        /**
         * Ad forms are matched as exact strings; the two values containing '*' hold it as a
         * literal character, not a wildcard.
         */
        String PICTXT = "info_pictxt";
        String PICDOWNLOAD = "info_picdownload";
        String BIGPICTXT = "info_bigpictxt";
        String BIGPICDOWNLOAD = "info_bigpicdownload";
        String MIXPICTXT = "info_mixpictxt";
        String MIXPICDOWNLOAD = "info_mixpicdownload";
        String BANNERTXT = "info_bannertxt";
        String VIDEO = "info_video";
        String VIDEODOWNLOAD = "info_videodownload";
        String FLOATING = "floating";
        String DYNAMIC_WINDOW = "dynamic_window";
        String NORMAL_PICTURE_690_120 = "normal_picture_690*120";
        String FOCUS = "focus";
        String PICTURE_TITLE = "picturetitle";
        String NORMAL_PICTURE_644_322 = "normal_picture_644*322";

    }

    /**
     * 活动弹窗相关key
     */
    public interface ActPopupKey {
        public static final String ACT_POP = "act_pop";
        public static final String ACT_BANNER = "act_banner";
        public static final String ACT_HOMEPAGE = "act_homepage";
    }

    /**
     * 搜索历史记录key
     */
    public interface SearchInfo {

        String HISTORY_KEY = "search_history";
    }

    //系统生命周期
    public enum ActivityEvent {
        /**
         * ordinal() follows declaration order, so CREATE is 0, RESUME 1, START 2 and DESTORY 5;
         * inserting or reordering constants shifts every later ordinal and every compareTo result.
         */
        CREATE,
        RESUME,
        START,
        PAUSE,
        STOP,
        DESTORY,
    }

    //webview使用位置
    public interface WebviewPosition {

        // 默认类型
        public static final int POSITION_1 = 1;
        // 文章广告
        public static final int POSITION_2 = 2;
        // 系统
        public static final int POSITION_3 = 3;

    }

    //新闻类型
    public enum ContentType {

        /**
         * Nested as Constants.ContentType, a different type from the top-level ContentType class
         * in the same package, and inside Constants the simple name means this enum. Values 1 to 4
         * coincide with that class's codes, but AD here is 1000 while the class uses 5 for ads, so
         * the two must not be mixed.
         */
        TEXT(1),
        TEXT_IMAGE(2),
        IMAGE_GROUP(3),
        VIDEO(4),
        AD(1000);

        // 类型值
        private int value = 0;

        /**
         * The field initializer 0 runs before this body, which then overwrites it with the
         * constant's argument.
         */
        private ContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are single shared instances, so setValue changes the value for every user
         * of that constant for the rest of the process; after VIDEO.setValue(5), every later
         * VIDEO.getValue() returns 5.
         */
        public void setValue(int value) {
            this.value = value;
        }

    }

    // 打开类型
    public enum OpenType {

        TEXT_IMAGE(100),
        VIDEO(101),
        H5(102);

        /**
         * Declared before the field, yet the field initializer still runs first, because instance
         * initializers execute before the constructor body regardless of textual position.
         */
        private OpenType(int value) {
            this.value = value;
        }

        // 类型值
        private int value = 0;

        public int getValue() {
            return value;
        }

        /**
         * As with ContentType.setValue, this mutates the shared constant for all callers.
         */
        public void setValue(int value) {
            this.value = value;
        }

    }

    // 看点来源 1： 点击看点推荐 2： 列表进入 3： 列表直开
    public interface ContentFrom {

        public static final int FROM_1 = 1;
        public static final int FROM_2 = 2;
        public static final int FROM_3 = 3;

    }

    /**
     * 流的类型
     */
    public enum DisplayType {

        /**
         * Declaration order does not follow value order (IMMERSIVE_ARTICLE 101 comes after
         * AD_EMPTY 1100), so ordinal() cannot stand in for getValue().
         */
        OTHER(-1),
        // 文章相关
        TEXT(2),
        IMAGE_GROUP(4),
        TEXT_IMAGE(6),
        VIDEO(7),
        VERTICAL_VIDEO(8),
        KINGKONG(9),

        // 视频相关
        TEXT_VIDEO(10),

        FOLLOW_RELATION_TAB(98),
        LAST_SEE(99),

        // 广告
        AD_BANNER(1001),
        AD_BIG_IMAGE(1002),
        AD_TEXT_IMAGE(1003),
        AD_IMAGE_GROUP(1004),
        AD_VIDEO(1005),
        AD_VERTICAL_VIDEO(1006),
        AD_EMPTY(1100),

        // 沉浸式
        IMMERSIVE_ARTICLE(101), // 沉浸式文章
        IMMERSIVE_VIDEO(102), // 沉浸式视频

        /**
         * The lone semicolon ends the constant list; it is required because the enum goes on to
         * declare a method, a field and a constructor.
         */
        ;

        /**
         * Compares the raw int against 2, 4, 6 and 7; for 7 (VIDEO) it returns true, while 8
         * (VERTICAL_VIDEO), 10 (TEXT_VIDEO) or any ad value returns false.
         */
        public static boolean isFeedSupportTemplateX(int displayType) {
            return (TEXT.getValue() == displayType) ||
                    (IMAGE_GROUP.getValue() == displayType) ||
                    (TEXT_IMAGE.getValue() == displayType) ||
                    (VIDEO.getValue() == displayType);
        }

        /**
         * Unlike the other two enums in this class, this value has no setter and is assigned only
         * in the constructor, so each constant keeps the value it was declared with.
         */
        private int value;

        private DisplayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }


}
