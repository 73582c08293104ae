package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

/**
 * Base of the login, SMS, register, verify, setting and profile views. LoginPresenter2 reports
 * logout errors through it.
 */
public interface LoginView extends BaseView {

    void showMessage(String msg);

    /**
     * Shows progress with a text, such as "修改名称中...".
     */
    void showProgress(String msg);

    void showVerificationCode(String msg);


    /**
     * LoginPresenter2 passes an empty string to clear the name.
     */
    void showUserName(String namet);

    /**
     * Called after a successful logout, before user info is cleared.
     */
    void applyContentHeight();
}
