/*
 * Keeps the application context in a static field for code that has no context at hand, and
 * reports the name of the current process. init must be called before getContext returns anything
 * but null, and it stores the application context rather than the one passed in. The process name
 * lookup first matches this process id against the activity manager's running-process list, then
 * falls back to reading the kernel's per-process command line file.
 */
package com.sohu.scadsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class ContextUtils {
    /**
     * Set only by init and null until then.
     */
    private static Context sContext;

    private ContextUtils() {
    }

    public static void init(Context context) {
        // Keeping the application context instead of the caller's component avoids holding a
        // short-lived object such as an activity in a static field.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getCurrentProcess() {
        // Reads /proc directly, so the result may be null if the file cannot be read.
        return getProcessName(android.os.Process.myPid());
    }

    public static String getCurrentProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            // Returns the name of the entry whose pid matches this process; if the manager or its
            // list is null, nothing matches, or any call throws, control falls through to the
            // /proc read below.
            ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no running-process entry matched, so the result can still be null.
        return getCurrentProcess();
    }

    /**
     * 根据Pid得到进程名
     */
    private static String getProcessName(int pid) {
        // Stays null when the file cannot be opened or read, and that null is returned to the
        // caller.
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            // cmdline holds NUL-separated arguments, usually with no newline, so readLine returns
            // the whole content; trim then strips trailing NUL characters because it removes every
            // leading and trailing char at or below the space character.
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
