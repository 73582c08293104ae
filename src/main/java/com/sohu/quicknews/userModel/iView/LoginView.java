package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

/**
 * Login and phone binding screen. Dialogs and toasts accept either resource ids or text. After an
 * SMS is sent, the countdown, voice code fallback and bind result each have their own callback.
 */
public interface LoginView extends BaseView {

    /**
     * 显示alertDialog
     */
    void showDialogTextForID(int stringID);

    /**
     * 显示Dialog 弹框
     */
    void showDialog(String title);

    /**
     * 显示toast 提示
     *
     * @param stringID
     */
    void showToast(int stringID);

    /**
     * 显示 toast 提示
     *
     * @param title
     */
    void showToast(String title);

    /**
     * 显示 showProgressDialog
     *
     * @param title
     */
    void showProgressDialog(String title);


    /**
     * 启动倒计时
     */
    void startDownTimer();

    /**
     * 需要语音验证码
     */
    void needVoiceMCode();

    /**
     * 短信发送成功
     */
    void sendMeassageSuccess();

    /**
     * 绑定手机的下一步处理
     *
     * @param errorCode
     * @param errorMsg
     */
    void bindPhoneNext(int errorCode, String errorMsg);

    /**
     * 显示领取成功Dialog
     */
    void showAward();

    /**
     * 当前界面需要finish
     */
    void finishActivity();


}
