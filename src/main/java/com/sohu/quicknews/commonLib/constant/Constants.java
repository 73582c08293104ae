/*
 * Holds the app's shared constant values, grouped by topic into nested interfaces, plus static
 * helpers that build invite, share and image URLs. Each helper reads the user from
 * UserInfoManager, the device id from DeviceUtil, the host from ServerHost and path templates from
 * string resources at the moment it is called, so results follow the current login state rather
 * than being cached. Two helpers, getInviteParam and getInviteBarcodeUrl, return text that still
 * contains %s for the caller to fill with String.format. Apart from literal values, the only
 * fields set by a call are jsonMediaType and guessShareIcon, and nothing here writes shared state.
 */
package com.sohu.quicknews.commonLib.constant;

import android.text.TextUtils;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

import okhttp3.MediaType;

/**
 * Shared constants and URL builders. Loading this class reads MApplication.mContext in a static
 * initializer (guessShareIcon), so MApplication.mContext must be non-null the first time any
 * member here is touched.
 */
public class Constants {

    /**
     * 界面状态
     */
    public enum ActivityEvent {
        /**
         * Declaration order fixes each constant's ordinal, so CREATE is 0 and DESTORY is 5;
         * inserting or reordering constants shifts the ordinals seen by any code that stores or
         * compares them.
         */
        CREATE,
        RESUME,
        START,
        PAUSE,
        STOP,
        DESTORY
    }

    /**
     * Static final fields with literal values are compile-time constants that javac copies into
     * each class that reads them, so after a value here changes, every class using it must be
     * recompiled to see the new value.
     */
    public static final int phoneNumberLength = 11;
    public static final int verifyCodeLength = 6;
    public static final String phoneNumberError = "输入手机号码有误";
    /**
     * The durations are products in milliseconds: 5 × 60 × 1000 = 300000, 24 × 60 × 60 × 1000 =
     * 86400000, and 7 × 86400000 = 604800000.
     */
    public static final long fiveMinutesMillis = 300000;
    public static final long oneDayMillis = 86400000;
    public static final long oneWeekMillis = 604800000;
    /**
     * Holds the same number as oneDayMillis, but the two are separate fields, so editing one
     * leaves the other unchanged.
     */
    public static final long oneDayMillisAlt = 86400000;
    public static final String imageCacheDir = "imgecache";
    public static final String defaultChannelCode = "02";

    public static final String headImageCheckType = "HEAD_IMG_CHACK_TYPE";

    public static final int itemTypeFourteen = 14;
    public static final int itemTypeFifteen = 15;
    public static final int itemTypeSixteen = 16;
    public static final int itemTypeSeventeen = 17;

    /**
     * Unlike the final fields above, these are plain static fields: they are not compile-time
     * constants, cannot be used as switch case labels, and any assignment anywhere changes the
     * value for every reader.
     */
    public static String readCodeKey = "readCode";
    public static int itemTypeZero = 0;
    public static int itemTypeFour = 4;
    public static int itemTypeSeven = 7;
    public static int itemTypeEight = 8;
    public static int itemTypeNine = 9;
    public static int itemTypeTen = 10;
    public static int itemTypeEleven = 11;
    public static int itemTypeTwelve = 12;
    public static int itemTypeThirteen = 13;
    public static int itemTypeFive = 5;
    public static int itemTypeNegThree = -3;
    public static int itemTypeNegFour = -4;
    public static int itemTypeNegTwo = -2;
    public static int statusNegOne = -1;
    public static int statusZero = 0;
    public static int statusOne = 1;
    public static int statusTwo = 2;
    /**
     * statusTwoAlt repeats the value of statusTwo and statusOneAlt that of statusOne, so a stored
     * int cannot tell which name was used.
     */
    public static int statusTwoAlt = 2;
    public static int statusOneAlt = 1;

    /**
     * Fields declared in an interface are implicitly public, static and final, so every value in
     * these nested interfaces is a compile-time constant and is inlined into callers like the
     * final fields above.
     */
    public interface ThemeStyleKeys {
        String themeStyleKey = "theme_style";

        int themeStyleZero = 0;
        int themeStyleOne = 1;
    }

    public interface GuessDrawKeys {
        String guessDrawKey = "guess_and_topic_draw";
    }

    public interface OperatorAbTestKeys {
        String abTestKey = "operator_ab_test";
    }

    public interface SevenCodes {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
    }

    /**
     * codeOneAlt equals codeOne and codeTwoAlt equals codeTwo, so each pair cannot both appear as
     * case labels in one switch.
     */
    public interface MixedCodes {
        int codeThree = 3;
        int codeTwo = 2;
        int codeOne = 1;
        int codeOneAlt = 1;
        int codeTwoAlt = 2;
        int codeTen = 10;
    }

