/*
 * Finds the name of the current process and keeps the application context in a static field.
 * getProcessName first searches ActivityManager's running app processes for this pid. It falls
 * back to reading /proc/<pid>/cmdline if the service or the list is unavailable, no entry matches,
 * or the lookup throws.
 */
package app.ad.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class ProcessUtil2{
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so the field does not keep
        // an Activity alive.
        ProcessUtil2.appContext = context.getApplicationContext();
    }

    public static String getProcessName(Context context)
    {
        try
        {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null || mActivityManager.getRunningAppProcesses() == null)return getCurrentProcessName();
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses())
            {
                if (appProcess.pid == pid)
                {
                    return appProcess.processName;
                }
            }
        } catch (Exception e)
        {
        }


        return getCurrentProcessName();
    }

    public static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        return readCmdline(pid);
    }

    public static String readCmdline(int pid) {
        String cmdline = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            // Only the first line is read. cmdline separates its arguments with NUL bytes, and
            // trim() strips trailing NULs along with spaces because it removes every character up
            // to U+0020.
            cmdline = reader.readLine();
            if (!TextUtils.isEmpty(cmdline)) {
                cmdline = cmdline.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            cmdline = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the file is empty or unreadable, or when anything is thrown.
        return cmdline;
    }

}
