/*
 * Holds fixed values grouped in nested classes: server endpoints, numeric codes for ad, report,
 * orientation and deep-link results, string identifiers for SDKs and statistic points, config-name
 * suffixes, broadcast actions and bundle keys. There is no logic here. The SdkVersion pair is read
 * by AdHttpUtils and AdNewHttpUtils for their request headers.
 */
package com.yd.common.util;

public class CommConstant {

    /**
     * Endpoints on port 8081 use yd3 paths for config, mview, the user blacklist and request logs,
     * while those on 8082 use log paths. URL_ANALYSE is the only one here on https and on another
     * host.
     */
    public static class API {
        public static final String  URL_CONFIG="http://www.adserver.example:8081/yd3/mediaconfig/v/3";
        public static final String URL_MVIEW="http://www.adserver.example:8081/yd3/mview/v/3";
        public static final String URL_DOT = "http://www.adserver.example:8082/log/debug";
        public static final String URL_ANALYSE = "https://nr.adserver.example/task/thirdConfigure";
        public static final String ADD_BLACK_LIST = "http://www.adserver.example:8081/yd3/user/black";
        public static final String RM_BLACK_LIST = "http://www.adserver.example:8081/yd3/user/black/remove";
        public static final String NEW_REQUEST = "http://www.adserver.example:8081/yd3/log/v/3";
        public static final String NEW_MIMPR = "http://www.adserver.example:8082/log/newMimpr/v3";
        public static final String NEW_VIDEO_END = "http://www.adserver.example:8082/log/newVideoEnd";
        public static final String NEW_MCLICK = "http://www.adserver.example:8082/log/newMclick/v3";
        public static final String NEW_ERROR= "http://www.adserver.example:8082/log/newErrorLog/v3";
        public static final String NEW_VALID_MIMPR = "http://www.adserver.example:8082/log/newImprEffect/v/3";
        public static final String NEW_DAU = "http://www.adserver.example:8082/log/newDau";
    }

    /**
     * These are key names, not values: APK_DOWNLOAD_URL is the literal "url", not an address.
     */
    public static class DownloadConstants {
        //http download constants
        public static final String APK_DOWNLOAD_URL = "url";
        public static final String REPORT_POJO="pojo";

    }

    /**
     * Codes are distinct but not contiguous: 4, 6, 9 and 11 are unused and SCREEN jumps to 99, so
     * a table indexed directly by code needs 100 slots.
     */
    public static class AdType {
        public static final int BANNER = 1;
        public static final int INTERSTITIAL = 2;
        public static final int FLOW = 3;
        public static final int REWARD_VIDEO = 5;
        public static final int ICON = 8;
        public static final int SPREAD = 7;
        public static final int DRAW_VIDEO = 12;
        public static final int SCREEN = 99;//开屏
        public static final int TEMPLATE = 10;//模板
        public static final int VIDEO_CONTENT = 14;
        public static final int FULL_VIDEO = 13;//全屏视频

    }

    /**
     * Codes run from 0 to 4 with no gaps.
     */
    public static class ReportType {
        public static final int REQUEST = 0;//bidding请求产生数据包
        public static final int DISPLAY = 1;//广告真实展示
        public static final int CLICK = 2;//广告点击
        public static final int ERROR = 3;//三方渠道错误上报
        public static final int VALID_EXPOSURE = 4;//有效曝光
    }

    /**
     * Identifiers are strings, so they must be compared with equals. ADMOB and FACEBOOK take 101
     * and 102, and every other entry takes a value from 201 to 215 with none repeated.
     */
    public static class PreFixSDK { //各sdk标识
        public static final String GDT = "201";
        public static final String TOUTIAO = "202";
        public static final String BAIDU = "203";
        public static final String XIAOMI = "204";
        public static final String YUMI = "205";
        public static final String SHANHU = "206";
        public static final String HUILIANG = "207";
        public static final String TUIA = "208";
        public static final String DORDEVEL = "209";
        public static final String SIGMOB = "210";
        public static final String KUAISHOU = "211";
        public static final String ONEWAY = "212";
        public static final String JINGDONG = "213";
        public static final String ADMOB = "101";
        public static final String FACEBOOK="102";
        public static final String OPPO = "214";
        public static final String SHANHUJS = "215";  //闪狐sdkJS
    }

    /**
     * These use the values 4 to 6, so REPORT_DOWNLOAD_START_NOTICE shares 4 with
     * ReportType.VALID_EXPOSURE, and the number alone does not show which set it belongs to.
     */
    public static final int REPORT_DOWNLOAD_START_NOTICE = 4;//通知start时间
    public static final int REPORT_DOWNLOAD_NOTICE = 5;//通知下载完成
    public static final int REPORT_INSTALL_NOTICE = 6;//通知安装

    public static class Orientation {
        public static final int VERTICAL = 1;//竖屏
        public static final int HORIZONTAL = 2;//横屏
    }

