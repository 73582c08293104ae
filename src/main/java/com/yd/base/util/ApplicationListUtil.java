package com.yd.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class ApplicationListUtil {
    /**
     * The apps the user installed, system apps left out.
     */
    public static List<ApplicationInfo> queryFilterAppInfo(Context context) {
        List<ApplicationInfo> result = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                result.add(info);
            }
        }
        return result;
    }
}