    public interface ThirdPartyIds {
        String thirdPartyIdOne = "YOUR_APP_ID";
        String thirdPartyIdTwo = "YOUR_APP_KEY_1";
        String thirdPartyIdThree = "YOUR_APP_KEY_2";
        String thirdPartyIdFour = "YOUR_APP_KEY_3";
        String thirdPartyIdFive = "YOUR_APP_KEY_4";
        String thirdPartyIdSix = "YOUR_APP_KEY_5";
    }

    public interface InfoTypeKeys {
        String infoPicTxt = "info_pictxt";
        String infoPicDownload = "info_picdownload";
        String infoBigPicTxt = "info_bigpictxt";
        String infoBigPicDownload = "info_bigpicdownload";
        String infoMixPicTxt = "info_mixpictxt";
        String infoMixPicDownload = "info_mixpicdownload";
        String infoBannerTxt = "info_bannertxt";
        String infoVideo = "info_video";
        String infoVideoDownload = "info_videodownload";

        String floating = "floating";

        String dynamicWindow = "dynamic_window";
        /**
         * The asterisk is part of the key text, so any match against it has to include that
         * character exactly as written.
         */
        String normalPicture690x120 = "normal_picture_690*120";
        String focus = "focus";
        String pictureTitle = "picturetitle";
        String normalPicture644x322 = "normal_picture_644*322";
    }

    public interface FiveCodes {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    public interface AdTimeoutKeys {

        String adIdA = "1000003";
        String adIdB = "1000007";
        String adIdC = "1000021";

        int timeoutShort = 3000;
        int timeoutMedium = 5000;
        int timeoutLong = 15000;
    }

    public interface ActivityPositionKeys {
        String actPop = "act_pop";

        String actBanner = "act_banner";

        String actHomepage = "act_homepage";
    }

    public interface SearchHistoryKeys {
        String searchHistoryKey = "search_history";
    }

    public interface RedbagResultKeys {
        String signKey = "redbag_result_sign";

        String limitKey = "redbag_result_limit";
    }

    public interface IntentKeys {
        String channelId = "channelID";

        String guessSyncKey = "guess_sync_key";

        String searchIndex = "search_index";
        String searchKeyword = "search_keyword";
        String searchSource = "search_source";

        String activityId = "activity_id";

        String voucherId = "voucher_id";

        String limitTimeTask = "limit_time_task";
        String nextLimitTimeTask = "next_limit_time_task";
        String limitTaskReward = "limit_task_reward";

        String guessAndTopicDrawType = "guess_and_topic_draw_type";
        String guessAndTopicDrawPageResource = "guess_and_topic_draw_page_resource";

        String argType = "arg_type";
        String argRealName = "arg_real_name";
        String argIdentity = "arg_identity";
        String argErrorMessage = "arg_error_message";
        String argBankCard = "arg_bank_card";

        String articleInfoKey = "articleInfo";
        String articleItemKey = "articleItem";
        String articlePageItemKey = "articlePageItem";
        String commentInfoKey = "commentInfo";
        String commentShareInfoKey = "commentShareInfo";
        String commentIdKey = "commentId";
        String topicIdKey = "topicId";
        String positionKey = "position";
        String articleRecReasonKey = "articleRecReason";
        String articlePageFromKey = "articlePageFrom";
        String articlePagePosKey = "articlePagePos";
        String articleTypeKey = "articleType";
        String labelSelectedListKey = "labelSelectedList";
        String articleChannelKey = "articleChannel";
        String videoStayedTimeKey = "videoStayedTime";
        String articleHasSeenKey = "article_has_seen";
        String articleTabToKey = "articleTabTo";
        String articleRefreshKey = "articleRefresh";
        String finalPageUriKey = "finalPageUri";
        String guessDetailKey = "guessDetailkey";
        String guessIdKey = "guessId";
        String guessStateKey = "guessState";
        String targetTabKey = "tartget_tab";

        String articleChannelIdKey = "articleChannelId";
        String videoManualProgressKey = "video_manual_progress";
        String videoHasPlayedKey = "video_has_played";
    }

    public static final String cleanReadHistoryStamp = "clean_read_history_time_stamp";

    public static final String cleanCollectStamp = "clean_collect_time_stamp";

    public interface NumericStringCodes {
        String code6 = "6";
        String code9 = "9";
        String code10 = "10";
        String code11 = "11";
        String code12 = "12";
        String code13 = "13";
        String code14 = "14";
    }

    public interface TeenCodes {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
        int codeEight = 8;
        int codeNine = 9;
        int codeSixteen = 16;
        int codeSeventeen = 17;
    }

    public interface TenCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
        int codeEight = 8;
        int codeTen = 10;
    }

    public static final int requestTimeout = 2000;

    public interface TripleCodes {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
    }

    public interface PairCodes {
        int codeOne = 1;
        int codeTwo = 2;
    }

