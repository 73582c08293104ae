package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

/**
 * Shared base for user screens; presenters cast mView to it, for example for logout failure
 * prompts.
 */
public interface BaseUserView extends BaseView {

    /**
     * 显示进度消息
     * @param msg
     */
    void showProgressDialog(String msg);

    /**
     * 显示提示消息
     * @param msg
     */
    void showPrompt(String msg);

    /**
     * token 过期后的提示
     * @param msg
     */
    void onTokenOverdue(String msg);
    /**
     * 关闭页面
     */
    void finishActivity();
}
