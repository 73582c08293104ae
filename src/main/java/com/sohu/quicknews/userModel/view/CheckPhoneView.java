/*
 * Callbacks for a phone check that show either the CheckPhoneBean result or a phone error state.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;

public interface CheckPhoneView extends BaseView {
    void showCheckResult(CheckPhoneBean response);

    void showPhoneError();
}
