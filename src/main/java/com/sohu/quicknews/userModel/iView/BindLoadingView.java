/*
 * Routes the binding loading step: an already-bound phone number leads to the OAuth page with its
 * CheckPhoneBean, otherwise to phone binding.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;

public interface BindLoadingView extends BaseView {

    /**
     * 手机号绑定过直接跳转到oauth页面
     */
    void actionBindOAuthPage(CheckPhoneBean bean);

    /**
     * 手机号没有绑定过,跳转到绑定手机界面
     */
    void actionBindPhonePage();

}
