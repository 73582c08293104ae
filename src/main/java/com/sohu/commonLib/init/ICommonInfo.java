package com.sohu.commonLib.init;

import android.app.Application;

/**
 * 通用库初始化时需要宿主提供的信息, 由 CommonLibrary.init 传入
 */
public interface ICommonInfo {

    Application getApplication();

    boolean getDebugMark();

    String getOS();

    String getAppName();

    String getSourceType();

    String getPassportDebugKey();

    String getPassportReleaseKey();

    String getBuildType();

    String getAppVersion();
}
