/*
 * Callbacks for showing and hiding progress, error or message text, and a bind-success callback.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface ResetPasswordView extends BaseView {
    void showProgress3();

    void hideProgress2();

    void showError(String data);

    void showMessage(String data);

    void onBindSuccess();
}
