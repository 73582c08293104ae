package com.sohu.businesslibrary.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

/**
 * 登陆页面接口.
 *
 */
public interface LoginView extends BaseView {

    /**
     * 显示登陆加载动画
     */
    void showLoginLoading();

    /**
     * 登陆结束,隐藏加载进度
     */
    void onLoginComplete();

    /**
     *  登陆成功
     */
    void onLoginSuccess();

    /**
     * 登陆失败
     * @param code 错误码
     * @param msg 错误提示
     */
    void onLoginError(int code, String msg);

    /**
     * 请求用户手机验证码失败
     *
     * @param msg 错误描述
     */
    void showPhoneError(String msg);

    /**
     * 展示错误码
     */
    void showErrorCode(int errorCode);

    /**
     * 当用户验证码错误多次时,弹出验证码
     */
    void onCaptchaRequired();

    /**
     * 显示加载进度
     * @param msg 进度上显示的提示，默认为"加载中"
     */
    void showProgressDialog(String msg);

    /**
     * 展示Toast
     * @param str 需要显示的消息
     */
    void showToast(String str);

    /**
     * 显示Toast
     * @param rstr Toast资源R文件
     */
    void showToast(int rstr);

    /** finish当前Activity*/
    void finishActivity();
}
