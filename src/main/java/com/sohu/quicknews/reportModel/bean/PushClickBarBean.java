/*
 * Logs a push click with its kind, notification "1" or pass-through "2" from the constants below,
 * and the push channel.
 */
package com.sohu.quicknews.reportModel.bean;

public class PushClickBarBean {

    public static final String PUSH_TYPE_NOTIFICATION = "1";

    public static final String PUSH_TYPE_THROUGH_PASS = "2";

    public String pushType;

    public int pushChannel;

    public PushClickBarBean(String pushType, int pushChannel) {
        this.pushType = pushType;
        this.pushChannel = pushChannel;
    }
}
