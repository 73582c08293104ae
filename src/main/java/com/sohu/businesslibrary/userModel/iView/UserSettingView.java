/*
 * Settings view contract that updates font-size and cache-size text, signals that cache clearing
 * has finished, and reports whether the version is the latest.
 */
package com.sohu.businesslibrary.userModel.iView;

/**
 * 设置页面接口.
 *
 */
public interface UserSettingView extends BaseUserView {
    void updateFontSizeDescripe(String fontSizeDescripe);
    void updateCacheSize(String cachetips);
    void clearCachefinish();
    void isLastVersion(boolean isLastVersion);

}
