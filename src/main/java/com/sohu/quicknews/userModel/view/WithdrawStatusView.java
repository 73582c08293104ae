/*
 * Callbacks for a withdrawal status screen: success, account info, card binding, and toasts or
 * messages.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface WithdrawStatusView extends BaseView {
    void showWithdrawSuccess();


    void showAccountInfo();


    void showBindCard();


    void showToast(int messageRes);

    void showToast(String message);

    void showMessage(String message);

}
