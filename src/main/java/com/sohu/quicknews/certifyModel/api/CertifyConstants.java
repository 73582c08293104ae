/*
 * Shared string keys for certification data, plus integer status codes.
 */
package com.sohu.quicknews.certifyModel.api;

public class CertifyConstants {
    public static final String REAL_NAME_KEY = "real_name";
    public static final String IDENTITY_KEY = "identify";
    public static final String ERROR_MESSAGE_KEY = "error_message";
    public static final String ERROR_MESSAGE_ALT_KEY = "error_message";
    public static final String IS_UNNORMAL_SHOW_KEY = "is_unnormal_show";
    public static final String ACTIVITY_IS_REAL_TIME_KEY = "activity_is_real_time";
    /**
     * The three status codes are distinct values spaced ten apart, so a status can be matched with
     * == against each one.
     */
    public static final int STATUS_UNVERIFIED = 100;
    public static final int STATUS_VERIFYING = 110;
    public static final int STATUS_VERIFIED = 120;
}
