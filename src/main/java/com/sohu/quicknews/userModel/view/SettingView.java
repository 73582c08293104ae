/*
 * LoginView extension for settings: push status, a value, logout confirmation and a cache-cleared
 * notice.
 */
package com.sohu.quicknews.userModel.view;

public interface SettingView extends LoginView {

    void showPushStatus(int status);

    void showValue(String value);

    void showLogoutConfirm();

    void showCacheCleared();
}
