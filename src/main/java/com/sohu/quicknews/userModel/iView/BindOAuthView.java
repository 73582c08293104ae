/*
 * Callbacks for the OAuth binding screen: toasts from text or a captcha type, a progress message,
 * moving to phone binding, the reward dialog and closing.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface BindOAuthView extends BaseView {

    /**
     * 显示吐司
     * @param copywriter
     */
    void showToast(String copywriter);

    void showToast(int captchaType);
    /**
     * 显示请稍等
     */
    void showProgressDialog(String msg);

    /**
     * 跳转手机绑定界面
     */
    void actionBindPhonePage();

    /**
     * 显示领取成功Dialog
     */
    void showAward();

    void finishActivity();
}
