/*
 * Callbacks for an authentication screen that shows a loaded UserAuthenticationBean, the form to
 * fill in, or the result, with a loading indicator.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

public interface AuthenticationView extends BaseView {

    void showLoading();

    void hideLoading();

    void showAuthentication(UserAuthenticationBean response);

    void showAuthenticationForm();

    void showAuthenticationResult();


}
