/*
 * View contract that RealNameVerifyPresenter drives: progress, success or failure message, showing
 * fetched authentication info, and a bare server-error signal.
 */
package com.sohu.quicknews.certifyModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

public interface RealNameVerifyView extends BaseView {

    void showProgressDialog(String message);

    //验证失败
    void verifyFail(String errorMessage);

    //验证成功
    void verifySuc();
    //显示认证信息
    void showIdentityInfo(UserAuthenticationBean bean);
    //接口异常
    void onServerError();
}
