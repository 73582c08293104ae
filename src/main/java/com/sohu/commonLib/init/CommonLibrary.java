package com.sohu.commonLib.init;

import android.app.Activity;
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

    /**
     * Eagerly created singleton. Every delegating getter throws until init stores a non-null
     * ICommonInfo.
     */
    private static CommonLibrary instance = new CommonLibrary();

    private ICommonInfo info;

    public static CommonLibrary getInstance() {
        return instance;
    }

    private CommonLibrary() {

    }

    /**
     * Every getter calls this, so use before init fails with a clear message instead of a
     * NullPointerException.
     */
    private void checkInit() {
        if (info == null) {
            throw new RuntimeException("CommonLibrary need init before use.");
        }
    }

    private void setRxErrorHandler() {
        // Undeliverable RxJava errors are only printed. Without a handler, RxJava passes them to
        // the thread's uncaught handler, which normally crashes the app.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    /**
     * info must be assigned first, because initLogLevel reads the application and debug flag
     * through it. A null base fails at base.getApplication().
     */
    public void init(ICommonInfo base) {
        info = base;
        setRxErrorHandler();
        initLogLevel();
        ServerHost.initServerHost2();
        Actions.init(base.getApplication());

        InfoNewsSkinManager.initSkin(base.getApplication());
    }

    /**
     * Logging is on for debug builds or when the marker file exists in the external files dir. If
     * getExternalFilesDir returns null, the file name resolves as a relative path.
     */
    public void initLogLevel() {
        // 调试模式或存在调试标记文件时开启日志
        File debugFile = new File(info.getApplication().getExternalFilesDir(null), "debug4321_true.txt");
        if (!info.isDebug() && !debugFile.exists()) {
            LogUtil.enabled = false;
        } else {
            LogUtil.enabled = true;
        }
    }

    /**
     * This and every getter below only check init and forward to the object passed to init.
     */
    @Override
    public String A() {
        checkInit();
        return info.A();
    }

    @Override
    public String a() {
        checkInit();
        return info.a();
    }

    @Override
    public String b() {
        checkInit();
        return info.b();
    }

    @Override
    public String c() {
        checkInit();
        return info.c();
    }

    @Override
    public int d() {
        checkInit();
        return info.d();
    }

    @Override
    public String e() {
        checkInit();
        return info.e();
    }

    @Override
    public String f() {
        checkInit();
        return info.f();
    }

    @Override
    public String g() {
        checkInit();
        return info.g();
    }

    @Override
    public String getAppName() {
        checkInit();
        return info.getAppName();
    }

    @Override
    public String getAppVersion() {
        checkInit();
        return info.getAppVersion();
    }

    @Override
    public Application getApplication() {
        checkInit();
        return info.getApplication();
    }

    @Override
    public String h() {
        checkInit();
        return info.h();
    }

    @Override
    public String i() {
        checkInit();
        return info.i();
    }

    @Override
    public boolean isAppInBackground() {
        checkInit();
        return info.isAppInBackground();
    }

    @Override
    public String j() {
        checkInit();
        return info.j();
    }

    @Override
    public int k() {
        checkInit();
        return info.k();
    }

    @Override
    public String l() {
        checkInit();
        return info.l();
    }

    @Override
    public String m() {
        checkInit();
        return info.m();
    }

    @Override
    public String n() {
        checkInit();
        return info.n();
    }

    @Override
    public String o() {
        checkInit();
        return info.o();
    }

    @Override
    public String p() {
        checkInit();
        return info.p();
    }

    @Override
    public String q() {
        checkInit();
        return info.q();
    }

    @Override
    public String r() {
        checkInit();
        return info.r();
    }

    @Override
    public String s() {
        checkInit();
        return info.s();
    }


    @Override
    public String t() {
        checkInit();
        return info.t();
    }

    @Override
    public String u() {
        checkInit();
        return info.u();
    }

    @Override
    public Activity getCurrentActivity() {
        checkInit();
        return info.getCurrentActivity();
    }

    @Override
    public String w() {
        checkInit();
        return info.w();
    }

    @Override
    public String x() {
        checkInit();
        return info.x();
    }

    @Override
    public boolean isDebug() {
        checkInit();
        return info.isDebug();
    }

    @Override
    public String z() {
        checkInit();
        return info.z();
    }
}
