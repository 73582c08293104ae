package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;

/**
 * Routes to one of three pages: standard OAuth, Unicom OAuth, or login type choice. Closing is
 * done via finishView, finishActivity or cancel.
 */
public interface LoginLoadingView extends BaseView {

    /**
     * 跳转 OAuth 界面
     */
    void actionLoginOAuthPage(CheckPhoneBean bean);


    /**
     * 跳转联通 OAuth 界面
     */
    void actionLoginUnicomOAuthPage(CheckPhoneBean bean);


    /**
     * 跳转 login_app_home 界面
     */
    void actionLoginChoiceTypePage();

    /**
     * 显示toast 提示
     *
     * @param stringID
     */
    void showToast(int stringID);

    /**
     * 当前界面需要finish
     */
    void finishView();

    void finishActivity();

    /**
     * 取消登录
     */
    void cancel();

}
