/*
 * Callbacks for a password screen: loading, success, and messages or toasts given as text or
 * string resource id.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface PasswordView extends BaseView {

    void showLoading();

    void hideLoading();

    void showSuccess();

    void showMessage(String message);

    void showToast(int messageRes);

    void showToast(String message);

}
