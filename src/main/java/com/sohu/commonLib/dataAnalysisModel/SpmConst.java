/*
 * Collects String constants, plus a few int values in VoteTab, that the analytics code passes
 * around. DataAnalysisUtil.sendSimpleEvent, for one, passes VALUE_0 as all three spm segments.
 * Top-level fields hold numeric codes, the "0" and "1" values, key names such as "down_x" and area
 * names. Nested static classes group more names and codes under the headings in the comments and
 * are reached as SpmConst.TextDetail.X and so on. Every field is a static final literal, so the
 * compiler copies its value into each using class. Several fields share one value, so a comparison
 * by value cannot tell which of them a caller used.
 */
package com.sohu.commonLib.dataAnalysisModel;

public class SpmConst {
    /**
     * DataAnalysisUtil.sendSimpleEvent uses this one value for spm B, C and D alike, so changing
     * it changes every silent event's bury.
     */
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    /**
     * Each CODE_ field holds the digits of its own name as a String, so compare it with equals,
     * not as an int. No two CODE_ fields in this class or its nested classes share a value; check
     * the whole file before adding one.
     */
    public static final String CODE_9261 = "9261";
    public static final String CODE_9258 = "9258";
    public static final String CODE_9259 = "9259";
    public static final String CODE_9260 = "9260";
    public static final String CODE_9114 = "9114";
    public static final String CODE_9262 = "9262";
    public static final String CODE_9264 = "9264";
    public static final String CODE_9265 = "9265";
    public static final String CODE_9266 = "9266";
    public static final String CODE_9267 = "9267";
    public static final String CODE_9268 = "9268";
    public static final String CODE_9269 = "9269";
    public static final String CODE_9271 = "9271";
    public static final String CODE_9272 = "9272";
    public static final String CODE_9263 = "9263";
    public static final String CODE_9319 = "9319";
    public static final String CODE_9320 = "9320";
    public static final String CODE_9334 = "9334";
    public static final String CODE_9335 = "9335";
    public static final String CODE_9336 = "9336";
    public static final String CODE_9342 = "9342";
    public static final String CODE_9343 = "9343";
    public static final String CODE_9386 = "9386";
    public static final String CODE_9394 = "9394";
    public static final String CODE_9395 = "9395";
    public static final String CODE_9396 = "9396";
    public static final String CODE_9397 = "9397";
    public static final String CODE_9398 = "9398";
    public static final String CODE_9401 = "9401";
    public static final String CODE_9402 = "9402";
    public static final String CODE_9437 = "9437";
    public static final String CODE_9464 = "9464";
    public static final String CODE_9465 = "9465";
    public static final String CODE_9466 = "9466";
    public static final String CODE_9467 = "9467";
    public static final String CODE_9468 = "9468";
    public static final String CODE_9469 = "9469";
    public static final String CODE_9496 = "9496";
    public static final String CODE_9497 = "9497";
    public static final String CODE_9498 = "9498";
    public static final String CODE_9515 = "9515";
    public static final String CODE_9516 = "9516";
    public static final String CODE_9533 = "9533";
    public static final String CODE_9534 = "9534";
    public static final String CODE_9573 = "9573";
    public static final String CODE_9574 = "9574";
    public static final String CODE_9575 = "9575";
    /**
     * These keys use underscores, while FROM_D, TO_D and TASK_ID below use hyphens. Renaming a
     * field is harmless, but editing its string changes the value every user of the field gets.
     */
    public static final String TIME = "time";
    public static final String DOWN_Y = "down_y";
    public static final String DOWN_X = "down_x";
    public static final String UP_Y = "up_y";
    public static final String UP_X = "up_x";
    public static final String MOVE_TIMES = "move_times";
    //跳转来源
    public static final String FROM = "from";
    public static final String FROM_D = "from-d";
    //跳转页面
    public static final String TO = "to";
    public static final String TO_D = "to-d";
    public static final String CITY = "city";
    public static final String TASK_ID = "task-id";
    public static final String TYPE = "type";
    public static final String KEY_YS = "ys";
    public static final String KEY_C = "c";
    public static final String KEY_A = "a";
    public static final String KEY_S = "s";
    public static final String KEY_D = "d";
    public static final String READ = "read";
    public static final String STEP = "step";
    public static final String NUM = "num";
    public static final String REMARK_ID = "remark_id";
    public static final String REQUEST_ID = "request_id";
    public static final String SCM = "scm";
    public static final String ID = "id";
    //作者id
    public static final String AUTHOR_ID = "author_id";
    public static final String PREID = "preid";

