/*
 * Handles account cancellation for the WriteOutService that last called writeOut. A logged-out
 * user gets false at once. A user with a bound mobile is sent to
 * AccountWriteOutAuthenticationActivity. Anyone else sees a confirmation dialog, where confirming
 * sends a type-2 cancel request and declining or backing out reports false. A successful request,
 * or one failing with 200006, logs the user out and reports true. notifyWriteOutService delivers
 * the result and clears the stored service and context.
 */
package com.sohu.login.usermodel.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberY;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.login.R;
import com.sohu.login.usermodel.activity.AccountWriteOutAuthenticationActivity;
import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean;
import com.sohu.login.usermodel.init.ILoginInfo;
import com.sohu.login.usermodel.init.LoginLibrary;
import com.sohu.login.usermodel.net.LoginNetManager;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

public class WriteOutManager {
    private static final String TAG = "WriteOutManager";

    /**
     * Both fields belong to the current request, and a second writeOut call before the first is
     * answered overwrites them.
     */
    private WriteOutService service;
    private Context context;

    /**
     * Holds the in-flight cancel request so that closing the dialog can dispose it.
     */
    private Disposable disposable;

    private void doWriteOut(final Dialog dialog) {
        LogUtil.logInfoWithTag(TAG, "doWriteOut() called with: dialog = [" + dialog + "]");
        AccountWriteOutRequestBean accountWriteOutRequestBean = new AccountWriteOutRequestBean();
        // 2：未绑定手机号可立即注销
        accountWriteOutRequestBean.setAnnulType(2);
        // Reached only from the dialog, which is shown only when hasBoundMobile is false.
        LoginNetManager.cancelAccount(accountWriteOutRequestBean)
                .subscribe(new BaseResponseSubscriberY<Object>() {
                    @Override
                    public void onFailed(int errorCode, String msg, @Nullable Throwable throwable) {
                        // 200006: 用户不存在，按注销成功处理
                        if (errorCode == 200006) {
                            LogUtil.logInfoWithTag(TAG, "doWriteOut onFailed() called with: code = CODE_USER_EMPTY");
                            // dismiss fires the dismiss listener, not the cancel listener, so
                            // onWriteOutSuccess is the only code that reports a result here.
                            dialog.dismiss();
                            onWriteOutSuccess();
                        } else {
                            // Other errors leave the dialog open for a retry or a cancel, and show
                            // the server message or a fallback string when the message is empty.
                            if (TextUtils.isEmpty(msg)) {
                                UINormalToast.makeText(context, R.string.server_no_error_msg, 2000.0F).show();
                            } else {
                                UINormalToast.makeText(context, msg, 2000.0F).show();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        LogUtil.logInfoWithTag(TAG, "doWriteOut onSuccess() called with: obj = [" + obj + "]");
                        dialog.dismiss();
                        onWriteOutSuccess();
                    }
                });
    }

    private static class Singleton {
        private static WriteOutManager INSTANCE = new WriteOutManager();
    }

    private WriteOutManager() {
    }

    public static WriteOutManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * On SIDE_DEFAULT, getIsBindMobile must equal "1"; on any other side a non-empty mobile counts
     * as bound. writeOut calls this only after isLoggedIn passes.
     */
    private boolean hasBoundMobile() {
        UserEntity userEntity = UserInfoManager.getUserInfo();
        if (LoginLibrary.getInstance().getLoginSide() == ILoginInfo.SIDE_DEFAULT) {
            return "1".equals(userEntity.getIsBindMobile());
        }
        return !TextUtils.isEmpty(userEntity.getMobile());
    }

    /**
     * Serves as the dismiss listener, so closing the dialog in any way stops a request still
     * pending. Its callbacks then never run.
     */
    private void cancelPendingRequest(DialogInterface dialogInterface) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void showWriteOutDialog() {
        LogUtil.logInfoWithTag(TAG, "showWriteOutDialog() called");
        final UINormalDialog dialog = new UINormalDialog.Builder(context).setTitleResource(R.string.account_writeout)
                .setContentResId(R.string.account_writeout_dialog_content)
                .setDoubleBtnResIds(R.string.account_writeout_dialog_confirm, R.string.account_writeout_dialog_cancel,
                        new BaseUIDialog.OnDoubleBtnClickListener<BaseUIDialog>() {
                            // 取消注销，和通知结果
                            @Override
                            public void onRightBtnClick(BaseUIDialog baseUIDialog) {
                                baseUIDialog.dismiss();
                                notifyWriteOutService(false);
                            }

                            @Override
                            public void onLeftBtnClick(BaseUIDialog baseUIDialog) {
                                doWriteOut(baseUIDialog);
                            }
                        }).build();
        // Touching outside cannot close the dialog, so it closes only through its buttons, the
        // back key or a finished request.
        dialog.setCanceledOnTouchOutside(false);
        // Closing with the back key reports the write-out as not done.
        dialog.setOnCancelListener(d -> notifyWriteOutService(false));
        dialog.setOnDismissListener(this::cancelPendingRequest);
        dialog.show();
    }

    /**
     * Clears the local login and posts the logout event before reporting true. The toast is
     * skipped if an earlier notifyWriteOutService call has already cleared context.
     */
    private void onWriteOutSuccess() {
        UserInfoManager.logout();
        UserInfoManager.postLogoutEvent();

        if (context != null) {
            UINormalToast.makeText(context, R.string.account_writeout_success_toast, 2000.0F).show();
        }

        getInstance().notifyWriteOutService(true);
    }

    public void notifyWriteOutService(boolean isSuccess) {
        LogUtil.logInfoWithTag(TAG, "notifyWriteOutService() called with: result = [" + isSuccess + "]");
        // The fields are cleared even when service is null, so the context is not held after the
        // request ends.
        if (service != null) {
            service.notifyWriteOutService(isSuccess);
        }
        this.service = null;
        this.context = null;
    }

    public void writeOut(WriteOutService service, Context context) {
        LogUtil.logInfoWithTag(TAG, "writeOut() called with: writeOutService = [" + service + "], context = [" + context + "]");
        this.service = service;
        this.context = context;

        if (!UserInfoManager.isLoggedIn()) {
            LogUtil.logInfoWithTag(TAG, "writeOut() called with: userinfo is not login");
            notifyWriteOutService(false);
            return;
        }

        // The bound-mobile branch returns without reporting a result; the unbound branch relies on
        // the dialog.
        if (hasBoundMobile()) {
            AccountWriteOutAuthenticationActivity.Companion.launch(context);
        } else {
            showWriteOutDialog();
        }
    }
}
