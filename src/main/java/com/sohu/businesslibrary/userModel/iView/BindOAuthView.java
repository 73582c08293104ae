package com.sohu.businesslibrary.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

/**
 * Has two showToast overloads: one takes text, the int one takes a string resource id.
 */
public interface BindOAuthView extends BaseView {


    /**
     * 展示Toast
     * @param str 需要显示的消息
     */
    void showToast(String str);

    /**
     * 显示Toast
     * @param rstr Toast资源R文件
     */
    void showToast(int rstr);

    /**
     * 显示加载进度
     * @param string 进度上显示的提示，默认为"加载中"
     */
    void showProgressDialog(String string);

    /**
     * 绑定完成
     */
    void onBindFinished();

    /** finish当前Activity*/
    void finishActivity();
    /**
     * 启动跳转到绑定手机页面
     */
    void actionBindPhonePage();
}
