/*
 * Gathers string constants for spm values and keys. General values sit at top level, and share,
 * task, my-page and content values are grouped in nested static classes. Each CODE_ constant holds
 * exactly the digits of its name as a string. Several names share one value, such as ID and
 * ID_KEY, so comparing by value cannot tell them apart. The class has no methods or state; callers
 * only read the constants.
 */
package com.sohu.commonLib.account2;

public class SpmConstants {

    /**
     * 根
     */
    public static final String ROOT = "smzx";

    /**
     * These are compile-time String constants, so callers inline the values and must be recompiled
     * if one changes. They are strings, so "9109" equals only the text, never the int 9109. They
     * are listed in no numeric order.
     */
    public static final String CODE_9109 = "9109";
    public static final String CODE_9060 = "9060";
    public static final String CODE_9059 = "9059";
    public static final String CODE_9061 = "9061";
    public static final String CODE_9062 = "9062";
    public static final String CODE_9063 = "9063";
    public static final String CODE_9064 = "9064";
    public static final String CODE_9114 = "9114";
    public static final String CODE_9264 = "9264";
    public static final String CODE_9267 = "9267";
    public static final String CODE_9266 = "9266";
    public static final String CODE_9265 = "9265";
    public static final String CODE_9035 = "9035";
    public static final String CODE_9036 = "9036";
    public static final String CODE_9037 = "9037";
    public static final String CODE_9038 = "9038";
    public static final String CODE_9039 = "9039";
    public static final String CODE_9034 = "9034";
    public static final String CODE_9075 = "9075";
    public static final String CODE_9111 = "9111";
    public static final String CODE_9112 = "9112";
    public static final String CODE_9123 = "9123";
    public static final String CODE_9124 = "9124";
    public static final String CODE_9196 = "9196";
    public static final String CODE_9201 = "9201";
    public static final String CODE_9220 = "9220";

    /**
     * 视频
     */
    public static final String VIDEO = "video";
    /**
     * HOME and OPEN hold their names in lowercase.
     */
    public static final String HOME = "home";
    public static final String OPEN = "open";
    /**
     * 兑现
     */
    public static final String GET_CASH = "get-cash";
    /**
     * Underscored names map to hyphenated values, so FIX_CARD becomes "fix-card" and GET_CASH
     * becomes "get-cash".
     */
    public static final String FIX_CARD = "fix-card";
    /**
     * 热点列表
     */
    public static final String HOT_LIST = "hot-list";

    /**
     * POS, NAV and FD are plain lowercase values; each NAV_ entry extends "nav" with a hyphenated
     * suffix.
     */
    public static final String POS = "pos";
    public static final String NAV = "nav";
    public static final String NAV_ENTER = "nav-enter";
    public static final String NAV_MY = "nav-my";
    public static final String NAV_MORE = "nav-more";
    public static final String FD = "fd";
    /**
     * This is a second code block with the same name-equals-digits rule, also unordered.
     */
    public static final String CODE_9040 = "9040";
    public static final String CODE_9043 = "9043";
    public static final String CODE_9044 = "9044";
    public static final String CODE_9045 = "9045";
    public static final String CODE_9046 = "9046";
    public static final String CODE_9047 = "9047";
    public static final String CODE_9048 = "9048";
    public static final String CODE_9049 = "9049";
    public static final String CODE_9054 = "9054";
    public static final String CODE_9110 = "9110";
    public static final String CODE_9065 = "9065";
    public static final String CODE_9089 = "9089";
    public static final String CODE_9090 = "9090";
    public static final String CODE_9221 = "9221";
    public static final String CODE_9222 = "9222";
    public static final String CODE_9223 = "9223";
    public static final String CODE_9224 = "9224";
    public static final String CODE_9242 = "9242";
    public static final String CODE_9271 = "9271";
    public static final String CODE_9272 = "9272";
    public static final String CODE_9269 = "9269";
    public static final String CODE_9270 = "9270";
    public static final String CODE_9261 = "9261";
    public static final String CODE_9263 = "9263";
    public static final String CODE_9258 = "9258";
    public static final String CODE_9259 = "9259";
    public static final String CODE_9260 = "9260";
    public static final String CODE_9262 = "9262";
    public static final String CODE_9268 = "9268";
    public static final String CODE_9319 = "9319";
    public static final String CODE_9320 = "9320";
    /**
     * 用户来源
     */
    public static final String FROM = "from";
    /**
     * TO, FROM_D and TO_D pair with FROM; the _D forms add "-d" to the base value.
     */
    public static final String TO = "to";
    public static final String FROM_D = "from-d";
    public static final String TO_D = "to-d";
    public static final String NAME = "name";
    public static final String S = "s";
    public static final String ID = "id";
    /**
     * Unlike the other underscored names, PRE_ID maps to "preid" with no hyphen, so its value
     * cannot be rebuilt from its name.
     */
    public static final String PRE_ID = "preid";
    public static final String TIME = "time";

