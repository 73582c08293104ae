/*
 * MVP view contract for the account login screen: captcha image, account and coded errors, the
 * countdown, progress and toasts, reading the entered code, and reporting success.
 */
package com.sohu.login.usermodel.view;

import android.graphics.Bitmap;

import com.sohu.commonLib.base.mvp.BaseView;

public interface LoginView extends BaseView {

    void showCaptchaImage(Bitmap bitmap);

    void hideCaptchaImage();

    void finishActivity();

    void hideLoading();

    void showAccountError(String errorString);

    void showErrorWithCode(int errorCode, String errorMessage);

    void setCountdown(int second);

    void resetCountdown();

    // 提示加载中对话框
    void showProgressDialog(String content);

    // 提示短 toast
    void showToast(int resId);

    // 提示短 toast
    void showToast(String content);

    // 提示无连接网络
    void showNoNetwork();

    String getInputCode();

    void onLoginSuccess();
}
