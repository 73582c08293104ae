/*
 * Eager singleton that holds the host app's ICommonInfo and serves it to library code. init must
 * run first: it stores the info, then installs a global RxJava error handler, sets log output,
 * prepares server hosts, and initializes Actions and the skin manager with the Application. Each
 * ICommonInfo getter calls checkInit and then delegates, so any read before init throws a
 * RuntimeException.
 */
package com.sohu.commonLib.init;

import android.app.Application;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;

/**
 * CommonLibrary内部使用;
 * 其他地方可以使用, 但只能读
 */
public class CommonLibrary implements ICommonInfo {

    private static CommonLibrary instance = new CommonLibrary();

    private ICommonInfo info;

    public static CommonLibrary getInstance() {
        return instance;
    }

    private CommonLibrary() {

    }

    private void checkInit() {
        if (info == null) {
            throw new RuntimeException("CommonLibrary need init before use.");
        }
    }

    private void setRxErrorHandler() {
        // Undeliverable RxJava errors are printed here instead of going to the default handling,
        // which rethrows them on the thread and can crash the app.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    public void init(ICommonInfo base) {
        // Assigned first because initLogLevel and later steps read info; any step placed before
        // this line would fail on a null info.
        info = base;
        setRxErrorHandler();
        initLogLevel();
        ServerHost.initServerHost2();
        Actions.init(base.getApplication());

        InfoNewsSkinManager.initSkin(base.getApplication());
    }

    public void initLogLevel() {
        // 调试模式或存在调试标记文件时开启日志
        File debugFile = new File(info.getApplication().getExternalFilesDir(null), "debug4321_true.txt");
        // Logging is on when the debug mark is set or the marker file exists in the app's external
        // files directory. For example, a release build with the file present still logs.
        if (!info.getDebugMark() && !debugFile.exists()) {
            LogUtil.enabled = false;
        } else {
            LogUtil.enabled = true;
        }
    }

    @Override
    public Application getApplication() {
        checkInit();
        return info.getApplication();
    }

    @Override
    public boolean getDebugMark() {
        checkInit();
        return info.getDebugMark();
    }

    /**
     * Alias of getDebugMark, so it also throws before init.
     */
    public boolean isDebug() {
        return getDebugMark();
    }

    @Override
    public String getOS() {
        checkInit();
        return info.getOS();
    }

    @Override
    public String getAppName() {
        checkInit();
        return info.getAppName();
    }

    @Override
    public String getSourceType() {
        checkInit();
        return info.getSourceType();
    }

    @Override
    public String getPassportDebugKey() {
        checkInit();
        return info.getPassportDebugKey();
    }

    @Override
    public String getPassportReleaseKey() {
        checkInit();
        return info.getPassportReleaseKey();
    }

    @Override
    public String getBuildType() {
        checkInit();
        return info.getBuildType();
    }

    /**
     * The server environment follows the build type: "dev", "debug" and "alpha" pick those hosts,
     * anything else the online host.
     */
    public String getBuildEnv() {
        return getBuildType();
    }

    @Override
    public String getAppVersion() {
        checkInit();
        return info.getAppVersion();
    }
}
