/*
 * Callbacks for the user home screen: switching between logged-in and logged-out states, a
 * progress message, toasts, filling in the UserEntity, and flagging whether unread messages exist.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.UserEntity;

public interface UserHomeView extends BaseView{
    /**
     * 用户登录了
     */
    void userLogIn();

    /**
     * 用户退出
     */
    void userLogOut();

    /**
     *  显示进度对话框
     */
    void showProgress(String msg);


    /**
     * 显示吐司
     */
    void showToast(String msg);

    /**
     * 设置用户信息
     *
     */
    void setUserInfo(UserEntity userEntity);

    /**
     * 是否有未读消息
     * @param read
     */
    void haveNewMsgs(boolean read);
}
