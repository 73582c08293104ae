/*
 * Contract BaseLibrary delegates to for the Application and debug flag.
 */
package com.sohu.baselibrary.init;

import android.app.Application;

public interface IBaseInfo {

    Application getApplication();

    boolean isDebug();
}
