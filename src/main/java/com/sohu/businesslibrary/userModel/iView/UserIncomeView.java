/*
 * View contract for the income screen: shows the empty-income state and handles an expired login
 * by type.
 */
package com.sohu.businesslibrary.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface UserIncomeView  extends BaseView{

    /**
     * 展示收益宝箱
     */
    void showIncomeEmpty();
    /**
     * 登陆过期
     *
     * @param type 过期类型
     */
    void onTokenOverdue(String type);

}
