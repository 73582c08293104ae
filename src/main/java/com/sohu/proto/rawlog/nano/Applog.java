/*
 * Defines the integer codes that app log entries carry, as one flat set of named int constants
 * with no methods and no state. Code that builds or reads an entry puts one of these numbers into
 * a field and refers to it by name here. Nothing in this interface ties a constant to the field it
 * belongs in, so the name prefix (OS_, OPS_, ADT_, PS_, SM_, NET_ and others) is the only grouping
 * the code shows. Numbers repeat across groups and sometimes within one, so a logged value can be
 * mapped back to a name only together with the field it came from.
 */
package com.sohu.proto.rawlog.nano;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers on
 * each line add nothing, and the interface holds no per-instance state. Each field is an int
 * compile-time constant that javac copies into every class file that reads it. Renumbering a
 * constant leaves already compiled callers writing the old number until they are rebuilt, and
 * entries already logged keep the number that was current when they were written.
 */
public interface Applog
{
	/**
	 * Many groups give 0 to an _OTHER name, such as OS_OTHER, AN_OTHER, RA_OTHER, SUB_TYPE_OTHER
	 * and OPS_OTHER. Zero is also the Java default for an int field that was never assigned, so a
	 * field left unset reads back as that group's zero-valued name and not as an error.
	 */
	public static final int OS_OTHER = 0;
	public static final int ANDROID = 1;
	public static final int IOS = 2;
	/**
	 * XCX and IOS are both 2. A switch that lists both as case labels is rejected by the compiler
	 * as a duplicate label, and a logged 2 cannot be told apart as one or the other without
	 * knowing the context that wrote it.
	 */
	public static final int XCX = 2;
	public static final int H5 = 3;
	public static final int AN_OTHER = 0;
	public static final int INFO = 3;
	public static final int COMMNETS = 4;
	public static final int REVIEW = 10;
	/**
	 * PICINFO, PICGROUP and VIDEO take 1 to 3, and VIDEO shares 3 with INFO and H5 above. A
	 * value-to-name table built over the whole interface would therefore hold three names for 3.
	 */
	public static final int PICINFO = 1;
	public static final int PICGROUP = 2;
	public static final int VIDEO = 3;
	/**
	 * AD_SMALL_VIEO belongs with the AD_ names based at AD_OTHER = 1000000, which is declared
	 * further down. Its offset is 1000021 - 1000000 = 21, the highest offset in that family.
	 */
	public static final int AD_SMALL_VIEO = 1000021;
	/**
	 * AD_LOADCOMPLETE, AD_CLICK, AD_VIEW and AD_DOWNLOAD use small numbers like the click and view
	 * codes, not the 1000000 range, so the AD_ prefix alone does not show which range a name uses.
	 * AD_CLICK (37), for example, equals M_MISSION_CENTER.
	 */
	public static final int AD_LOADCOMPLETE = 55;
	public static final int AD_CLICK = 37;
	public static final int AD_VIEW = 36;
	public static final int AD_DOWNLOAD = 38;
	/**
	 * CHANGE_TAB and Guide_Bet are both 50.
	 */
	public static final int CHANGE_TAB = 50;
	public static final int RA_OTHER = 0;
	/**
	 * Each Guide_ name below has a _view partner. In the declared values the base name minus 46
	 * equals its partner: 47 maps to 1 and 51 maps to 5. Nothing here computes one from the other,
	 * so if either member of a pair is moved, the other must be updated by hand.
	 */
	public static final int Guide_Others = 0;
	public static final int Guide_Invite = 47;
	public static final int Guide_Invite_view = 1;
	public static final int Guide_WatchVideo = 48;
	public static final int Guide_WatchVideo_view = 2;
	public static final int Guide_ReadNews = 49;
	public static final int Guide_ReadNews_view = 3;
	public static final int Guide_Bet = 50;
	public static final int Guide_Bet_view = 4;
	public static final int Guide_Activity = 51;
	public static final int Guide_Activity_view = 5;
	/**
	 * SUB_TYPE_ uses 0 and 8 through 12. No name here has a value from 1 to 7, so such a value
	 * matches no constant in this group.
	 */
	public static final int SUB_TYPE_OTHER = 0;
	public static final int SUB_TYPE8 = 8;
	public static final int SUB_TYPE9 = 9;
	public static final int SUB_TYPE10 = 10;
	public static final int SUB_TYPE11 = 11;
	public static final int SUB_TYPE12 = 12;
	/**
	 * Every number from 0 to 30 appears exactly once among the OPS_ names, but declaration order
	 * does not follow value order. OPS_RDZT (13) is declared before the names for 11 and 12, so
	 * counting lines does not give a value. The next unused number in this group is 31.
	 */
	public static final int OPS_OTHER = 0;
	public static final int OPS_HOT_NEWS = 1;
	public static final int OPS_IMPORTANT_NEWS = 2;
	public static final int OPS_SHXB = 3;
	public static final int OPS_DK5FZ = 4;
	public static final int OPS_LQDZD = 5;
	public static final int OPS_TYPE6 = 6;
	public static final int OPS_TYPE7 = 7;
	public static final int OPS_TYPE8 = 8;
	public static final int OPS_TYPE9 = 9;
	public static final int OPS_TYPE10 = 10;
	public static final int OPS_RDZT = 13;
	public static final int OPS_MAX = 11;
	public static final int OPS_TYPE12 = 12;
	public static final int OPS_TYPE14 = 14;
	public static final int OPS_TYPE15 = 15;
	public static final int OPS_TYPE16 = 16;
	public static final int OPS_TYPE17 = 17;
	public static final int OPS_TYPE18 = 18;
	public static final int OPS_TYPE19 = 19;
	public static final int OPS_TYPE20 = 20;
	public static final int OPS_TYPE21 = 21;
	public static final int OPS_TYPE22 = 22;
	public static final int OPS_TYPE23 = 23;
	public static final int OPS_TYPE24 = 24;
	public static final int OPS_TYPE25 = 25;
	public static final int OPS_TYPE26 = 26;
	public static final int OPS_TYPE27 = 27;
	public static final int OPS_TYPE28 = 28;
	public static final int OPS_TYPE29 = 29;
	public static final int OPS_TYPE30 = 30;
	/**
	 * EXPELE_OTHER and TITLE_ATTRACTOR take 0 and 4, and no name here has 1 to 3.
	 */
	public static final int EXPELE_OTHER = 0;
	public static final int TITLE_ATTRACTOR = 4;
	public static final int ERRORID_OTHER = 0;
	public static final int FAILURE = 2;
	/**
	 * The CC_ names are declared in descending order: 2, then 1, then 0. Declaration order carries
	 * no meaning, and the values run contiguously from 0.
	 */
	public static final int CC_MATERIALERROR = 2;
	public static final int CC_TIMEOUT = 1;
	public static final int CC_OTHER = 0;
	public static final int LOGIN_OTHER = 0;
	public static final int QUICK_LOGIN = 6;
	/**
	 * The AC_ group is AC_OHTER (0), AC_PUSH (1) and AC_GROWTH_PLAN (2), and the last of these is
	 * declared in the alphabetical block below.
	 */
	public static final int AC_OHTER = 0;
	public static final int AC_PUSH = 1;
	public static final int AEP_OTHER = 0;
	/**
	 * The AEP_ names start at 100000 and rise by one to AEP_MINE_CHECK at 100004.
	 * APP_TIMEREWARD_GUIDE and APP_SIGNIN_GUIDE continue the run at 100005 and 100006 under
	 * another prefix, while AEP_OTHER stays at 0 instead of at a base value.
	 */
	public static final int AEP_MINE_BANNER = 100000;
	public static final int AEP_INVITE_SLAVE_PAGE = 100001;
	public static final int AEP_SLAVE_CONTRIBUTION_PAGE = 100002;
	public static final int AEP_HOME_PAGE = 100003;
	public static final int AEP_MINE_CHECK = 100004;
	public static final int APP_TIMEREWARD_GUIDE = 100005;
	public static final int APP_SIGNIN_GUIDE = 100006;
	public static final int CE_OTHER = 0;
	public static final int REQTYPE_OTHER = 0;
	public static final int TYPE_OTHER = 0;
	/**
	 * ACTIVE_TURE, ACTIVE_FALSE, ACTIVE_CHECK and ERROR are 1, 2, 4 and 16, each a distinct single
	 * bit, so an OR of any of them can be split back apart. Nothing shown here combines them.
	 */
	public static final int ACTIVE_OTHER = 0;
	public static final int ACTIVE_TURE = 1;
	public static final int ACTIVE_FALSE = 2;
	public static final int ACTIVE_CHECK = 4;
	public static final int ERROR = 16;
	/**
	 * PRE_LOAD and PULL_DOWN are both 2. OLD_NEWS is 8, and no name here has 3 to 7.
	 */
	public static final int REFRESHTYPE_OTHER = 0;
	public static final int PULL_UP = 1;
	public static final int PULL_DOWN = 2;
	public static final int OLD_NEWS = 8;
	public static final int PRE_LOAD = 2;
	public static final int AS_OTHER = 0;
	public static final int EXTERNAL_REFLUX = 4;
	public static final int MESSAGE_EXPOSURE = 31;
	public static final int GAME_CLICK = 21;
	public static final int H5_FEEDS_VIEW = 44;
	public static final int ALGORITHM = 1;
	public static final int EDITOR = 2;
	public static final int PHONE_NUMBER_USED = 20;
	/**
	 * The H5_INVITE names repeat the suffixes A, B and N in the same order: 75 to 77 for GET and
	 * OPEN, and 78 to 80 for DOWN. Each DOWN code is 3 above the matching first one, so A pairs 75
	 * with 78 and N pairs 77 with 80.
	 */
	public static final int INVITE_CODE_MOBILE = 71;
	public static final int INVITE_CODE_WECHAT = 72;
	public static final int H5_INVITEA_GET = 75;
	public static final int H5_INVITEB_OPEN = 76;
	public static final int H5_INVITEN_GET = 77;
	public static final int H5_INVITE_DOWN_A = 78;
	public static final int H5_INVITE_DOWN_B = 79;
	public static final int H5_INVITE_DOWN_N = 80;
	public static final int H5_SHARE_RULE = 83;
	public static final int H5_SHARE_INVITE = 84;
	/**
	 * ONECLICK_LOGIN_RULE (196) starts a run of four ONECLICK_LOGIN_ codes, 196 to 199, whose
	 * other three names are declared in the alphabetical block. ONECLICK_LOGIN itself is 16,
	 * outside that run.
	 */
	public static final int ONECLICK_LOGIN_RULE = 196;
	public static final int NEW_USER_TASK = 30;
	public static final int SUCCESS = 1;
	public static final int SIDESLIP_NEWS = 47;
	public static final int M_BINDING_WECHAT = 22;
	/**
	 * DOWNLOAD is 21, the same number as GAME_CLICK, PAGE_ELEMET_CLICK and PV_EXPO.
	 */
	public static final int DOWNLOAD = 21;
	public static final int M_INPUT_INVCODE = 16;
	public static final int M_SHARE = 19;
	public static final int M_MISSION_CENTER = 37;
	public static final int M_WATCH = 40;
	public static final int M_SIGNIN = 12;
	public static final int NRP_OLD_INVITE = 70;
	public static final int NEWS = 2;
	/**
	 * The PC_ names fill 0 through 6 with one name each, and the other six are declared in the
	 * alphabetical block below.
	 */
	public static final int PC_JIGUANG = 2;
	public static final int ADT_FULLSCREEN = 15;
	public static final int EVENTS_OTHER = 0;
	public static final int QQ = 4;
	public static final int AD_FOCUS_PIC = 1000011;
	public static final int INITMODE_OTHER = 0;
	public static final int TASK_FLOAT = 1;
	public static final int TASK_FLOAT_BTN = 2;
	public static final int ADS_OTHER = 0;
	public static final int AD_REC_VIDEO = 1000005;
	public static final int MARKET_SHARE = 19;
	public static final int FEEDS_VIEW = 4;
	public static final int MY_GUESS = 2;
	public static final int GUESS = 1;
	public static final int AD_FLOAT = 1000006;
	public static final int M_COMMEN = 42;
	public static final int M_Phone = 44;
	public static final int M_Wechat_Personal = 45;
	public static final int M_Phone_Personal = 46;
	/**
	 * The CGT_ names fill 0 through 3. The other three are CGT_OTHER, CGT_FOCUS_NEWS and CGT_RDZT.
	 */
	public static final int CGT_SMALL_VEDIO = 3;
	public static final int ONECLICK_BIND = 19;
	public static final int ONECLICK_LOGIN = 16;
	/**
	 * The M_Phone_ codes 59 to 62 sit inside the span of the Sign_ codes, which take 52 to 58 and
	 * then 63 and 64. The two prefixes together cover 52 to 64 without a repeat.
	 */
	public static final int M_Phone_Call = 60;
	public static final int M_Phone_Message = 59;
	public static final int M_Phone_Next = 61;
	public static final int M_Phone_Confirm = 62;
	public static final int Sign_Close = 63;
	public static final int Sign_Close_Phone = 64;
	public static final int Sign_Confirm = 56;
	public static final int Pop_view = 32;
	/**
	 * GET_REWARD (175) is part of an unbroken run from NEW_TASK at 172 to CONTENT_SHARE_WECHAT at
	 * 178, and the H5ANSWER_ codes continue it from 179.
	 */
	public static final int GET_REWARD = 175;
	public static final int ADVERTORIAL = 1;
	public static final int DISLIKE = 9;
	public static final int COLLECT_CONTENT = 25;
	public static final int SHARE = 11;
	public static final int HOME_TASK = 15;
	public static final int TIME_REWARD_ACT = 9;
	public static final int TIME_REWARD_TASK = 7;
	public static final int NEWBIE_REDPACK = 1;
	/**
	 * The ADS_ names fill 0 through 8 with one name each. ADS_SALES is declared here and the rest
	 * are in the alphabetical block.
	 */
	public static final int ADS_SALES = 4;
	public static final int M_SHARE_INV = 13;
	public static final int M_IMMEDIATELY_DRAW = 32;
	public static final int NRP_CLOSE = 66;
	/**
	 * NUMBER_USED_SURE (240) continues the run of ONECLICK_BIND_GO (238) and ONECLICK_BIND_CHANGE
	 * (239), while PHONE_NUMBER_USED and ONECLICK_BIND use small numbers (20 and 19).
	 */
	public static final int NUMBER_USED_SURE = 240;
	public static final int AD_END_CONTENT = 1000007;
	public static final int ONECLICK_BIND_GO = 238;
	public static final int H5_ACTIVITY_REGISTER = 29;
	public static final int AD_ACTIVE_FLOAT = 1000017;
	public static final int AD_TIME_LIMITED = 1000009;
	public static final int AD_VIDEO = 1000004;
	public static final int WEARN = 7;
	public static final int SERVER_RESPONSE = 58;
	public static final int Sign_Phone_Call = 55;
	public static final int AD_REC_CONTENT = 1000002;
	public static final int BACKGROUND = 2;
	public static final int IMPNEWS_MORE_C = 23;
	/**
	 * REVIEWATTITUDE_OTHER is 3, so the _OTHER suffix does not imply zero. CMS_OTHER is 99,
	 * SIGN_OTHER is 285 and AD_OTHER is 1000000, and the unset-field default of 0 matches none of
	 * them.
	 */
	public static final int REVIEWATTITUDE_OTHER = 3;
	public static final int BODY = 3;
	public static final int ZZ_GUESS = 219;
	public static final int APP = 1;
	public static final int PU_OTHER = 0;
	public static final int LOGIN_GUIDE = 17;
	public static final int C_MARGIN = 28;
	public static final int RECSOURCE_OTHER = 0;
	/**
	 * NET_OFFLINE (5) extends the NET_ names declared below, which run from NET_UNKNOWN at 0 to
	 * NET_4G at 4, to a contiguous 0 to 5.
	 */
	public static final int NET_OFFLINE = 5;
	public static final int POPUP_PRO = 20;
	public static final int OPEN_NEWS = 45;
	public static final int NRP_OPEN = 65;
	public static final int APP_START = 39;
	public static final int NEWBIE_REDPACK_FIRST_CHECK = 2;
	public static final int REPORT_OTHER = 0;
	/**
	 * The BS_ names fill 0 through 4, with BS_OTHER here and the other four in the alphabetical
	 * block.
	 */
	public static final int BS_OTHER = 0;
	public static final int SONGSHU = 1;
	/**
	 * MN_OPEN (151) closes the MN_ run, which starts at MN_SHARE_R (146) and rises by one through
	 * MN_MAKE (150).
	 */
	public static final int MN_OPEN = 151;
	public static final int GUIDE = 1;
	public static final int Sign_WeChat = 53;
	/**
	 * The SS_ names fill 0 through 4, split between this block and the alphabetical one.
	 */
	public static final int SS_INPUT = 4;
	/**
	 * The SM_ names fill 0 through 8 with one name each. SM_COPY is the highest at 8, so the next
	 * free number in this group is 9.
	 */
	public static final int SM_COPY = 8;
	public static final int H5ANSWER_METHOD = 182;
	public static final int ENTER_OPEN = 62;
	public static final int AD_SIGN = 1000008;
	public static final int TOPIC = 4;
	public static final int SM_QQ_ZONE = 5;
	public static final int CONTENT_REWARDONE = 176;
	public static final int OUTLINK = 5;
	public static final int SIGN_LIST = 6;
	public static final int SS_HISTORY = 2;
	public static final int C_MESSAGE = 31;
	public static final int H5_CONTENT_VIEW = 28;
	public static final int SIGN_PAGE = 5;
	public static final int POPUP = 22;
	/**
	 * The ADT_ names take 0 to 7, then 10 to 17, then ADT_BLANK at 99. No ADT_ name has 8, 9 or 18
	 * to 98.
	 */
	public static final int ADT_BANNER = 11;
	public static final int FEEDS = 2;
	public static final int ADT_FLOAT = 12;
	public static final int GUESS_CLICK = 154;
	public static final int G_LOGIN = 7;
	/**
	 * The PU_ names fill 0 through 4, and only PU_OTHER and this one are declared in the earlier
	 * block.
	 */
	public static final int PU_JIGUANG = 1;
	public static final int EFFECTIVE_READ = 1;
	public static final int ENTER_HOME = 63;
	public static final int CONTENTTYPE_OTHER = 0;
	public static final int C_CROSS = 27;
	public static final int MOBILE = 2;
	public static final int NRP_B_MOBILE = 69;
	/**
	 * The PS_ names cover every number from 0 to 19 exactly once, so the next free one is 20. The
	 * names are spread over both blocks.
	 */
	public static final int PS_BET_FEEDS = 6;
	public static final int Sign_Phone = 52;
	public static final int MISSION_READ = 34;
	public static final int CGT_OTHER = 0;
	public static final int FAKE_TOPIC = 16;
	/**
	 * From here to the end of the interface, declarations run in ASCII order of their names. The
	 * underscore sorts after capital letters and before lowercase ones, so MINE precedes M_CASH
	 * and S_WEATHER precedes Sign_Phone_Message. The earlier block follows no order, so a number
	 * cannot be found by scanning either block in sequence.
	 */
	public static final int ABOUT_SOHU_DEV = 215;
	public static final int ABOUT_SOHU_DID = 214;
	public static final int ACTIVITY_OUTLINK = 901;
	public static final int AC_GROWTH_PLAN = 2;
	/**
	 * The ADOP_ names use 0 to 6, then 10 and 15. Values 7 to 9 and 11 to 14 have no ADOP_ name.
	 */
	public static final int ADOP_ACTIVITY_C = 15;
	public static final int ADOP_ACTIVITY_EXP = 10;
	public static final int ADOP_ACT_CENTRE = 4;
	public static final int ADOP_FEEDS_REDPACK = 3;
	public static final int ADOP_FORTUNECARD = 1;
	public static final int ADOP_HOMEFLOAT = 6;
	public static final int ADOP_MORE_FORTUNE = 2;
	public static final int ADOP_OTHER = 0;
	public static final int ADOP_READTIMER = 5;
	public static final int ADS_ADMOB = 8;
	public static final int ADS_BAIDU = 2;
	public static final int ADS_COMMERCIAL = 1;
	public static final int ADS_DORDEVEL = 7;
	public static final int ADS_SOHU_VIDEO = 6;
	public static final int ADS_THIRDPARTY = 5;
	public static final int ADS_TOUTIAO = 3;
	public static final int ADT_BLANK = 99;
	public static final int ADT_OPPIC = 16;
	public static final int ADT_OTHER = 0;
	public static final int ADT_PIC = 1;
	public static final int ADT_PIC_BIG = 2;
	public static final int ADT_PIC_DLOAD = 3;
	public static final int ADT_PIC_GROUP = 4;
	public static final int ADT_PIC_GROUP_D = 5;
	public static final int ADT_PIC_ONLY = 13;
	public static final int ADT_PIC_SMALL = 6;
	public static final int ADT_PIC_SMALL_D = 7;
	public static final int ADT_SMALL_VIDEO = 17;
	public static final int ADT_VIDEO = 10;
	public static final int ADT_WINDOW = 14;
	public static final int ADVERTISING = 10;
	public static final int AD_FEEDS = 1000001;
	public static final int AD_LOADING = 1000003;
	/**
	 * AD_OTHER anchors the 1000000-based AD_ family. Its members add offsets 1 to 9, 11 to 13, 15
	 * to 17 and 21, so offsets 10, 14 and 18 to 20 are unnamed. For example, AD_FEEDS = 1000000 +
	 * 1 and AD_RDZTNAME = 1000000 + 13. All of these stay far below the int limit.
	 */
	public static final int AD_OTHER = 1000000;
	public static final int AD_RDZTNAME = 1000013;
	public static final int AD_RDZT_LIST = 1000012;
	public static final int AD_SIGNFEEDS = 1000015;
	public static final int AD_TIMELIMIT_FEEDS = 1000016;
	/**
	 * The AET_ names fill 0 through 3.
	 */
	public static final int AET_BANNER = 2;
	public static final int AET_CHECK = 1;
	public static final int AET_OTHER = 0;
	public static final int AET_SUSPENSION = 3;
	public static final int ALIPAY_GET = 81;
	public static final int APPLIST = 18;
	public static final int APP_AFTERSTART = 46;
	public static final int AUTO_COUPON = 11;
	public static final int AUTO_COUPON_ACT = 166;
	public static final int BANNER = 74;
	public static final int BAS_INFO = 8;
	public static final int BET = 7;
	public static final int BET_CLICK = 15;
	public static final int BET_MINE = 23;
	public static final int BET_OPTION = 1;
	public static final int BET_PW_CANCEL = 2;
	public static final int BET_PW_CONFIRM = 3;
	public static final int BET_RULES = 5;
	public static final int BET_TIMES = 4;
	public static final int BET_lOGIN = 6;
	/**
	 * The BIG_NEWS_ names run unbroken from 99 (SHARE) to 105 (DOWNLOAD), in a different order
	 * from their declarations.
	 */
	public static final int BIG_NEWS_DOWNLOAD = 105;
	public static final int BIG_NEWS_MOMENTS = 101;
	public static final int BIG_NEWS_QQ = 103;
	public static final int BIG_NEWS_QQSPACE = 104;
	public static final int BIG_NEWS_SHARE = 99;
	public static final int BIG_NEWS_SHOOT = 100;
	public static final int BIG_NEWS_WECHAT = 102;
	/**
	 * The BIND_ names fill 201 to 205, and the codes on either side, 200 and 206, belong to other
	 * prefixes.
	 */
	public static final int BIND_AUTHORITY = 203;
	public static final int BIND_NEWREDPACK = 201;
	public static final int BIND_PASTECODE = 205;
	public static final int BIND_SHARECODE = 204;
	public static final int BIND_SUBMIT = 202;
	public static final int BS_DJX = 3;
	public static final int BS_JJKS = 1;
	public static final int BS_MSCY = 2;
	public static final int BS_YJX = 4;
	public static final int CGT_FOCUS_NEWS = 1;
	public static final int CGT_RDZT = 2;
	public static final int CHANNEL_LOCAL_TEMPERATURE = 39;
	public static final int CLICK_ACTIVE = 40;
	public static final int CLICK_OTHER = 0;
	public static final int CLOSE_BUTTON = 276;
	public static final int CMS_OTHER = 99;
	public static final int COLD = 1;
	public static final int CONF = 5;
	public static final int CONTENT_CLICK = 286;
	public static final int CONTENT_REWARDTHREE = 177;
	public static final int CONTENT_SHARE_WECHAT = 178;
	public static final int CS_MISSION = 2;
	public static final int CS_OTHER = 0;
	public static final int CS_PERSONAL = 1;
	public static final int CS_WITHDRAW = 3;
	public static final int DAILY_TASK = 174;
	public static final int DUPLICATE_CONTENT = 2;
	public static final int EARNTOUTIAO = 5;
	public static final int ENTER_PUSH = 64;
	public static final int ENTITYTYPE_OTHER = 0;
	public static final int ERROR_INFO = 60;
	public static final int EXCLUSIVE_TASK = 173;
	public static final int EXPOSURE_ACTIVE = 41;
	public static final int EXP_BANNER = 3;
	public static final int EXP_CARD = 4;
	public static final int EXP_GOODS = 5;
	public static final int EXP_OTHER = 0;
	public static final int EXP_PAGEBOTTOM = 1;
	public static final int EXP_WINDOW = 2;
	public static final int FEEDS_REDPACK_DETAIL = 10;
	public static final int FEEDS_REDPACK_GOREAD = 7;
	public static final int FEEDS_REDPACK_NOTICE = 9;
	public static final int FEEDS_REDPACK_RULES = 8;
	public static final int FEEDS_REP = 17;
	public static final int FEED_META = 59;
	public static final int FORTUNE_LIST = 8;
	public static final int GAME_CENTER = 8;
	public static final int GAME_PLAYTIME = 4;
	public static final int GO_CERTIFICATE = 86;
	public static final int GUESS_ONLY = 3;
	/**
	 * The H5ANSWER_ codes run from 179 to 187 without a gap. H5ANSWER_METHOD (182) is declared in
	 * the earlier block, away from the other eight.
	 */
	public static final int H5ANSWER_CHALLENGE = 180;
	public static final int H5ANSWER_CLOSE = 185;
	public static final int H5ANSWER_CONTINUE = 187;
	public static final int H5ANSWER_GUIDE_TRY = 184;
	public static final int H5ANSWER_NEXT = 181;
	public static final int H5ANSWER_RANK = 179;
	public static final int H5ANSWER_REVIEW = 186;
	public static final int H5ANSWER_TRY = 183;
	/**
	 * The H5DB_ codes fill 188 to 193 and continue straight on from H5ANSWER_CONTINUE at 187.
	 */
	public static final int H5DB_CHANGE = 192;
	public static final int H5DB_MOMENT = 191;
	public static final int H5DB_OPEN = 193;
	public static final int H5DB_SEND_BUTTON = 189;
	public static final int H5DB_SEND_FLOAT = 188;
	public static final int H5DB_WECHAT = 190;
	/**
	 * The H5DT_ codes fill 253 to 258, just after H5GC_WITHDRAW_RECORD at 252.
	 */
	public static final int H5DT_ADVISE = 257;
	public static final int H5DT_CAUSE = 255;
	public static final int H5DT_ENTRANCE = 253;
	public static final int H5DT_KEEP_READ = 254;
	public static final int H5DT_METHOD = 258;
	public static final int H5DT_TIMING = 256;
	/**
	 * The H5GC_ codes take 229 to 232, then 251 and 252. The gap between them is used by H5PDD_
	 * and other names.
	 */
	public static final int H5GC_GAMEDETAIL_BTN = 232;
	public static final int H5GC_GAMELIST_GAME = 229;
	public static final int H5GC_GAMETYPE = 231;
	public static final int H5GC_PLAYING_GAME = 230;
	public static final int H5GC_WITHDRAW = 251;
	public static final int H5GC_WITHDRAW_RECORD = 252;
	/**
	 * The H5LOTTERY_ codes fill 241 to 249 without a gap, with H5LOTTERY_TAB lowest at 241.
	 */
	public static final int H5LOTTERY_DETAIL = 248;
	public static final int H5LOTTERY_GO = 247;
	public static final int H5LOTTERY_QUESTION = 244;
	public static final int H5LOTTERY_REMIND = 246;
	public static final int H5LOTTERY_REWARD_LIST = 249;
	public static final int H5LOTTERY_RULE = 243;
	public static final int H5LOTTERY_TAB = 241;
	public static final int H5LOTTERY_TASK = 242;
	public static final int H5LOTTERY_WAIT = 245;
	/**
	 * The H5PDD_ codes take 233 to 237 and 250, and H5_PDD_TAB at 228 is outside both spans.
	 */
	public static final int H5PDD_CLASSIFY = 250;
	public static final int H5PDD_DETAIL_BTN = 237;
	public static final int H5PDD_ICON = 233;
	public static final int H5PDD_REC_BTN = 236;
	public static final int H5PDD_REC_ITEM = 235;
	public static final int H5PDD_TIMESALE = 234;
	/**
	 * The H5WELFARE_ codes are 206 to 208, and H5_GELI_COUPON, H5_GELI_LEFT, H5_GELI_RIGHT and
	 * H5_GELICOUPON_SHARE continue them from 209 to 212.
	 */
	public static final int H5WELFARE_BANNER = 206;
	public static final int H5WELFARE_CARD = 207;
	public static final int H5WELFARE_TREASUREBOX = 208;
	public static final int H5_ACTIVITY_CENTRE = 170;
	public static final int H5_AIRTICLE_BOTTOM_OPEN = 272;
	public static final int H5_AIRTICLE_OPEN_APP = 271;
	public static final int H5_AIRTICLE_SHARE_ARROW = 270;
	public static final int H5_COPY_APPNAME = 89;
	public static final int H5_COUPON_USE = 169;
	public static final int H5_DOWNLOAD = 24;
	public static final int H5_DOWNLOAD_lANDING = 95;
	public static final int H5_ELEMENT_EXP = 51;
	public static final int H5_GELICOUPON_SHARE = 212;
	public static final int H5_GELI_AREA = 226;
	public static final int H5_GELI_COUPON = 209;
	public static final int H5_GELI_LEFT = 210;
	public static final int H5_GELI_READBTN = 227;
	public static final int H5_GELI_RIGHT = 211;
	public static final int H5_INTEGRAL_MALL_DETAIL_CHANGE = 267;
	public static final int H5_INTEGRAL_MALL_GOODS = 269;
	public static final int H5_INTEGRAL_MALL_PAY = 268;
	public static final int H5_LEINUO = 259;
	/**
	 * H5_PAGE_ELEMET_CLICK (24) has the same number as H5_DOWNLOAD and LIKE_CONTENT, while its
	 * neighbour H5_PAGE_VIEW is 23.
	 */
	public static final int H5_PAGE_ELEMET_CLICK = 24;
	public static final int H5_PAGE_VIEW = 23;
	public static final int H5_PDD_TAB = 228;
	public static final int H5_PINDUODUO = 213;
	public static final int H5_RESPONSE_STATUS = 57;
	public static final int H5_SHARE_TO_LOG = 82;
	public static final int H5_SLOG_GET = 85;
	public static final int H5_SUBJECT_OPTION = 225;
	public static final int H5_UNITARY_GET = 98;
	public static final int H5_UNITARY_GO = 97;
	public static final int H5_VEDIO_EXPOSURE = 48;
	public static final int H5_VEDIO_PLAY = 49;
	public static final int H5_WALK_AIRTICLE_CLICK = 273;
	public static final int H5_WALK_APP_UPDATE = 264;
	public static final int H5_WALK_CHANGE_TIPS = 265;
	/**
	 * The H5_WALK_ codes take 260 to 266 and then 273. Codes 267 to 272 belong to the
	 * H5_INTEGRAL_MALL_ and H5_AIRTICLE_ names.
	 */
	public static final int H5_WALK_COIN_CHANGE = 260;
	public static final int H5_WALK_COIN_CHANGE_CANCEL = 261;
	public static final int H5_WALK_COIN_CHANGE_CONFIRM = 262;
	public static final int H5_WALK_HOT_ACTIVITY = 266;
	public static final int H5_WALK_PRIVILIGE_ON = 263;
	public static final int H5_WEATHER_NEWS = 171;
	/**
	 * HEALTH_ACT and HEALTH_ACT_CLICK are both 28, so a logged 28 does not show which of the two
	 * was meant.
	 */
	public static final int HEALTH_ACT = 28;
	public static final int HEALTH_ACT_CLICK = 28;
	public static final int HOME = 1;
	public static final int HOME_CLICK = 152;
	public static final int HOME_DOG = 25;
	public static final int HOME_TASK_BUTTON = 19;
	public static final int HOME_TASK_CLOSE = 20;
	public static final int HOT_LIST = 275;
	public static final int HOT_LIST_SEARCH = 274;
	public static final int HTML5 = 13;
	public static final int INACCURATE_FACT = 6;
	public static final int INADEQUATE_OPTION = 14;
	public static final int INIT_APP = 61;
	public static final int INSTALL = 1;
	public static final int LEAVE_APP = 43;
	public static final int LEAVE_CONTENT_LIST = 42;
	public static final int LIKE_CONTENT = 24;
	public static final int LOGINPAGE_CLOSE = 35;
	public static final int LOGIN_PERSONAL = 194;
	public static final int LOGIN_TASK = 195;
	public static final int MINE = 2;
	public static final int MISSION_SHARE = 41;
	public static final int MISSION_WATCH_VEDIO = 35;
	public static final int MISSPELLINGS = 3;
	public static final int MN_CREATE = 149;
	public static final int MN_MAKE = 150;
	public static final int MN_SAVE = 148;
	public static final int MN_SHARE_D = 147;
	public static final int MN_SHARE_R = 146;
	public static final int M_CASH = 9;
	public static final int M_GOLD_COIN = 10;
	public static final int M_INVITE = 38;
	public static final int M_INV_PRENTICE = 15;
	public static final int M_NEW_INFO = 8;
	public static final int M_PRENTICE = 11;
	public static final int M_PUSH = 43;
	public static final int M_QR_CODE = 14;
	public static final int M_READ = 18;
	public static final int M_SHARE_INCOME = 17;
	public static final int NEGETIVE = 2;
	public static final int NET_2G = 2;
	public static final int NET_3G = 3;
	public static final int NET_4G = 4;
	public static final int NET_UNKNOWN = 0;
	public static final int NET_WIFI = 1;
	public static final int NEWBIE_REDPACK_OTHER_CHECK = 3;
	public static final int NEWS_GROWTH = 6;
	public static final int NEW_PACKET = 5;
	public static final int NEW_PACKET_A = 6;
	public static final int NEW_PACKET_B = 7;
	public static final int NEW_PACKET_OLD = 8;
	public static final int NEW_TASK = 172;
	public static final int NRP_A_CHECK = 67;
	public static final int NRP_B_WECHAT = 68;
	public static final int NRP_UNITARY = 96;
	public static final int OFFICIAL_AC_FOLLOW = 87;
	public static final int ONECLICK_BIND_CHANGE = 239;
	public static final int ONECLICK_LOGIN_CHANGE = 198;
	public static final int ONECLICK_LOGIN_GO = 197;
	public static final int ONECLICK_LOGIN_WECHAT = 199;
	public static final int PAGE_CLOSE = 5;
	public static final int PAGE_ELEMET_CLICK = 21;
	public static final int PAGE_VIEW = 3;
	/**
	 * Together with PC_JIGUANG above, the PC_ names here make 0 through 6 contiguous.
	 */
	public static final int PC_GETUI = 6;
	public static final int PC_HUAWEI = 3;
	public static final int PC_MEIZU = 4;
	public static final int PC_OPPO = 5;
	public static final int PC_OTHER = 0;
	public static final int PC_XIAOMI = 1;
	public static final int PDD_LIST_BANNER = 216;
	public static final int PDD_WITHDRAW = 217;
	public static final int PD_NEWYEAR_HONGBAO = 3;
	public static final int PD_SHARE_INCOME = 1;
	public static final int PD_SHARE_INV = 2;
	public static final int PE_OTHER = 0;
	public static final int PHONELIST_INVITE = 123;
	public static final int PHONELIST_INVITE_ALL = 122;
	public static final int POPUP_CLICK = 6;
	public static final int POP_EXTRA_BONUS = 92;
	public static final int POSITIVE = 1;
	public static final int PREDEFINEREASON_OTHER = 0;
	public static final int PR_OTHER = 0;
	public static final int PS_BET_MINE = 9;
	public static final int PS_FEEDS = 1;
	public static final int PS_FORTUNE = 15;
	public static final int PS_GUESS = 17;
	public static final int PS_H5 = 5;
	public static final int PS_HISTORY = 16;
	public static final int PS_INFO = 8;
	public static final int PS_MYEXPLORE = 3;
	public static final int PS_OTHER = 0;
	public static final int PS_PUSH = 4;
	public static final int PS_RDZT_BIGPIC = 13;
	public static final int PS_RDZT_LIST = 14;
	public static final int PS_RELATIVE = 2;
	public static final int PS_SEARCH = 10;
	public static final int PS_SMALL_VEDIO = 19;
	public static final int PS_SUBJECT = 18;
	public static final int PS_SignIn = 12;
	public static final int PS_TEXT = 7;
	public static final int PS_TimeReward = 11;
	/**
	 * The PT_ names fill 0 through 4 with one name each.
	 */
	public static final int PT_BEING_PULLEDUP = 1;
	public static final int PT_CONNECTION_CHANGE = 4;
	public static final int PT_INITIALIZE = 3;
	public static final int PT_OTHER = 0;
	public static final int PT_PULLUP = 2;
	public static final int PULLUP_APP = 52;
	public static final int PUN = 6;
	public static final int PUSH = 3;
	public static final int PUSH_ARRIVAL = 20;
	public static final int PUSH_ARRIVED_BAR = 53;
	public static final int PUSH_CLICK = 30;
	public static final int PUSH_CLICK_BAR = 54;
	public static final int PU_BAIDU_HEYBOX = 2;
	public static final int PU_DYXSDK = 4;
	public static final int PU_MBXANDROIDSDK = 3;
	public static final int PV_EXPO = 21;
	/**
	 * In the RDZT_ names, values repeat: RDZT_BICPIC_R and RDZT_LIST are both 5, and
	 * RDZT_SCROLLBAR_C and RDZT_SCROLL_BAR are both 3. A switch cannot list both names of a pair.
	 */
	public static final int RDZT_BICPIC_D = 4;
	public static final int RDZT_BICPIC_R = 5;
	public static final int RDZT_BIGPIC = 2;
	public static final int RDZT_LIST = 5;
	public static final int RDZT_SCROLLBAR_C = 3;
	public static final int RDZT_SCROLL_BAR = 3;
	public static final int REC_DYNAMIC_INSERT = 4;
	public static final int REC_HOME = 1;
	public static final int REC_RELATIVE = 3;
	public static final int REC_REQ = 7;
	public static final int RELATED_READING = 25;
	public static final int REPORT = 6;
	public static final int REQUEST_OTHER = 0;
	/**
	 * The R_ names take 1 to 3 and 5 to 8. No R_ name has 4 or 0.
	 */
	public static final int R_BIND_CHECK = 7;
	public static final int R_BIND_NUMBER = 5;
	public static final int R_BIND_SERVER = 8;
	public static final int R_BIND_TOKEN = 6;
	public static final int R_LOGIN_SERVER = 3;
	public static final int R_LOGIN_TOKEN = 2;
	public static final int R_PHONE_NUMBER = 1;
	public static final int SEARCH = 27;
	public static final int SECTAB_OTHER = 0;
	public static final int SHARE_CLICK = 18;
	public static final int SIGN_ACT = 8;
	public static final int SIGN_ACTC = 13;
	public static final int SIGN_FORTUNE = 157;
	public static final int SIGN_MORE_FORTUNE = 158;
	public static final int SIGN_OTHER = 285;
	public static final int SIGN_WETHER = 156;
	public static final int SLAVE_COIN = 73;
	public static final int SMALL_VEDIO = 15;
	public static final int SMALL_VEDIO_LOAD_TIMEOUT = 1;
	public static final int SMALL_VEDIO_PV = 56;
	public static final int SM_MAIL = 6;
	public static final int SM_OTHER = 0;
	public static final int SM_QQ_FRIEND = 4;
	public static final int SM_SMS = 7;
	public static final int SM_WECHAT_FRIEND = 1;
	public static final int SM_WECHAT_MOMENTS = 2;
	public static final int SM_WEIBO = 3;
	/**
	 * The SPRINGF_ codes run from 112 to 121. PHONELIST_INVITE_ALL, PHONELIST_INVITE and
	 * SP_GALA_MOREA take 122 to 124, and the other SP_GALA_ codes run from 129 to 144, so 125 to
	 * 128 are unnamed.
	 */
	public static final int SPRINGF_BRONZE = 118;
	public static final int SPRINGF_DIAMOND = 121;
	public static final int SPRINGF_FACETOFACE = 115;
	public static final int SPRINGF_FRIENDS_DETAIL = 112;
	public static final int SPRINGF_GOLD = 120;
	public static final int SPRINGF_MOMENTS = 114;
	public static final int SPRINGF_NEW_FRIENDS = 117;
	public static final int SPRINGF_QQ = 116;
	public static final int SPRINGF_SILVER = 119;
	public static final int SPRINGF_WECHAT = 113;
	public static final int SP_GALA_BACK = 135;
	public static final int SP_GALA_COMMENTS = 133;
	public static final int SP_GALA_GO = 137;
	public static final int SP_GALA_LIKE = 142;
	public static final int SP_GALA_LISTVEDIO = 139;
	public static final int SP_GALA_MOMENT = 130;
	public static final int SP_GALA_MOREA = 124;
	public static final int SP_GALA_MORECOMMENTS = 143;
	public static final int SP_GALA_OPEN = 144;
	public static final int SP_GALA_POPNO = 140;
	public static final int SP_GALA_POPYES = 141;
	public static final int SP_GALA_QQ = 131;
	public static final int SP_GALA_SEND = 134;
	public static final int SP_GALA_SHARE = 136;
	public static final int SP_GALA_SPACE = 132;
	public static final int SP_GALA_VEDIO = 138;
	public static final int SP_GALA_WECHAT = 129;
	public static final int SS_HOT = 3;
	public static final int SS_KEYWORD = 1;
	public static final int SS_OTHER = 0;
	public static final int SUBJECT_ONLY = 4;
	public static final int SUBJECT_OPTION = 22;
	public static final int SUBJECT_TOPIC = 14;
	/**
	 * The SUPSIGN names fill 159 to 165 without a gap, starting with SUPSIGN itself.
	 */
	public static final int SUPSIGN = 159;
	public static final int SUPSIGN_EXCHANGE = 162;
	public static final int SUPSIGN_MYCARD_USE = 164;
	public static final int SUPSIGN_NONEED = 165;
	public static final int SUPSIGN_NOTEXCHANGE = 163;
	public static final int SUPSIGN_NOTUSE = 161;
	public static final int SUPSIGN_USE = 160;
	public static final int S_WEATHER = 26;
	public static final int Sign_Phone_Message = 54;
	public static final int Sign_Phone_Personal = 58;
	public static final int Sign_WeChat_Personal = 57;
	public static final int TAB_BET = 3;
	public static final int TAB_OTHER = 0;
	public static final int TAB_VIDEO = 4;
	public static final int TASK_CLICK = 155;
	public static final int TASK_DOUBLE_ELE = 94;
	public static final int TASK_EXTRA_BONUS = 93;
	public static final int TASK_GO_READ = 90;
	public static final int TASK_LIST_BTN = 1;
	public static final int TASK_OPERATION = 12;
	public static final int TASK_OPERATION_C = 16;
	public static final int TEDIOUS_RECOMMEND = 7;
	public static final int TERRIFYING_VIDEO = 12;
	public static final int TIME_REWARD_ACTC = 14;
	public static final int TIME_REWARD_LIST = 7;
	public static final int TIME_REWARD_PAGE = 6;
	public static final int TIME_REWARD_TASKC = 12;
	public static final int TIMING_ICON = 91;
	public static final int TOUTIAO = 4;
	public static final int UNINSTALL = 2;
	public static final int UNRELIABLE_BASIS = 15;
	public static final int VEDIO_CLICK = 153;
	public static final int VEDIO_COMMENTS = 224;
	public static final int VEDIO_OPENAPP = 222;
	public static final int VEDIO_OPENAPP_CHECK = 223;
	public static final int VICIOUS_MARKETING = 11;
	public static final int VISITOR = 1;
	public static final int VULGAR_CONTENT = 9;
	public static final int WALLET = 36;
	public static final int WEATHER_LOCAL = 14;
	public static final int WEATHER_LOCAL_C = 168;
	/**
	 * WEATHER_SEARCH and WEATHER_LOCAL are 13 and 14, while their _C forms are 167 and 168,
	 * outside that pair's range.
	 */
	public static final int WEATHER_SEARCH = 13;
	public static final int WEATHER_SEARCH_C = 167;
	public static final int WEBVIEW_CLICK = 17;
	public static final int WEB_VIEW = 22;
	public static final int WECHAT = 3;
	public static final int WECHAT_LOGIN_PHONE = 200;
	public static final int WECHAT_SHARE_MINI_PROGRAM = 27;
	public static final int WEEKLY_LOTTERY = 26;
	public static final int WEIBO = 5;
	public static final int WHICH_FEEDS_ICON = 29;
	public static final int WHICH_FEEDS_ICONC = 11;
	public static final int WHICH_FEEDS_ICONE = 4;
	public static final int WHICH_FEEDS_OPENH5 = 18;
	public static final int WIFILIST = 26;
	public static final int WRONG_ANSWER = 13;
	public static final int WRONG_TIMING = 17;
	public static final int WRONG_VIEWPOINT = 5;
	/**
	 * Each XCX_ code is 9 above the unprefixed name of the same kind. PAGE_VIEW 3 maps to 12,
	 * FEEDS_VIEW 4 maps to 13, and PAGE_CLOSE 5 maps to 14.
	 */
	public static final int XCX_FEEDS_VIEW = 13;
	public static final int XCX_PAGE_CLOSE = 14;
	public static final int XCX_PAGE_VIEW = 12;
	/**
	 * The ZZ_ codes fill 218 to 221, and VEDIO_OPENAPP continues the numbering at 222.
	 */
	public static final int ZZ_MYGUESS = 221;
	public static final int ZZ_REC = 218;
	public static final int ZZ_SUBJECT = 220;
}
