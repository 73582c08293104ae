/*
 * String constants whose values match their own names; the private constructor blocks
 * instantiation, so the class acts only as a namespace read through static access.
 */
package com.sohu.businesslibrary.commonLib.constant;

public final class LoginFromType {

    private LoginFromType() {

    }

     public static final String loginTipsComment = "loginTipsComment";

     public static final String loginTipsActivity = "loginTipsActivity";

     public static final String loginTipsReward = "loginTipsReward";

     public static final String loginTipsTask = "loginTipsTask";
     public static final String loginTipsDefault = "loginTipsDefault";

     public static final String loginTipsUserCenter = "loginTipsUserCenter";




     public static final String loginTipsType = "loginTipsType";


}
