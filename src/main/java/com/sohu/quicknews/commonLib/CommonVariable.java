/*
 * Mutable static session and startup flags that any code in the app can read and write.
 */
package com.sohu.quicknews.commonLib;

public class CommonVariable {
    //act_session
    public static String actSession = "";
    //session过期
    public static boolean isSessionOVerdue = false;
    //冷启动后尚未加载过
    public static boolean coldStart = true;
}
