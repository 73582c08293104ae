package com.sohu.businesslibrary.certifyModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

/**
 * @Descrip 人脸验证View
 */
public interface FaceCertifyView extends BaseView {

    //人脸认证开始
    void onFaceVerifyStart();

    //弹出loading
    void showProgressDialog(String msg);

    //人脸认证失败
    void showFaceCertifyError(String errorMsg);

}