    public interface PairFlags {
        int flagOne = 1;
        int flagTwo = 2;
    }

    public interface TripleFlags {
        int flagOne = 1;
        int flagTwo = 2;
        int flagThree = 3;
    }

    public interface TripleCodesAlt {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
    }

    public interface IncomeTypeKeys {
        String incomeTypeKey = "IncomeType";

        int typeOne = 1;

        int typeTwo = 2;
    }

    /**
     * Both suffixes end with invitecode= so an invite code is appended straight after them. The
     * channel barcode helpers below repeat these query strings as their own literals instead of
     * reading these fields, so editing a field here does not change those URLs.
     */
    public static final String inviteQuerySuffixOne = "?channel=18&subchannel=5&invitecode=";

    public static final String inviteQuerySuffixTwo = "?channel=18&subchannel=4&invitecode=";

    /**
     * The %s is left for String.format; getInviteParam builds the same prefix from its own literal
     * and does not read this field.
     */
    public static final String socialMediaInviteFormat = "social_media=%s&invitecode=";

    public interface LoginFromKeys {
        String loginFromKey = "login_from_key";

        /**
         * The values 4097 to 4099 are consecutive and repeat exactly in LoginStatusKeys, so an int
         * on its own does not reveal which of the two groups it came from.
         */
        int fromFirst = 4097;
        int fromSecond = 4098;
        int fromThird = 4099;
    }

    public interface LoginStatusKeys {
        String loginStatusKey = "login_status";

        int statusFirst = 4097;
        int statusSecond = 4098;
        int statusThird = 4099;
    }

    public interface BoolFlags {
        int flagOn = 1;
        int flagOff = 0;
    }

    public interface PayCodes {

        /**
         * The pay states are Strings and must be compared with equals, while the payCode values
         * are ints compared with ==.
         */
        String payStateOne = "1";
        String payStateTwo = "2";
        String payStateFour = "4";
        String payStateFive = "5";
        int payCode4100 = 4100;
        int payCode4101 = 4101;
        int payCode4102 = 4102;
        int payCode4103 = 4103;
    }

    /**
     * Parsed once at class load so every caller shares a single MediaType instance instead of
     * parsing the string again on each use.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");


    public interface FourCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    /**
     * Resolved once at class load. Later resource or locale changes are not picked up. Reading it
     * before MApplication.mContext is set fails class initialization.
     */
    public static final String guessShareIcon = MApplication.mContext.getResources().getString(R.string.guess_share_icon);

    /**
     * The nested interfaces each declare their own codeThree, so callers have to qualify it, as in
     * ResultCodes.ResultRangeA.codeThree; all three resolve to 3.
     */
    public interface ResultCodes {

        int resultNegOne = -1;
        int resultNegTwo = -2;
        int resultZero = 0;
        int resultOne = 1;
        int resultTwo = 2;
        int resultCode20001 = 20001;

        interface ResultRangeA {
            int codeThree = 3;
        }

        interface ResultRangeB {
            int codeFour = 4;
            int codeThree = 3;
        }

        interface ResultRangeC {
            int codeThree = 3;
            int codeFour = 4;
        }
    }

    public interface ReyunKeys {
        String firstInstallKey = "ReyunFirstInstallKey";

        int stateOne = 1;
        int stateTwo = 2;
        int stateThree = 3;
        int stateFour = 4;
    }

    public interface PreferenceKeys {

        String remoteAdcode = "remote_adcode";
        String remoteCity = "remote_city";

        String babelSelectedInfo = "babel_selected_info";
        String applistReportTime = "applist_report_time";
        String baseRewardInfo = "base_reward_info";

        String baseWithdrawInfo = "base_withdraw_info";

        String configuration = "configuration";
        String bootConfiguration = "boot_configuration";
        String hasLoadBootConfiguration = "has_load_boot_configuration";
        String lastCheckPushTime = "last_check_push_time";
        String keyReportCid = "key_report_cid";
        String keyReportDid = "key_report_did";

        String keyRequestPermission = "key_request_permission";

        String keyPassportGid = "key_passport_gid";

        String keyClipboardInvite = "key_clipboard_invite";

        String userEverLogin = "user_ever_login";
        String currentUserGoldNotice = "current_user_gold_notice";

        String limitActionIndex = "limit_action_index";
        String dayShareTime = "day_share_time";

        String keyShowRewardDialogDate = "key_show_reward_dialog_DATE";

        String pushOpenBean = "push_open_bean";

        String headerKey = "header_key";

        String restorePacketAd = "restore_packet_ad";
    }

    public interface RedPacketKeys {

        String moneyKey = "money";
        String redPacketBeanKey = "RedPacketBean";
        String withdrawRulesKey = "withdrawRules";
        String totalMoneyKey = "totalMoney";
        String bankCardFlagKey = "bankCardFlag";
        String flagKey = "flag";

