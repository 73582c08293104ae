/*
 * Holds the share configuration that the rest of the library reads through one process-wide
 * instance. Each getter first checks that an IShareInfo has been supplied and then forwards to it.
 * setShareInfo must therefore run before any getter; until then every getter throws.
 */
package com.sohu.sharelibrary.init;

public class ShareLibrary implements IShareInfo {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ShareLibrary instance = new ShareLibrary();

    private IShareInfo shareInfo;

    private ShareLibrary() {

    }

    /**
     * Called at the top of every getter. A null delegate means setShareInfo was never called or
     * was passed null, and the RuntimeException surfaces that at the first read.
     */
    private void checkInitialized() {
        if (shareInfo == null) {
            throw new RuntimeException("ShareLibrary need init before use.");
        }
    }

    public static ShareLibrary getInstance() {
        return instance;
    }

    /**
     * QQ App ID
     */
    @Override
    public String getQqAppId() {
        checkInitialized();
        return shareInfo.getQqAppId();
    }

    /**
     * 友盟 App Key
     */
    @Override
    public String getUmengAppKey() {
        checkInitialized();
        return shareInfo.getUmengAppKey();
    }

    /**
     * 新浪微博 Sina App Id
     */
    @Override
    public String getSinaAppId() {
        checkInitialized();
        return shareInfo.getSinaAppId();
    }

    /**
     * QQ App Key
     */
    @Override
    public String getQqAppKey() {
        checkInitialized();
        return shareInfo.getQqAppKey();
    }

    /**
     * 新浪微博 Sina App Secret
     */
    @Override
    public String getSinaAppSecret() {
        checkInitialized();
        return shareInfo.getSinaAppSecret();
    }

    @Override
    public String getWxAppId() {
        checkInitialized();
        return shareInfo.getWxAppId();
    }

    @Override
    public String getWxAppSecret() {
        checkInitialized();
        return shareInfo.getWxAppSecret();
    }

    @Override
    public String getChannel() {
        checkInitialized();
        return shareInfo.getChannel();
    }

    @Override
    public String getFileProvider() {
        checkInitialized();
        return shareInfo.getFileProvider();
    }

    public void setShareInfo(IShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