    public static final String POS = "pos";
    public static final String USER_ID = "user_id";
    public static final String NAME = "name";
    /**
     * NAME_2 has the same value as NAME, and FROM_2 the same as FROM. Equal strings cannot both be
     * case labels in one switch, so a switch may name only one field from each pair.
     */
    public static final String NAME_2 = "name";
    public static final String FROM_2 = "from";
    //屏幕宽
    public static final String SCREEN_WIDTH = "screen_width";
    //屏幕高
    public static final String SCREEN_HEIGHT = "screen_height";

    //首页
    public static final String HOME = "home";
    /**
     * CODE_9035 to CODE_9037 follow HOME with no heading of their own; apart from placement,
     * nothing in the class ties a code to a name.
     */
    public static final String CODE_9035 = "9035";
    public static final String CODE_9036 = "9036";
    public static final String CODE_9037 = "9037";
    //猜你喜欢
    public static final String GUESS = "guess";
    //视频
    public static final String VIDEO = "video";
    /**
     * VIDEO and VIDEO_2 are both "video". Likewise FD_MAIN, FD and FD_TAB are all "fd", as is
     * TextDetail.FD.
     */
    public static final String VIDEO_2 = "video";
    public static final String VIDEO_LAND = "video-land";
    public static final String BUFF = "buff";
    public static final String FX = "fx";
    public static final String FD_MAIN = "fd";
    public static final String FD = "fd";
    public static final String FD_TAB = "fd";
    /**
     * FD_MORE, FD_MORE_TD and FD_MY begin with "fd" but are separate values, so a startsWith("fd")
     * test would match them as well as FD.
     */
    public static final String FD_MORE = "fd-more";
    public static final String FD_MORE_TD = "fd-more-td";
    public static final String FD_MY = "fd-my";
    public static final String SMZX = "smzx";
    /**
     * These two values contain dots within a single constant, unlike the other names here.
     */
    public static final String SMZX_PUSH_CONTENT = "smzx.push.content";
    public static final String SMZX_SEARCH_CONTENT = "smzx.search.content";
    //导航
    public static final String NAV = "nav";
    public static final String NAV_ENTER = "nav-enter";
    public static final String NAV_MY = "nav-my";
    public static final String NAV_MORE = "nav-more";
    //隐私协议
    public static final String PRIVACY = "privacy";
    /**
     * This is the only code under the privacy heading; the codes under the user agreement and
     * privacy policy heading are in PrivacyPolicy.
     */
    public static final String CODE_9201 = "9201";


    //弹窗
    public static final String HALF_SCREEN = "half-screen";


    /**
     * 热榜
     */
    public static final String HOT_LIST = "hot-list";
    public static final String CODE_9220 = "9220";
    public static final String CODE_9221 = "9221";
    public static final String CODE_9222 = "9222";
    public static final String CODE_9223 = "9223";
    public static final String CODE_9224 = "9224";
    public static final String CODE_9242 = "9242";


    public static final String AUTHOR = "author";
    public static final String AUTHOR_BLACKLIST = "author-blacklist";
    public static final String CODE_9123 = "9123";
    public static final String CODE_9124 = "9124";

    public static final String CODE_9039 = "9039";

    public static final String GZLIST = "gzlist";
    public static final String CODE_9196 = "9196";

    /***************************个人中心**************************************************/
    public static final String OPEN = "open";
    public static final String GET_CASH = "get-cash";
    public static final String FIX_CARD = "fix-card";
    public static final String COLLECTION = "collection";
    public static final String HISTORY = "history";
    public static final String SET = "set";
    public static final String LOGIN = "login";
    public static final String CODE_9065 = "9065";
    public static final String CODE_9075 = "9075";
    public static final String CODE_9077 = "9077";

    public static final String CODE_9034 = "9034";
    public static final String CODE_9038 = "9038";
    public static final String CODE_9110 = "9110";
    public static final String CODE_9059 = "9059";
    public static final String CODE_9060 = "9060";
    public static final String CODE_9061 = "9061";
    public static final String CODE_9062 = "9062";
    public static final String CODE_9063 = "9063";
    public static final String CODE_9064 = "9064";
    public static final String CODE_9089 = "9089";
    public static final String CODE_9090 = "9090";
    public static final String CODE_9109 = "9109";


    public static final String CODE_9040 = "9040";

    /**************************弹窗******************************************/
    public static final String CODE_9043 = "9043";
    public static final String CODE_9044 = "9044";


    public static final String CODE_9045 = "9045";

    public static final String DEVICE_APP_LIST = "device-app-list";

