/*
 * Static logging helpers that all check PushManager.debugMode first, so nothing reaches logcat
 * through them when it is false. Each *DefaultTag method forwards to its *WithTag counterpart with
 * the fixed tag "LogUtil", and null messages are replaced by the text "null" before use.
 */
package com.sohu.pushlibrary;

import android.annotation.SuppressLint;
import android.util.Log;

import com.sohu.pushlibrary.pushModel.manager.PushManager;

@SuppressLint({"LogDetector"})
public class LogUtil {
    private static String defaultTag = "LogUtil";

    public static void logDefaultTag(String log) {
        logWithTag(defaultTag, log);
    }

    public static void errorDefaultTag(String error) {
        errorWithTag(defaultTag, error);
    }

    public static void debugDefaultTag(String debug) {
        debugWithTag(defaultTag, debug);
    }

    public static void logWithTag(String tag, String log) {
        if (PushManager.debugMode) {
            log = nullToLiteral(log);
        }
    }

    // Writes at error level through android.util.Log, only when debug mode is on.
    public static void errorWithTag(String tag, String error) {
        if (PushManager.debugMode) {
            error = nullToLiteral(error);
            Log.e(tag, error);
        }
    }

    public static void debugWithTag(String tag, String debug) {
        if (PushManager.debugMode) {
            debug = nullToLiteral(debug);
        }
    }

    // Turns the throwable's stack trace into text and logs it at error level; getStackTraceString
    // gives an empty string for a null throwable.
    public static void logThrowableWithTag(String tag, Throwable throwable) {
        if (PushManager.debugMode) {
            String errorMsg = Log.getStackTraceString(throwable);
            errorMsg = nullToLiteral(errorMsg);
            Log.e(tag, errorMsg);
        }
    }

    public static void logThrowableDefaultTag(Throwable throwable) {
        logThrowableWithTag(defaultTag, throwable);
    }

    public static void warnDefaultTag(String warn) {
        warnWithTag(defaultTag, warn);
    }

    public static void warnWithTag(String tag, String warn) {
        if (PushManager.debugMode) {
            warn = nullToLiteral(warn);
        }
    }

    public static void traceDefaultTag(String trace) {
        traceWithTag(defaultTag, trace);
    }

    public static void traceWithTag(String tag, String trace) {
        if (PushManager.debugMode) {
            trace = nullToLiteral(trace);
        }
    }

    // Gives callers a printable value for a null message.
    private static String nullToLiteral(String src) {
        return src == null ? "null" : src;
    }
}
