/*
 * View contract for the bind-loading step, which routes to either the phone binding page or the
 * OAuth binding page with a CheckPhoneBean.
 */
package com.sohu.businesslibrary.userModel.iView;

import com.sohu.businesslibrary.userModel.bean.CheckPhoneBean;
import com.sohu.commonLib.base.mvp.BaseView;

public interface BindLoadingView extends BaseView {

    /**
     * 跳转 对应的绑定手机页面
     */
    void actionBindPhonePage();

    /**
     * 跳转对应的授权绑定页面
     */
    void actionBindOAuthPage(CheckPhoneBean CheckPhoneBean);

}
