/*
 * View contract for confirming a withdrawal to a bank card: reports success, reports failure with
 * a code, and shows or hides progress.
 */
package com.sohu.businesslibrary.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface BankCardAuthenticationConfirmView  extends BaseView{

    /**
     * 确认提现成功
     */
    void onConfirmSuccess();

    /**
     * 确认提现失败
     */
    void showConfirmError(String failCode);

    /**
     * 显示加载进度
     */
    void showProgressDialog(String msg);

    void dismissProgressDialog();

}
