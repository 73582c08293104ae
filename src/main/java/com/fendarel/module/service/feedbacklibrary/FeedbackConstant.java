package com.fendarel.module.service.feedbacklibrary;

/**
 * feedback 常量
 */

public class FeedbackConstant {
    //-------------------path常量---------------------

    /**
     * feedback主页
     */
    public static final String PATH_MAIN = "/feedback/main";
}
