/*
 * Process-wide singleton that forwards isDebug and getApplication to a provider set through
 * setProvider. Each forwarded call first checks that a provider is present and throws a
 * RuntimeException if none is, so setProvider must run before either getter is used.
 */
package com.sohu.infonews.baselibrary.provider;

import android.app.Application;

public class BaseLibraryHolder implements BaseLibraryProvider {

    private static BaseLibraryHolder instance = new BaseLibraryHolder();
    private BaseLibraryProvider provider;

    private BaseLibraryHolder() {
    }

    public static BaseLibraryHolder getInstance() {
        return instance;
    }

    public void setProvider(BaseLibraryProvider provider) {
        this.provider = provider;
    }

    private void checkInitialized() {
        if (provider == null) {
            throw new RuntimeException("BaseLibrary need init before use.");
        }
    }

    @Override
    public boolean isDebug() {
        checkInitialized();
        return provider.isDebug();
    }

    @Override
    public Application getApplication() {
        checkInitialized();
        return provider.getApplication();
    }
}
