/*
 * Callbacks through which a certification screen shows loading, a progress message, an error or
 * success, and hides progress.
 */
package com.sohu.businesslibrary.certifyModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface CertifyView extends BaseView {

    void showLoading();

    void showProgressDialog(String msg);

    @Override
    void hideProgress();

    void showError(String msg);

    //请求成功
    void showSuccess();
}
