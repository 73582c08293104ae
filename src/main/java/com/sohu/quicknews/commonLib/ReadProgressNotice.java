package com.sohu.quicknews.commonLib;

/**
 * 阅读进度保留提示的开关; 进程内只提示一次, 提示后由调用方关闭.
 */
public class ReadProgressNotice {

    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ReadProgressNotice.enabled = enabled;
    }
}
