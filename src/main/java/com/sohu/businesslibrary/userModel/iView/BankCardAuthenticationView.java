/*
 * View contract for the bank-card authentication screen: shows loading, fills in the fetched
 * UserAuthenticationBean, reports a successful submit, dismisses progress and closes the activity.
 */
package com.sohu.businesslibrary.userModel.iView;

import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.base.mvp.BaseView;

public interface BankCardAuthenticationView extends BaseView{

    /**
     * 显示加载进度
     */
    void showLoading();


    /**
     * 展示用户认证信息
     */
    void showAuthenticationInfo(UserAuthenticationBean bean);

    /**
     * 提交成功
     */
    void onSubmitSuccess();

    void dismissProgressDialog();

    void finishActivity();
}
