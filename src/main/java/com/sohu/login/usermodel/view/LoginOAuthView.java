/*
 * MVP view contract for third-party authorization login: loading and progress feedback, toasts by
 * resource id or text, and finishing.
 */
package com.sohu.login.usermodel.view;

import com.sohu.commonLib.base.mvp.BaseView;

public interface LoginOAuthView extends BaseView {

    void finishActivity();

    void showLoading();

    void hideLoading();

    void showProgressDialog(String content);

    void showToast(int resId);

    void showToast(String content);
}
