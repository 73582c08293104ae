/*
 * String keys and int codes shared by the certification code. ERROR_MESSAGE and ERROR_MESSAGE_KEY
 * hold the same string, "error_message", so either constant names the same key.
 */
package com.sohu.businesslibrary.certifyModel.net;

public class CertifyConstants {
    public static final String REAL_NAME = "real_name";

    public static final String IDENTIFY = "identify";

    public static final String ERROR_MESSAGE = "error_message";

    // 是否是不正常状态显示
    public static final String IS_UNNORMAL_SHOW = "is_unnormal_show";

    public static final String ACTIVITY_IS_REAL_TIME = "activity_is_real_time";

    public static final int CODE_100 = 100;

    public static final int CODE_110 = 110;

    public static final int CODE_120 = 120;

    //相关Key
    public static final String ERROR_MESSAGE_KEY = "error_message";
}
