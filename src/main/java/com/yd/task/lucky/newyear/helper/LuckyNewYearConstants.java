/*
 * Groups the string keys and numeric codes used across the new-year module into nested holders: a
 * shared-element name, Intent extra keys, preference keys, item type codes and server endpoint
 * paths. Because it extends HDConstant, the inherited base constants can also be reached through
 * this class.
 */
package com.yd.task.lucky.newyear.helper;

import com.yd.base.util.HDConstant;

public class LuckyNewYearConstants extends HDConstant {
    /**
     * The nested classes are inner classes but hold only compile-time constants, so they are read
     * as LuckyNewYearConstants.ANIMATION.ANIMATION_PRODUCT without any instance.
     */
    public class ANIMATION {
        /**
         * Navigator passes this as the shared element name when opening the mall detail screen
         * from a tapped image.
         */
        public static final String ANIMATION_PRODUCT = "NcbB7L7*EMG;Xh";
    }

    public class Bundle {
        /**
         * Navigator stores a MallPoJo under the mall detail key and a ProductPoJo under the
         * product key, so readers must use the same keys.
         */
        public static final String BUNDLE_MALL_DETAIL = "A,8ygY.Di7Bb";
        public static final String BUNDLE_PRODUCT = "6tq}yLRG9MY)";
    }

    public class SP {
        public static final String SP_ORDER_NAME = "ix(U2wpwg9B*";
        public static final String SP_ORDER_PHONE = "*9Zur8gFJf@P";
        public static final String SP_ORDER_ADDRESS = "6x$PAH*bT8LL";
        public static final String SP_ORDER_DETAIL_ADDRESS = "/VDfGN8hK3Q+";
    }

    /**
     * All eleven type codes differ from one another, so each value identifies exactly one type.
     */
    public class Type {
        public static final int RULE = 43678;
        public static final int SIGN_IN = 623781;
        public static final int PRODUCT_DETAIL = 132678;
        public static final int MONEY_DEBRIS = 467238;
        public static final int PRODUCT_DEBRIS = 2;
        public static final int INTEGRAL = 1;
        public static final int GOLD = 3;
        public static final int PRODUCT = 4;
        public static final int AD = 5;
        public static final int COUPON = 8;
        public static final int OTHER = 7;
    }

    /**
     * Seventeen endpoint paths, under /turntable/new, /mall/exchange and /single/task. DETAILED
     * and MALL_DETAIL are different paths, one ending in detailed and the other in details.
     */
    public class DAO {
        public static final String GET_HOME_PAGE_DATA = "/turntable/new/getHomePageData";
        public static final String QUERY_INFO = "/turntable/new/queryinfo";
        public static final String CHECK_IN = "/turntable/new/checkin";
        public static final String RECORDS = "/mall/exchange/records";
        public static final String DETAILED = "/mall/exchange/detailed";
        public static final String ORDER_SUBMIT = "/turntable/new/ordersubmit";
        public static final String ROTATE = "/turntable/new/rotate";
        public static final String EXCHANGE = "/turntable/new/exchange";
        public static final String MALL_LIST = "/mall/exchange/list";
        public static final String MALL_DETAIL = "/mall/exchange/details";
        public static final String REPORT_EXCHANGE = "/mall/exchange/report";
        public static final String MULTIPLE = "/turntable/new/multiple";
        public static final String GET_RULE = "/single/task/getRule";
        public static final String GET_RECENT_REWARD = "/turntable/new/getRecentReward";
        public static final String GET_USER_INFO = "/turntable/new/getUserInfo";
        public static final String GET_RESULT_INFO = "/turntable/new/getResultInfo";
        public static final String GET_CHANNEL_REWARD_DETAIL = "/turntable/new/getChannelRewardDetail";

    }
}
