/*
 * Writes Android log lines at six levels, each prefixed with the calling method, file and line. A
 * public log method first asks isProduct whether logging is off, then takes a stack trace.
 * getMethodNames copies the caller's frame into three static fields, which createLog and the Log
 * call read straight after. All levels share these fields, so the capture and the Log call must
 * stay together and in that order.
 */
package com.sohu.shdataanalysis.utils;

import android.util.Log;

import com.sohu.shdataanalysis.AnalysisBuildConfig;

/**
 * 日志工具类
 *
 */
public class DebugLog {

    private DebugLog() {
    }

    /**
     * These three fields hold the caller frame of the latest log call, and getMethodNames
     * overwrites each of them before every use.
     */
    private static int lineNumber;
    private static String methodName;
    private static String tag;

    /**
     * Set through EventConfigure.ConfigureBuilder.printLog; false silences every level.
     */
    public static boolean printEnabled = true;

    /**
     * 获取调用方法所在的文件名、方法名和具体哪一行
     *
     * @param sElements 调用栈元素
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        // Index 1 is the method that called the log method, because index 0 is the log method that
        // created the Throwable. Creating the Throwable inside another helper would shift index 1
        // to the wrong frame.
        tag = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    /**
     * Release builds (DEBUG false) and a switched-off printLog return before any stack trace is
     * built, so logging costs almost nothing there.
     */
    private static boolean isProduct() {
        return !AnalysisBuildConfig.DEBUG || !printEnabled;
    }

    private static String createLog(String log) {
        return methodName + "(" + tag + ":" + lineNumber + ")" + log;
    }

    /**
     * error日志级别
     */
    public static void logError(String message) {
        if (isProduct()) {
            return;
        }
        // The Throwable is only created to read its stack trace and is never thrown.
        getMethodNames(new Throwable().getStackTrace());
        Log.e(tag, createLog(message));
    }

    /**
     * info日志级别
     */
    public static void logInfo(String message) {
        if (isProduct()) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.i(tag, createLog(message));
    }

    /**
     * debug日志级别
     */
    public static void logDebug(String message) {
        if (isProduct()) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.d(tag, createLog(message));
    }

    /**
     * verbose日志级别
     */
    public static void logVerbose(String message) {
        if (isProduct()) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.v(tag, createLog(message));
    }

    /**
     * warn日志级别
     */
    public static void logWarn(String message) {
        if (isProduct()) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.w(tag, createLog(message));
    }

    /**
     * wtf日志级别
     */
    public static void logWtf(String message) {
        if (isProduct()) {
            return;
        }
        getMethodNames(new Throwable().getStackTrace());
        Log.wtf(tag, createLog(message));
    }
}
