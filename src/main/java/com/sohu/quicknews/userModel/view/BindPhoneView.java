/*
 * Callbacks for phone binding: check and bind results as CheckPhoneBean, error and unbind states,
 * loading, and toasts by string resource id.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;

public interface BindPhoneView extends BaseView {
    void showCheckResult(CheckPhoneBean response);

    void showBindResult(CheckPhoneBean response);

    void showBindError();

    void showUnbind();

    void showLoading();

    void hideLoading();

    void showToast(int messageRes);
}
