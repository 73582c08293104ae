package com.sohu.quicknews.userModel.iView;

/**
 * Adds profile refresh, certification status, and phone and WeChat binding results.
 */
public interface UserInfoView extends BaseUserView {
    /**
     * 设置用户名 和 头像
     */
    void setNickAndPic();

    /**
     * 判断是否实名认证成功
     *
     * @param status
     */
    void isCertifySuccess(int status);

    /**
     * 绑定手机成功
     */
    void bindPhoneSuccess();

    /**
     * 绑定微信成功
     */
    void bindWechatSuccess();
}
