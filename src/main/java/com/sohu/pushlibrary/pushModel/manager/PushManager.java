/*
 * Global settings for the push library, set by the host at startup.
 */
package com.sohu.pushlibrary.pushModel.manager;

import android.app.Application;

/**
 * 推送库的全局设置: 宿主在启动时填入 Application 和是否输出调试日志
 */
public class PushManager {

    public static Application application;

    public static boolean debugMode;
}
