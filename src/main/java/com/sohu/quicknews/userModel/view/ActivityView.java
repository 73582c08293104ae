/*
 * Callbacks for a screen that shows an ActBean activity, optionally with a flag, or an empty
 * state, plus the user's AccountEntity, messages, loading and refresh.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.ActBean;

public interface ActivityView extends BaseView {
    void showEmpty();

    void showActivity(ActBean actBean);

    void showActivityWithFlag(ActBean actBean, boolean flag);

    void showAccount(AccountEntity response);

    void showMessage(String msg);

    void setLoading(boolean b);

    void hideLoading();

    void onRefresh();
}
