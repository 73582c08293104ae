/*
 * Callbacks for the bank-card authentication screen: showing the loaded UserAuthenticationBean,
 * reporting no network or a server error, handling token expiry with a new login, and closing the
 * screen.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

public interface BankCardAuthenticationView extends BaseView {

    /**
     * 展示内容
     *
     * @param bean
     */
    void showContent(UserAuthenticationBean bean);

    /**
     * 本地没有网络
     */
    void onNoNetwork();
    /**
     * 服务器连接失败
     */
    void onServerError();
    /**
     * token过期重新登录
     */
    void onTokenOverdue();

    /**
     * 关闭界面
     */
    void finishActivity();
}
