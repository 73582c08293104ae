package com.sohu.commonLib;

import android.app.Application;
import android.content.Context;

import com.sohu.commonLib.init.CommonLibrary;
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

}
