/*
 * Callbacks for a submit-style certification screen: progress with a message, submit success,
 * error text and an expired token.
 */
package com.sohu.quicknews.certifyModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface CertifyView extends BaseView {

    void showProgressDialog(String message);

    @Override
    void hideProgress();

    //提交失败
    void isSubmitError(String errorMessage);

    //提交成功
    void isSubmitSuccess();
    //token过期
    void onTokenOverdue();

}