        int valueOne = 1;
        int valueTwo = 2;
    }

    public interface LocalCityKeys {

        String adcodeKey = "local_city_adcode";
        String cityNameKey = "local_city_name";

        /**
         * The default code and the default city name are declared as a pair, so changing one
         * without the other leaves them describing different places.
         */
        String defaultAdcode = "110100";
        String defaultCityName = "北京";

        String weatherKey = "local_city_weather";
        String cityTimeKey = "local_city_time";

        int cityCacheSize = 100;
    }

    /**
     * Appends the current user's invite code to social_media=%s&invitecode= and leaves %s
     * unformatted, so the caller must pass the result through String.format. For example, invite
     * code ABC gives social_media=%s&invitecode=ABC. getUserInfo() is dereferenced directly, so it
     * must return an object when this is called.
     */
    public static String getInviteParam() {
        String inviteQuerySuffix = "social_media=%s&invitecode=" + UserInfoManager.getUserInfo().getInviteCode();
        return inviteQuerySuffix;
    }

    /**
     * Joins the app host, the invite_barcode_url_path resource, the user id, the segment /1 and a
     * query ending in the invite code. As with getInviteParam, the %s is left in place for the
     * caller to format.
     */
    public static String getInviteBarcodeUrl() {
        return ServerHost.appHost +
                MApplication.mContext.getResources().getString(R.string.invite_barcode_url_path) + UserInfoManager.getUserInfo().getUserId() +
                "/1?social_media=%s&invitecode=" + UserInfoManager.getUserInfo().getInviteCode();
    }

    /**
     * Same layout as getInviteBarcodeUrl but with the segment /2 and a fixed channel query with no
     * %s, so the result is usable as is without formatting.
     */
    public static String getInviteBarcodeUrlChannelFive() {
        return ServerHost.appHost +
                MApplication.mContext.getResources().getString(R.string.invite_barcode_url_path) + UserInfoManager.getUserInfo().getUserId() +
                "/2?channel=18&subchannel=5&invitecode=" + UserInfoManager.getUserInfo().getInviteCode();
    }

    /**
     * Differs from getInviteBarcodeUrlChannelFive only in subchannel=4 instead of subchannel=5.
     */
    public static String getInviteBarcodeUrlChannelFour() {
        return ServerHost.appHost +
                MApplication.mContext.getResources().getString(R.string.invite_barcode_url_path) + UserInfoManager.getUserInfo().getUserId() +
                "/2?channel=18&subchannel=4&invitecode=" + UserInfoManager.getUserInfo().getInviteCode();
    }

    /**
     * Reads ServerHost.appHost on every call, so a host changed at runtime appears in the next URL
     * built.
     */
    public static String getDynamicImageUrl() {
        return ServerHost.appHost + MApplication.mContext.getResources().getString(R.string.dynamicimg_url);
    }

    /**
     * Builds the share link by filling the share_url_suffix resource and prefixing
     * ServerHost.SHARE_HOST, substituting "0" for a missing user or device id.
     */
    public static String getShareUrl(String paramType) {
        String userId = UserInfoManager.getUserInfo().getUserId();
        // The user id becomes "0" when the user is logged out, even if an id is still stored, or
        // when the id is null or empty, since TextUtils.isEmpty treats null as empty.
        if (!UserInfoManager.isLoggedIn() || TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        String deviceId = DeviceUtil.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "0";
        }

        // Arguments go to String.format in the order paramType, userId, deviceId, so the
        // placeholders in the resource must expect them in that order. For example, a logged-out
        // user whose device id is empty yields the values paramType, "0" and "0".
        return ServerHost.SHARE_HOST
                + String.format(MApplication.mContext.getResources().getString(R.string.share_url_suffix), paramType, userId, deviceId);
    }

    public interface ShareTypeKeys {
        int typeZero = 0;
        int typeOne = 1;
        int typeTwo = 2;
    }

    public static final String positionTop = "Top";
    public static final String positionBottom = "Bottom";

    public static final int zeroValueA = 0;
    public static final int oneValueA = 1;
    public static final int zeroValueB = 0;
    public static final int oneValueB = 1;
    public static String cdnArticleHost = "c.cdn.newsportal.example/article";

    /**
     * Appends the user id and device id to path, separated by slashes, using the same "0"
     * fallbacks as getShareUrl. For example, path "a" with a logged-out user and no device id
     * gives "a/0/0", and user 12 with device id d9 gives "a/12/d9".
     */
    public static String buildShareKey(String path) {
        String userId = UserInfoManager.getUserInfo().getUserId();
        if (!UserInfoManager.isLoggedIn() || TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        String deviceId = DeviceUtil.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "0";
        }
        return path + "/" + userId + "/" + deviceId;
    }
}
