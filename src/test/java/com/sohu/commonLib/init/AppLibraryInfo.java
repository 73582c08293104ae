package com.sohu.commonLib.init;

import android.app.Application;

import com.sohu.commonLib.BaseApplication;
import com.sohu.infonews.baselibrary.init.BaseLibrary;
import com.sohu.infonews.baselibrary.init.IBaseInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * The values that the app's LibraryInitInfo passes to the library inits (that class is not in the
 * build yet), handed in as MApplication.onCreate does.
 */
public class AppLibraryInfo implements IBaseInfo, ICommonInfo {
    private final String buildType;
    private final boolean debug;

    private AppLibraryInfo(String buildType, boolean debug) {
        this.buildType = buildType;
        this.debug = debug;
    }

    public static void init() {
        init("release", false);
    }

    public static void init(String buildType, boolean debug) {
        AppLibraryInfo info = new AppLibraryInfo(buildType, debug);
        BaseLibrary.getInstance().init(info);
        CommonLibrary.getInstance().init(info);
        BaseApplication.mContext = info.getApplication();
    }

    @Override
    public Application getApplication() {
        return RuntimeEnvironment.getApplication();
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public boolean getDebugMark() {
        return debug;
    }

    @Override
    public String getOS() {
        return "1";
    }

    @Override
    public String getAppName() {
        return "2";
    }

    @Override
    public String getSourceType() {
        return "1";
    }

    @Override
    public String getPassportDebugKey() {
        return "YOUR_PASSPORT_DEBUG_KEY";
    }

    @Override
    public String getPassportReleaseKey() {
        return "YOUR_PASSPORT_RELEASE_KEY";
    }

    @Override
    public String getBuildType() {
        return buildType;
    }

    @Override
    public String getAppVersion() {
        return "5.3.6";
    }
}
