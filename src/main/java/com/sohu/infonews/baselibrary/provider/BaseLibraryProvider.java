/*
 * Supplies the debug flag and Application object that BaseLibraryHolder forwards to callers.
 */
package com.sohu.infonews.baselibrary.provider;

import android.app.Application;

public interface BaseLibraryProvider {

    boolean isDebug();

    Application getApplication();
}
