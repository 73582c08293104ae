/*
 * Callbacks for a real-name verification screen: show the fetched authentication data, show or
 * hide verify loading and progress, and report a verify error or success.
 */
package com.sohu.businesslibrary.certifyModel.iView;

import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.base.mvp.BaseView;

public interface RealNameVerifyView extends BaseView {

    //实名认证信息
    void showAuthenticationInfo(UserAuthenticationBean data);

    //验证身份error
    void showVerifyError(String msg);

    void hideVerifyLoading();

    void showProgressDialog(String msg);

    void showVerifySuccess();
}