    /**************************剪切板******************************************/
    public static final String CLIPBOARD = "clipboard";
    /**
     * These codes follow CLIPBOARD, and the numbers around them continue elsewhere: 9050 to 9052
     * are in TextDetail and 9053 is in Share.
     */
    public static final String CODE_9046 = "9046";
    public static final String CODE_9047 = "9047";
    public static final String CODE_9048 = "9048";
    public static final String CODE_9049 = "9049";
    public static final String CODE_9054 = "9054";


    /**************************内容详情******************************************/
    public static class TextDetail {
        public static final String CONTENT = "content";
        public static final String FD = "fd";
        public static final String CONTENT_2 = "content";


        public static final String CODE_9050 = "9050";
        public static final String CODE_9051 = "9051";
        public static final String CODE_9052 = "9052";
        public static final String CODE_9113 = "9113";


        public static final String CODE_9392 = "9392";

    }

    /**************************我的******************************************/
    public static class UserCenter {
        /**
         * MY_CENTER is "my", the same value as VoteTab.MY.
         */
        public static final String MY_CENTER = "my";

        public static final String BUTTON_T = "button-t";
        public static final String BANNER = "banner";
        public static final String LIST = "list";

        public static final String CODE_9116 = "9116";
        public static final String CODE_9117 = "9117";
        public static final String CODE_9118 = "9118";

        public static final String CODE_9091 = "9091";
        public static final String CODE_9092 = "9092";
        public static final String CODE_9093 = "9093";
        public static final String CODE_9094 = "9094";


    }



    /**************************任务中心******************************************/
    public static class TaskCenter {
        /**
         * The codes here are not in numeric order: 9120 comes before 9082 to 9088, and 9297 before
         * 9256.
         */
        public static final String TASK = "task";
        public static final String REC = "rec";
        public static final String DAILY_LIST = "daily-list";
        public static final String EXTRA_LIST = "extra-list";
        public static final String NEW_LIST = "new-list";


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

        public static final String CODE_9297 = "9297";
        public static final String CODE_9256 = "9256";
        public static final String CODE_9399 = "9399";
        public static final String CODE_9400 = "9400";


    }




    /**************************消息******************************************/
    public static class MsgDetail {
        public static final String MESSAGE = "message";
        /**
         * MSG and MESSAGE are two different strings, unlike the duplicate pairs elsewhere in this
         * class.
         */
        public static final String MSG = "msg";

        public static final String LIKE = "like";

        public static final String REPLY = "reply";


        public static final String CODE_9491 = "9491";
        public static final String CODE_9492 = "9492";
        public static final String CODE_9493 = "9493";
        public static final String CODE_9494 = "9494";
    }

    /**************************分享******************************************/
    public static class Share {
        /**
         * CODE_9053 is the only code in Share; the other fields are short lowercase strings.
         */
        public static final String CODE_9053 = "9053";
        public static final String WX = "wx";       //微信
        public static final String PYQ = "pyq";     //朋友圈
        public static final String QQ = "qq";      //qq
        public static final String QQKJ = "qqkj";   //qq空间
        public static final String WB = "wb";      //微博
        public static final String HY = "hy";      //好友
        public static final String FZLJ = "fzlj";   //复制链接

    }

    /**************************投票******************************************/
    public static class VoteTab {
        /**
         * String names sit beside the int fields VOTE_1 to VOTE_3, placed under VOTE, MY and NEW.
         * HOT has no int beside it, and the four codes follow it. These ints are plain numbers,
         * unlike the strings in the rest of the class.
         */
        public static final String VOTE = "vote";
        public static final int VOTE_1 = 1;


        public static final String MY = "my";
        public static final int VOTE_2 = 2;


        public static final String NEW = "new";
        public static final int VOTE_3 = 3;


        public static final String HOT = "hot";
        public static final String CODE_9591 = "9591";
        public static final String CODE_9592 = "9592";
        public static final String CODE_9593 = "9593";
        public static final String CODE_9594 = "9594";
    }

    /**
     * 领取结果 code
     */
    public static class TaskRewardCode {

        /**
         * TaskRewardCode has no name strings, only these two codes.
         */
        public static final String CODE_9557 = "9557";
        public static final String CODE_9558 = "9558";
    }


    /**
     * 用户协议 隐私政策
     */
    public static class PrivacyPolicy {
        /**
         * The codes are declared out of order, with 9617 and 9618 last, and 9619 and 9622 have no
         * field.
         */
        public static final String CODE_9620 = "9620";
        public static final String CODE_9621 = "9621";
        public static final String CODE_9623 = "9623";
        public static final String CODE_9624 = "9624";
        public static final String CODE_9617 = "9617";
        public static final String CODE_9618 = "9618";
    }

}
