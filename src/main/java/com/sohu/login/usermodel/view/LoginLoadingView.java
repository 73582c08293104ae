/*
 * MVP view contract for the phone-number check screen: loading state, the check result or a notice
 * from CheckPhoneBean, toasts, and cancelling or closing.
 */
package com.sohu.login.usermodel.view;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.login.usermodel.bean.CheckPhoneBean;

/**
 * 校验手机号码的View
 */
public interface LoginLoadingView extends BaseView {

    void showLoading();

    void showCheckPhoneResult(CheckPhoneBean bean);

    void showToast(int resId);

    void finishActivity();

    void cancel();

    void hideLoading();

    void showCheckPhoneNotice(CheckPhoneBean bean);
}
