/*
 * Callbacks the certification presenter drives; its submit flow calls onSubmitSuccess, showError
 * and hideProgress.
 */
package com.sohu.quicknews.certifyModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface CertifyView extends BaseView {
    void onSubmitSuccess();
    void showError(String msg);
    void showMessage(String msg);
    void showProgress2();
    @Override
    void hideProgress();
}
