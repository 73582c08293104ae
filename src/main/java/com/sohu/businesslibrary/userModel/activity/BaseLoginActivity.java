/*
 * Base for login screens: it creates a LoginPresenter bound to this view and gives default
 * LoginView behaviour. Progress dialogs are created on show and hidden on hide. Phone errors and
 * error codes go to UserModelUtils.showMessage. Toasts are shown with duration 2000. Most login
 * callbacks are empty so subclasses override only what they need, and onDestroy releases
 * ShareUtils for this context.
 */
package com.sohu.businesslibrary.userModel.activity;

import com.sohu.businesslibrary.userModel.iPersenter.LoginPresenter;
import com.sohu.businesslibrary.userModel.iView.LoginView;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.widget.toast.UINormalToast;

public abstract class BaseLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    /**
     * Replaced on each showProgressDialog call and null until the first one.
     */
    ProgressDialogUtil progressDialog;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(mContext, this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void hideProgress() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.hide();
    }

    @Override
    public void showPhoneError(String error) {
        UserModelUtils.showMessage(mContext, null, error);
    }

    @Override
    public void showErrorCode(int messageResource) {
        // Resolves the string resource and reuses the phone error path, so both errors look the
        // same.
        showPhoneError(mContext.getString(messageResource));
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void finishActivity() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base teardown for every subclass.
        ShareUtils.release(mContext);
    }

    @Override
    public void showLoginLoading() {

    }

    @Override
    public void showProgressDialog(String message) {
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(message);
    }

    @Override
    public void onLoginComplete() {

    }

    @Override
    public void onLoginError(int id, String message) {

    }

    @Override
    public void onCaptchaRequired() {

    }

    @Override
    public void showToast(int id) {
        UINormalToast.makeText(this, id, 2000).show();
    }

    @Override
    public void showToast(String text) {
        UINormalToast.makeText(this, text, 2000).show();
    }
}
