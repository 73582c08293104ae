/*
 * Process-wide singleton that stores the ILoginInfo passed to init. Every getter first checks that
 * init has run and then forwards the call to that object.
 */
package com.sohu.login.usermodel.init;

public class LoginLibrary implements ILoginInfo {
    private static LoginLibrary INSTANCE = new LoginLibrary();
    private ILoginInfo info;

    private LoginLibrary() {

    }

    private void checkInitialized() {
        // Any getter called before init fails here, and init(null) returns the singleton to this
        // state.
        if (info == null) {
            throw new RuntimeException("LoginLibrary need init before use.");
        }
    }

    public static LoginLibrary getInstance() {
        return INSTANCE;
    }

    @Override
    public String getAppId() {
        checkInitialized();
        return info.getAppId();
    }

    @Override
    public String getAppSecret() {
        checkInitialized();
        return info.getAppSecret();
    }

    @Override
    public int getLoginSide() {
        checkInitialized();
        return info.getLoginSide();
    }

    @Override
    public String getOnlineUrl() {
        checkInitialized();
        return info.getOnlineUrl();
    }

    @Override
    public int getProductId() {
        checkInitialized();
        return info.getProductId();
    }

    @Override
    public String getSpma() {
        checkInitialized();
        return info.getSpma();
    }

    @Override
    public String getTestUrl() {
        checkInitialized();
        return info.getTestUrl();
    }

    /**
     * Replaces the earlier configuration without any check, but request beans already built keep
     * the values they read at construction.
     */
    public void init(ILoginInfo info) {
        this.info = info;
    }

    public void release() {

    }
}
