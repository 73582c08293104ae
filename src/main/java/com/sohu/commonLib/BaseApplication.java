package com.sohu.commonLib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.process.KeepAliveService;
import com.sohu.commonLib.utils.SPUtil;

public class BaseApplication extends Application {

    public static Context mContext;

    static {
        // Assigned once when the class loads and not read again from CommonLibrary.
        mContext = CommonLibrary.getInstance().getApplication();
    }

    public static int getBuildType() {
        // A missing key gives 4, while a stored 0 throws instead of returning.
        int build_type = SPUtil.INSTANCE.getInt("build_type",4);
        if (build_type == 0) {
            throw new RuntimeException("init failed ...");
        }
        return build_type;
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Called when push registers: starts the sticky keep-alive service, so the process that
     * receives the pushes is restarted when the system kills it. Any push tag gets the same
     * strategy.
     */
    public static void invokeKeepAliveStrategy(String pushTag) {
        mContext.startService(new Intent(mContext, KeepAliveService.class));
    }

}
