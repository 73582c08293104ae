/*
 * Settings screen callbacks on top of BaseUserView. UserSettingPresenter calls updateCacheSize,
 * clearCachefinish and updateFontSizeDescripe, plus the inherited finishActivity and
 * onTokenOverdue.
 */
package com.sohu.quicknews.userModel.iView;

public interface UserSettingView extends BaseUserView {

    /**
     * 更新缓存大小
     **/
    void updateCacheSize(String s);

    /**
     * 当前界面缓存清理完毕
     **/
    void clearCachefinish();

    /**
     * 是否是最新版本
     **/
    void isLastVersion(boolean isLastVersion);

    /**
     * 更新字体大小描述
     **/
    void updateFontSizeDescripe(String descripe);
}
