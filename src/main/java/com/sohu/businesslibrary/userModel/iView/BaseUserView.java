package com.sohu.businesslibrary.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

/**
 * Shared base for user screens: toast, progress, expired-login and finish callbacks.
 */
public interface BaseUserView extends BaseView {

    /**
     * 显示Toast
     *
     * @param msg Toast msg
     */
    void showPrompt(String msg);

    /**
     * 显示加载进度
     *
     * @param msg 进度上显示的提示，默认为"加载中"
     */
    void showProgressDialog(String msg);

    /**
     * 登陆过期
     *
     * @param type 过期类型
     */
    void onTokenOverdue(String type);

    /**
     * finish接口
     */
    void finishActivity();
}
