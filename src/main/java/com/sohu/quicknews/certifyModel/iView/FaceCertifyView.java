/*
 * View callbacks for a face check: progress with a message, then either failure text or success.
 */
package com.sohu.quicknews.certifyModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface FaceCertifyView extends BaseView {

    void showProgressDialog(String message);

    //腾讯人脸识别失败
    void certifyFail(String errorMessage);

    //腾讯人脸识别成功
    void certifySuc();

}
