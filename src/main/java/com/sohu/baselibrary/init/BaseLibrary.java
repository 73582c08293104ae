/*
 * Singleton facade that forwards application and debug queries to an IBaseInfo supplied through
 * setBaseInfo. That call must come first, since each getter throws a RuntimeException while no
 * provider is set.
 */
package com.sohu.baselibrary.init;

import android.app.Application;

public class BaseLibrary implements IBaseInfo {

    private IBaseInfo baseInfo;
    private static BaseLibrary instance;

    static {
        instance = new BaseLibrary();
    }

    private BaseLibrary() {

    }

    private void checkInitialized() {
        if (baseInfo == null) {
            throw new RuntimeException("BaseLibrary need init before use.");
        }
    }

    public static BaseLibrary getInstance() {
        return instance;
    }

    /**
     * Calling again replaces the provider, and passing null puts the facade back into its
     * uninitialized state.
     */
    public void setBaseInfo(IBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @Override
    public Application getApplication() {
        checkInitialized();
        return baseInfo.getApplication();
    }

    @Override
    public boolean isDebug() {
        checkInitialized();
        return baseInfo.isDebug();
    }
}
