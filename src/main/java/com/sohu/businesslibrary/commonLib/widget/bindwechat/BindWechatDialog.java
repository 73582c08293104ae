/*
 * Bottom-sheet dialog for linking a WeChat account that also serves as the presenter's view. The
 * bind button asks the presenter to authorize, and the close button dismisses the dialog. On
 * success it shows a toast and notifies the registered listener. Leaving the window destroys the
 * progress dialog and the presenter.
 */
package com.sohu.businesslibrary.commonLib.widget.bindwechat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.businesslibrary.userModel.iPersenter.BindingWeChatPresenter;
import com.sohu.businesslibrary.userModel.iView.UserBindingWeChatView;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * @describe  绑定微信号
 */

public class BindWechatDialog extends CommonBtmSheetDialog implements UserBindingWeChatView {

    private static final String TAG = "BindWechatDialog";
    private Activity activity;
    private Button bindButton;
    private ImageView closeButton;
    private ProgressDialogUtil progressDialog;
    private BindWechatListener wechatListener;
    private BindingWeChatPresenter presenter;

    /**
     * The presenter is built first, then the layout is inflated and set, and only then are click
     * listeners attached, since they need the found buttons.
     */
    public BindWechatDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        this.presenter = new BindingWeChatPresenter(this, context);
        this.initView();
        this.setClickListeners();
        this.initData();
    }


    private void initView() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_wechat, null);
        bindButton = inflate.findViewById(R.id.btn_bind);
        closeButton = inflate.findViewById(R.id.iv_close);
        super.setContentView(inflate);
        // Makes the container behind the layout transparent. A null or non-ViewGroup parent
        // throws, and the exception is only printed.
        try {
            ViewGroup parent = (ViewGroup) inflate.getParent();
            parent.setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initData() {

    }

    private void onBindClicked(View mView) {

        presenter.authorizeWechat();
    }

    private void onCloseClicked(View mView) {

        this.dismiss();
    }

    private void setClickListeners() {
        SingleClickHelper.setOnClickListener(bindButton, mView -> onBindClicked(mView));
        SingleClickHelper.setOnClickListener(closeButton, mView -> onCloseClicked(mView));
    }




    /**
     * These callbacks have empty bodies, so token expiry, dialogs, prompts and finish requests
     * from the presenter have no effect here.
     */
    @Override
    public void onTokenOverdue(String actionType) {

    }

    @Override
    public void showDialog(int imageId, String message, int confirmTitle) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Hides only the most recently created progress dialog, and does nothing if none has been
        // shown.
        if (progressDialog == null) {
            return;
        }
        progressDialog.hide();
    }

    @Override
    public void showProgressDialog(String message) {
        // Each call creates a new progress dialog and replaces the field.
        progressDialog = new ProgressDialogUtil(activity);
        progressDialog.showMessage(message);
    }


    @Override
    public void showToast(String message) {
        UINormalToast.makeText(activity, message, 2000f).show();
    }

    @Override
    public void showPrompt(String prompt) {

    }

    @Override
    public void finishActivity() {

    }

    public void setWechatListener(BindWechatListener listener) {
        this.wechatListener = listener;

    }

    public interface BindWechatListener {
        void onSuccess();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs whenever the dialog leaves the window: the progress dialog is released and the
        // presenter is destroyed.
        if (progressDialog != null) {
            progressDialog.destroy();
            progressDialog = null;
        }
        presenter.destroy();
    }

    @Override
    public void bindSuccess() {

        this.showToast(activity.getString(R.string.bind_toast_tip));
        // The listener is called without a null check, so setWechatListener must be called before
        // a bind can succeed.
        wechatListener.onSuccess();
    }
}
