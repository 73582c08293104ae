/*
 * Extends BaseRequest with one int popup type, which CommonDialogApi sends as the body of its
 * POST.
 */
package com.sohu.quicknews.versionModule.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class CommonDialogRequest extends BaseRequest {
    // 弹窗类型
    private int popupType;

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }
}
