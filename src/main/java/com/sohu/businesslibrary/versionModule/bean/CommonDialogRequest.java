/*
 * Request body for the popup query; it adds one integer popup type to whatever BaseRequest already
 * carries.
 */
package com.sohu.businesslibrary.versionModule.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 通知弹窗请求
 */
public class CommonDialogRequest extends BaseRequest {

    private int popupType;

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

}
