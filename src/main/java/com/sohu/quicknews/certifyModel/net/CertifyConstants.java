/*
 * Shared int codes and string keys for the certification module. Callers on both sides must use
 * the same constant.
 */
package com.sohu.quicknews.certifyModel.net;

public class CertifyConstants {
    public static final int REQUEST_CODE = 100;
    //身份证
    public static final String IDENTIFY = "identify";
    //真实姓名
    public static final String REAL_NAME = "real_name";

    public static final int RESULT_ERROR_CODE = 110;
    public static final int RESULT_REWRITE_CODE = 120;

    public static final String ERROR_MESSAGE = "error_message";
    /**
     * Has the same string as ERROR_MESSAGE, so either constant reads and writes the same key.
     */
    public static final String WITHDRAW_ERROR_MESSAGE ="error_message" ;

    public static final String IS_UNNORMAL_SHOW = "is_unnormal_show";
    public static final String ACTIVITY_IS_REAL_TIME = "activity_is_real_time";
}
