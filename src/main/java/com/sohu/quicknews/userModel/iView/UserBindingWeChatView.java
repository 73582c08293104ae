/*
 * WeChat binding view: BaseUserView plus a typed dialog, a success callback and a toast.
 */
package com.sohu.quicknews.userModel.iView;

public interface UserBindingWeChatView extends BaseUserView {

    void showDialog(int type, String message, int callbackWhat);

    /**
     * 绑定成功
     */
    void bindSuccess();

    void showToast(String message);

}
