/*
 * Callbacks for the income page: reloading its web view and reporting token expiry with a message.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface UserIncomeView extends BaseView {

    /**
     * 重新加载网页
     */
    void reloadWebView();

    /**
     * token 失效
     */
    void onTokenOverdue(String msg);

}
