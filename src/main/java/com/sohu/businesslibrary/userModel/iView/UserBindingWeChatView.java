package com.sohu.businesslibrary.userModel.iView;

/**
 *绑定微信view接口
 */
public interface UserBindingWeChatView extends BaseUserView {

    /**
     * 绑定成功
     */
    void bindSuccess();

    /**
     * 弹窗
     * @param dialogStyle 弹窗样式
     * @param btn1Date 按钮展示信息
     * @param btn2Date 按钮展示信息
     */
    void showDialog(int dialogStyle, String btn1Date, int btn2Date);

    /**
     * 展示toast提示
     * @param toast 提示文字
     */
    void showToast(String toast);

}
