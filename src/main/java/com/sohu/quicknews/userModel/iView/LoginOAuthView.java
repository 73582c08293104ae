package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

/**
 * Toast accepts either a string resource id or literal text; finishView and finishActivity are
 * separate callbacks.
 */
public interface LoginOAuthView extends BaseView {

    /**
     * 显示toast 提示
     *
     * @param stringID
     */
    void showToast(int stringID);

    /**
     * 显示 toast 提示
     *
     * @param title
     */
    void showToast(String title);

    /**
     * 显示 showProgressDialog
     *
     * @param title
     */
    void showProgressDialog(String title);

    /**
     * 显示 user_login 界面
     */
    void actionUserLoginPage();

    /**
     * 当前界面需要finish
     */
    void finishView();

    void finishActivity();
}
