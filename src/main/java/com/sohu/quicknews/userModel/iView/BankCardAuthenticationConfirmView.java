/*
 * Callbacks for the bank-card confirmation screen: a progress message, submit success or error
 * with its message, and token expiry.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface BankCardAuthenticationConfirmView extends BaseView {
    /**
     * 显示请稍等
     */
    void showProgressDialog(String msg);

    /**
     * 显示是否提交成功
     */
    void isSubmitSuccess();

    void isSubmitError(String message);

    void onTokenOverdue();
}