    /**
     * ID_KEY, FROM_KEY and NAME_KEY repeat the values of ID, FROM and NAME. Equal literals are
     * interned, so each pair compares equal by equals and even by ==.
     */
    public static final String ID_KEY = "id";
    public static final String FROM_KEY = "from";
    public static final String NAME_KEY = "name";

    public static final String LOGIN = "login";
    /**
     * Single-letter values such as "d", "c" and "s" are their constant names in lowercase.
     */
    public static final String D = "d";
    public static final String STEP = "step";
    public static final String NUM = "num";
    public static final String BUFF = "buff";
    public static final String TASK_ID = "task-id";

    public static final String C = "c";

    public static final String TYPE = "type";

    public static final String FX = "fx";
    public static final String CITY = "city";

    /**
     * 设备上安装的app列表
     */
    public static final String DEVICE_APP_LIST = "device-app-list";

    /**
     * 剪切板
     */
    public static final String CLIPBOARD = "clipboard";

    /**
     * 分享相关参数
     */
    public static class ShareSpm {
        /**
         * The nested classes are static, so values are read as SpmConstants.ShareSpm.WX without an
         * instance. ShareSpm mixes one code value with lowercase share-target keys.
         */
        public static final String CODE_9053 = "9053";

        /**
         * 微信
         */
        public static final String WX = "wx";
        /**
         * 朋友圈
         */
        public static final String PYQ = "pyq";
        /**
         * QQ
         */
        public static final String QQ = "qq";
        /**
         * QQ空间
         */
        public static final String QQKJ = "qqkj";
        /**
         * 微博
         */
        public static final String WB = "wb";
        public static final String HY = "hy";
        /**
         * 拷贝
         */
        public static final String FZLJ = "fzlj";
    }

    /**
     * 任务相关参数
     */
    public static class TaskSpm {

        /**
         * 任务(模块)
         */
        public static final String TASK = "task";

        public static final String REC = "rec";
        /**
         * 每日任务列表
         */
        public static final String DAILY_LIST = "daily-list";
        /**
         * 额外任务列表
         */
        public static final String EXTRA_LIST = "extra-list";
        /**
         * 新手任务列表
         */
        public static final String NEW_LIST = "new-list";

        /**
         * TaskSpm code values follow the same digits-as-string rule and are also unordered.
         */
        public static final String CODE_9120 = "9120";
        public static final String CODE_9082 = "9082";
        public static final String CODE_9083 = "9083";
        public static final String CODE_9084 = "9084";
        public static final String CODE_9085 = "9085";
        public static final String CODE_9086 = "9086";
        public static final String CODE_9087 = "9087";
        public static final String CODE_9088 = "9088";
        public static final String CODE_9121 = "9121";
        public static final String CODE_9122 = "9122";
        public static final String CODE_9256 = "9256";
        public static final String CODE_9297 = "9297";

    }

    /**
     * 我的
     */
    public static class MyPageSpm {
        /**
         * MyPageSpm keys follow the hyphen rule, so BUTTON_T is "button-t" and BUTTON_M is
         * "button-m".
         */
        public static final String MY = "my";
        public static final String BUTTON_T = "button-t";
        public static final String BANNER = "banner";
        public static final String BUTTON_M = "button-m";
        public static final String LIST = "list";

        /**
         * The MyPageSpm codes are split into small groups but behave like any other String
         * constant.
         */
        public static final String CODE_9116 = "9116";
        public static final String CODE_9117 = "9117";
        public static final String CODE_9118 = "9118";

        public static final String CODE_9091 = "9091";

        public static final String CODE_9092 = "9092";

        public static final String CODE_9093 = "9093";

        public static final String CODE_9094 = "9094";
    }

    public static class ContentSpm {

        public static final String CONTENT = "content";

        /**
         * ContentSpm.FD repeats the top-level FD value "fd", and CONTENT_KEY repeats CONTENT, so
         * both pairs compare equal.
         */
        public static final String FD = "fd";

        public static final String CONTENT_KEY = "content";

        /**
         * ContentSpm code values follow the same digits-as-string rule.
         */
        public static final String CODE_9050 = "9050";
        public static final String CODE_9051 = "9051";
        public static final String CODE_9052 = "9052";
        public static final String CODE_9113 = "9113";
    }

}
