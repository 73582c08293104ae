/*
 * Shared base for login screens that pair with a LoginPresenter. It turns the LoginView callbacks
 * into toasts, error dialogs, a progress dialog and a picture-captcha panel. The presenter drives
 * it by calling back into these methods; the only user input it forwards itself is a tap on the
 * captcha image, which asks the presenter for a new picture code. Several LoginView callbacks are
 * empty no-ops that subclasses can override.
 */
package com.sohu.login.usermodel.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.login.R2;
import com.sohu.login.usermodel.presenter.LoginPresenter;
import com.sohu.login.usermodel.utils.LoginUtils;
import com.sohu.login.usermodel.view.LoginView;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.toast.UINormalToast;

public abstract class BaseLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R2.id.ll_picture_panel)
    LinearLayout pictureCodePanel;
    @BindView(R2.id.et_picture_code)
    UIEditText pictureCode;
    @BindView(R2.id.iv_pictureCode)
    ImageView pictureCodeImage;
    /**
     * Holds only the latest dialog: each showProgressDialog call replaces it with a new instance,
     * and hideProgress hides that latest one.
     */
    ProgressDialogUtil progressDialog;

    @Override
    public void showProgressDialog(String text) {
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(text);
    }

    @Override
    public void showToast(String text) {
        UINormalToast.makeText(this, text, 2000.0F).show();
    }

    @Override
    public void showToast(int stringRes) {
        UINormalToast.makeText(this, stringRes, 2000.0F).show();
    }

    @Override
    public void showAccountError(String errorMessage) {
        LoginUtils.showErrorDialog(mContext, null, errorMessage);
    }

    @Override
    public String getInputCode() {
        // Trimmed so spaces typed around the code are not passed on; an input of "  ab " yields
        // "ab".
        return pictureCode.getText().toString().trim();
    }

    @Override
    public void showCaptchaImage(Bitmap bitmap) {
        pictureCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void hideProgress() {
        // Covers hideProgress arriving before any showProgressDialog call, when no dialog exists
        // yet.
        if (progressDialog == null) {
            return;
        }
        progressDialog.hide();
    }

    @Override
    public void onLoginSuccess() {

    }


    @Override
    public void finishActivity() {

    }

    @Override
    public void hideCaptchaImage() {
        // Makes the captcha panel visible if it is not already, then moves focus to the code
        // field.
        if (pictureCodePanel.getVisibility() != View.VISIBLE) {
            pictureCodePanel.setVisibility(View.VISIBLE);
        }
        pictureCode.requestFocus();
        // The keyboard is shown from a posted runnable, so it runs after the current UI-thread
        // work, including the visibility change and focus request, has been processed.
        pictureCode.post(new Runnable() {
            @Override
            public void run() {
                SystemUtil.showSoftKeyboard(mContext, pictureCode);
            }
        });
    }

    @Override
    public void setCountdown(int i) {
        // Treats its argument as a string resource id and shows that text in the error dialog; no
        // countdown is run.
        showAccountError(mContext.getString(i));
    }

    @Override
    public void resetCountdown() {

    }


    @Override
    public void showNoNetwork() {

    }

    @Override
    protected void setListener() {
        pictureCodeImage.setOnClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.refreshPictureCode();
            }
        });
    }

    @Override
    public void showErrorWithCode(int code,String errorMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

}
