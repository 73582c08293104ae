package com.yd.base.util;

/**
 * 任务 SDK 的公共常量
 */
public class HDConstant {
    /**
     * Paths of the task server, after HDBaseDataStorage.getDomain().
     */
    public class DAO {
        public static final String HOME_PAGE_DATA = "/task/getHomePageData";
        public static final String CAROUSEL = "/task/getCarousel";
        public static final String USER_BALANCE = "/task/getUserBalance";
        public static final String TASK_BY_ID = "/task/getTaskById";
        public static final String RECENT_REWARD = "/task/getRecentReward";
        public static final String TASK_CLICK = "/task/click";
        public static final String REPORT_REMIND = "/task/reportRemind";
        public static final String SIGN_IN = "/task/signIn";
        public static final String TASK_SIGN_IN = "/task/taskSignIn";
        public static final String SIGN_VIDEO_REPORT = "/task/signVideoReport";
        public static final String VIDEO_REPORT = "/task/videoReport";
        public static final String COMPLETE_REPORT = "/task/completeReport";
        public static final String DEEP_LINK = "/task/getDeepLink";
        public static final String TIME_REWARD = "/task/getTimeReward";
        public static final String DRAW_RED_PACKAGE = "/task/drawRedPackage";
        public static final String WALK = "/walk/getHomePageData";
        public static final String WALK_REWARD = "/walk/reward";
        public static final String WALK_EXCHANGE = "/walk/exchange";
        public static final String REPORT_USER_STEP = "/walk/reportUserStep";
        public static final String GET_USER_STEP = "/walk/getUserStep";
        public static final String DRAW_MONEY = "/deal/getDrawMoney";
        public static final String CHECK_DATA = "/deal/check";
        public static final String SUBMIT_PAY = "/deal/submit";
        public static final String UPLOAD_OPEN_ID = "/deal/uploadOpenId";
        public static final String DEAL_HISTORY = "/deal/history";
    }
}
