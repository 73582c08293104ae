/*
 * Abstract base for login screens. It creates a LoginPresenter and gives default handling of the
 * LoginView callbacks: a progress dialog, a simple message dialog and toasts. The remaining
 * callbacks are empty, so they do nothing unless a subclass overrides them. The error and
 * picture-code view fields are left for the subclass bindings to fill in.
 */
package com.sohu.quicknews.userModel.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.quicknews.userModel.iPersenter.LoginPresenter;
import com.sohu.quicknews.userModel.iView.LoginView;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.toast.UINormalToast;

public abstract class BaseLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * Replaced on each showProgressDialog call, so hideProgress dismisses only the most recent
     * dialog.
     */
    ProgressDialogUtil mpd;

    /**
     * 错误提示和图片验证码, 由 BaseLoginActivity_ViewBinding 绑定
     */
    TextView errorMessage;
    LinearLayout pictureCodePanel;
    UIEditText pictureCode;
    ImageView pictureCodeImage;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * 显示进度条
     *
     * @param message
     */
    @Override
    public void showProgressDialog(String message) {
        mpd = new ProgressDialogUtil(this);
        mpd.showDialog(message);
    }


    /**
     * 显示通知对话框
     */
    @Override
    public void showDialog(String message) {
        // Passes a null title, so only the message is given to the dialog.
        UserModelUtils.showSimpleDialog(mContext,null,message);
    }

    @Override
    public void showDialogTextForID(int id) {
        // Resolves the string resource and reuses showDialog, so both paths show the same dialog.
        showDialog(mContext.getString(id));
    }

    /**
     * 对应 showProgressDialog 关闭进度条
     */
    @Override
    public void hideProgress() {
        if (mpd == null)
            return;

        mpd.dismissDialog();
    }

    /**
     * 弹出消息
     *
     * @param message
     */
    @Override
    public void showToast(String message) {
        // Both overloads show the toast with a duration value of 2000.
        UINormalToast.makeText(this, message, 2000).show();
    }

    @Override
    public void showToast(int messageId) {
        UINormalToast.makeText(this, messageId, 2000).show();

    }

    /**
     * Left empty so that subclasses override only the listeners and callbacks they need.
     */
    @Override
    protected void setListener() {

    }

    @Override
    public void showAward() {

    }

    @Override
    public void startDownTimer() {

    }

    @Override
    public void needVoiceMCode() {

    }

    @Override
    public void sendMeassageSuccess() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void bindPhoneNext(int bindType, String phoneNumber) {

    }


}
