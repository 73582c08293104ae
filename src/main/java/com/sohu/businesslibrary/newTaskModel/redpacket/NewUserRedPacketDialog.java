/*
 * Asks the server whether the new-user red packet is still unclaimed and, if so, shows it at once
 * with title and money text, then opens it through the server after a login check and hands over
 * to a result dialog. checkAndShow is the entry point: an earnStatus of 0 shows the dialog, any
 * other value advances the shared QueueTaskManager, and a failed info request toasts the error and
 * advances too. Closing by button or back also advances the queue. A successful open records the
 * claim in preferences, dismisses and shows the result, and the open request's disposable is held
 * until the window detaches.
 */
package com.sohu.businesslibrary.newTaskModel.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewUserRedPacketDialog extends BaseUIDialog {

    private static final String LOG_TAG = "NewUserRedPacketDialog";

    private RXCallController callController;

    /**
     * Every view is null-checked, so a layout missing one skips its text or listener. There are no
     * images to preload, so the dialog can be shown right after it is constructed.
     */
    public NewUserRedPacketDialog(@NonNull Context context, NewUserRedPacketInfoBean info) {
        super(context);
        setContentView(R.layout.dialog_new_user_red_packet_open);

        TextView titleView = findViewById(R.id.mRedPacketTitleTv);
        View openBtn = findViewById(R.id.mRedPacketOpenBtn);
        View closeBtn = findViewById(R.id.mCloseBtn);
        TextView moneyTV = findViewById(R.id.mMoney);

        callController = new RXCallController();

        if (titleView != null) {
            titleView.setText(info.getTitle());
        }
        if(moneyTV!=null){
            moneyTV.setText(info.getMoney());
        }
        if (openBtn != null) {
            SingleClickHelper.setOnClickListener(openBtn, this::onOpenButtonClick);
        }
        if (closeBtn != null) {
            SingleClickHelper.setOnClickListener(closeBtn, this::onCloseButtonClick);
        }
        // Back closes it without the close button, and the queue goes on the same way.
        setOnCancelListener(dialog -> QueueTaskManager.getInstance().next());
    }

    /**
     * The click is logged before the login check; openRedPacket runs only from
     * ActionTarget.execute once LoginInterceptor allows the action.
     */
    private void onOpenButtonClick(View view) {
        trackOpenClick();
        InterceptorUtils.intercept(new LoginInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void execute() {
                openRedPacket();
            }
        });
    }

    /**
     * Closes and then advances the queue, in that order.
     */
    private void onCloseButtonClick(View view) {
        dismiss();
        QueueTaskManager.getInstance().next();
    }

    /**
     * The disposable is kept in callController, so detaching the dialog cancels a claim request
     * that is still running.
     */
    private void openRedPacket() {
        DefaultHttpManager.openNewUserRedPacket()
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<NewUserRedPacketInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callController.addDisposable(d);
                    }

                    // The claim is written to preferences first. dismiss() does not advance the
                    // queue here, since only the close button and the cancel listener do, so a
                    // successful open leaves the queue where it is. getContext() still returns the
                    // dialog's context after dismissal.
                    @Override
                    public void onSuccess(NewUserRedPacketInfoBean redPacketInfo) {
                        BusinessUserPrefs.setNewUserRedPacketReceived(true);//记录已经领取过新人红包
                        dismiss();
                        NewUserRedPacketResultDialog.showResultDialog(getContext(), redPacketInfo);
                    }

                    // Failure leaves the dialog open for another try: -2 shows the fixed
                    // no-or-weak-network string, any other code shows the server's message.
                    @Override
                    public void onFailed(int errorCode, String errorMsg, Throwable e) {
                        if (errorCode == -2) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), getContext().getResources().getString(R.string.network_no_or_weak), 2000.0F).show();
                        } else {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errorMsg, 2000.0F).show();
                        }
                    }
                });
    }

    /**
     * Both trackers send a fixed event id through trackEventWithExtra with fixed parameters and
     * the device id; they differ only in the id.
     */
    private static void trackDialogShownEvent() {
        DataAnalysisUtil.trackEventWithExtra("9090", DataAnalysisUtil.buildEventParams("home", "0", "0", DeviceUtil.getInstance().getDeviceId()), "");
    }

    private static void trackOpenClick() {
        DataAnalysisUtil.trackEventWithExtra("9089", DataAnalysisUtil.buildEventParams("home", "0", "0", DeviceUtil.getInstance().getDeviceId()), "");
    }

    /**
     * onSubscribe keeps no disposable because no dialog exists yet. Unlike the festival check, a
     * failed request here shows a toast before advancing the queue, using the caller's context for
     * the network string.
     */
    public static void checkAndShow(@NonNull Context context) {
        DefaultHttpManager.getNewUserRedPacketInfo()
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<NewUserRedPacketInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(NewUserRedPacketInfoBean redPacketInfo) {
                        LogUtil.d(LOG_TAG,"onSuccess() called with: redPacketInfo = [" + redPacketInfo + "]");
                        // An earnStatus of 0 shows the dialog and logs the shown event right after
                        // show(); any other value skips the dialog and advances the queue.
                        if (redPacketInfo.getEarnStatus() == 0) {
                            new NewUserRedPacketDialog(context, redPacketInfo).show();
                            trackDialogShownEvent();
                        } else {
                            QueueTaskManager.getInstance().next();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, Throwable e) {
                        LogUtil.d(LOG_TAG,"onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMsg + "], e = [" + e + "]");
                        if (errorCode == -2) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), context.getResources().getString(R.string.network_no_or_weak), 2000.0F).show();
                        } else {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errorMsg, 2000.0F).show();
                        }
                        QueueTaskManager.getInstance().next();
                    }
                });
    }

    /**
     * Disposes a pending open request so a late response cannot dismiss this dialog or open a
     * result dialog after the window is gone.
     */
    @Override
    public void onDetachedFromWindow() {
        callController.disposeAll();
        super.onDetachedFromWindow();
    }
}