    public static class DeepLinkReplaceType {
        public static final int ROUSE_SUCCESS = 1;//唤醒成功
        public static final int ROUSE_FAILED = 2;//唤醒失败
        public static final int LOAD_H5 = 3;//加载H5
    }

    /**
     * Both HTTP helpers put this key and value into every header map they build, so editing
     * SDK_VERSION_VALUE changes the version they send.
     */
    public static class SdkVersion {
        public static final String SDK_VERSION_KEY = "sdkVersion";
        public static final String SDK_VERSION_VALUE = "5.0.13";
    }

    /**
     * Each point name is its constant name in lower case, e.g. DOT_GDT_ERROR is "dot_gdt_error".
     */
    public static class Dot {
        //获取配置接口点
        public static final String DOT_CONFIG = "dot_config";
        //接口相关统计点
        public static final String DOT_REQ_GDT = "dot_req_gdt";
        public static final String DOT_UNCIPHER_RES = "dot_uncipher_res";
        public static final String DOT_ORIGIN_RES = "dot_origin_res";
        public static final String DOT_SELECT_UNION = "dot_select_union";
        //sdk请求结果点
        public static final String DOT_GDT_ERROR = "dot_gdt_error";
        public static final String DOT_GDT_SUCCESS = "dot_gdt_success";
    }

    //配置名后缀
    public static final String ICON_SUFFIX = "_icon";
    /**
     * Every suffix starts with an underscore, so a base config name "x" with SPREAD_SUFFIX becomes
     * "x_spread".
     */
    public static final String SPREAD_SUFFIX = "_spread";
    public static final String INTERSTITIAL_SUFFIX = "_interstitial";
    public static final String NATIVE_SUFFIX = "_native";
    public static final String VIDEO_SUFFIX = "_video";
    public static final String BANNER_SUFFIX = "_banner";
    /**
     * "a_video_content".endsWith(CONTENT_SUFFIX) is also true, so VIDEO_CONTENT_SUFFIX must be
     * tested first to tell the two apart.
     */
    public static final String CONTENT_SUFFIX = "_content";
    public static final String VIDEO_CONTENT_SUFFIX = "_video_content";
    public static final String SCREEN_SUFFIX = "_screen";
    public static final String TEMPLATE_SUFFIX = "_template";
    public static final String DRAW_VIDEO_SUFFIX = "_draw_video";


    /**
     * All action strings start with "yd.intent.action.". The first five follow it with "task_",
     * the last three with "task.", and a receiver matches only the exact string.
     */
    public static class TASK {
        public static final String BROADCAST_TASK_MAIN = "yd.intent.action.task_main";
        public static final String BROADCAST_TASK_LUCKY_NEW_YEAR_MAIN =  "yd.intent.action.task_lucky_new_year_main";
        public static final String BROADCAST_TASK_LUCKY_MAIN = "yd.intent.action.task_lucky_main";
        public static final String BROADCAST_TASK_SIGN_IN_MAIN = "yd.intent.action.task_sign_in_main";
        public static final String BROADCAST_TASK_LUCK_MAIN = "yd.intent.action.task_luck_main";
        public static final String BROADCAST_TASK_DEAL = "yd.intent.action.task.deal";
        public static final String BROADCAST_TASK_ALIPAY = "yd.intent.action.task.alipay";
        public static final String BROADCAST_TASK_BACK_FLOW = "yd.intent.action.task.back_flow";

        //activity交互bundle的key
        public static final String BUNDLE_TASK_VUID = "U3>9;dqWaQDf";
        /**
         * Every bundle key is an opaque 12-character string, and sender and reader must use the
         * same constant for a lookup to find the value.
         */
        public static final String BUNDLE_TASK_NICKNAME = "Fb}o7bQKr8+Z";
        public static final String BUNDLE_TASK_WEB_BAR_HEIGHT = "a6crug=8z*UU";
        public static final String BUNDLE_TASK_WEB_BACKGROUND_COLOR = "]hgB7McA8YH*";
        public static final String BUNDLE_TASK_WEB_ICON_COLOR = "G4Q}QM.CiX6Z";
        public static final String BUNDLE_TASK_MASTER_COLOR = "z]82wmaJsGd=";
        public static final String BUNDLE_TASK_WEB_URL = "%E2zMa4{yceJ";
        public static final String BUNDLE_TASK_DEBUG = "Y4kn]T9yauy+";
        public static final String BUNDLE_TASK_MARKER = "y@3b^Dfs9kyv";
        public static final String BUNDLE_TASK_SDK_TYPE = "ViL4%rEk?Z2e";
        public static final String BUNDLE_TASK_CHANNEL = "mvMtLvN.{4J6";


    }

    /**
     * The logo image is served over plain http from a static host, not from the API hosts.
     */
    public static final String LOGO_URL = "http://static.adserver.example/ad.png";

}
