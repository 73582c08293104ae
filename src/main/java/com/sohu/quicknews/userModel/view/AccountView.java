/*
 * Callbacks a presenter uses to drive an account screen: loading state, an AccountEntity, toast or
 * message text, and a refresh.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface AccountView extends BaseView {
    void setLoading(boolean loading);

    void showAccount(AccountEntity account);

    void showToast(String message);

    void showMessage(String message);

    void onRefresh();

    void hideLoading();
}
