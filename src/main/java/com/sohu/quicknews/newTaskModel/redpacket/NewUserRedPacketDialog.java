/*
 * Fetches new-user red-packet info and, if it is not yet earned, shows a dialog with title and
 * amount whose open button claims it on the server and hands the reply to
 * NewUserRedPacketResultDialog. No images are preloaded, so the dialog appears as soon as the
 * fetch returns. Each path that ends without a claim (not eligible, failed fetch, close, back)
 * advances the TaskQueue; after a successful claim, this dialog leaves the queue alone. Claim
 * requests are tracked in an RXCallController and cancelled on detach.
 */
package com.sohu.quicknews.newTaskModel.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sohu.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.utils.task.TaskQueue;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class NewUserRedPacketDialog extends BaseUIDialog {
    private static final String TAG = "NewUserRedPacketDialog";
    /**
     * Holds each claim request's subscription so onDetachedFromWindow can cancel it.
     */
    private RXCallController rxCallController;

    public NewUserRedPacketDialog(Context context, NewUserRedPacketInfoBean newUserRedPacketInfoBean) {
        super(context);
        setContentView(R.layout.dialog_new_user_red_packet_open);

        // Views are looked up once; each use below is skipped if the layout lacks that id.
        TextView titleTv = findViewById(R.id.mRedPacketTitleTv);
        View openBtn = findViewById(R.id.mRedPacketOpenBtn);
        View closeBtn = findViewById(R.id.mCloseBtn);
        TextView mMoney = findViewById(R.id.mMoney);
        rxCallController = new RXCallController();

        if (titleTv != null) {
            titleTv.setText(newUserRedPacketInfoBean.getTitle());
        }

        if (mMoney != null) {
            mMoney.setText(newUserRedPacketInfoBean.getMoney());
        }

        if (openBtn != null) {
            // A tap reports the open event first, then runs the claim through ActionUtils with a
            // LoginInterceptor; proceed is the step that sends it.
            SingleClickHelper.click(openBtn, v -> {
                reportOpenNewUserRedPacket();
                ActionUtils.startActionWithInterceptor(new LoginInterceptor(), new ActionTarget(mContext, 0) {
                    @Override
                    public void proceed() {
                        openRedPacket();
                    }
                });
            });
        }

        if (closeBtn != null) {
            // dismiss() does not fire the cancel listener below, so this path advances the queue
            // on its own and only once.
            SingleClickHelper.click(closeBtn, v -> {
                dismiss();
                TaskQueue.getInstance().schedule();
            });
        }
        // Back closes it without the close button, and the queue goes on the same way.
        setOnCancelListener(dialog -> TaskQueue.getInstance().schedule());

    }

    public static void show(Context context) {
        DefaultHttpManager.getRedPacketInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<NewUserRedPacketInfoBean>() {
                    @Override
                    public void onSuccess(NewUserRedPacketInfoBean redPacketInfo) {
                        LogUtil.d(TAG, "onSuccess() called with: redPacketInfo = [" + redPacketInfo + "]");
                        // Only an earnStatus of 0 builds and shows the dialog, with exposure
                        // reported right after; any other value hands the turn straight to the
                        // queue.
                        if (redPacketInfo.getEarnStatus() == 0) {
                            new NewUserRedPacketDialog(context, redPacketInfo).show();
                            reportExposeNewUserRedPacket();

                        } else {
                            TaskQueue.getInstance().schedule();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        LogUtil.d(TAG, "onFailed() called with: errorCode = [" + code + "], errorMessage = [" + msg + "], e = [" + e + "]");
                        // A failed fetch shows a toast, the local weak-network text for -2 or else
                        // the server's message, and still advances the queue so the following
                        // dialogs are not blocked.
                        if (code == -2) {
                            UINormalToast.makeText(MApplication.mContext, context.getResources().getString(R.string.network_no_or_weak), 2000).show();
                        } else {
                            UINormalToast.makeText(MApplication.mContext, msg, 2000).show();
                        }

                        TaskQueue.getInstance().schedule();
                    }

                    // Not stored, since no dialog exists yet to cancel it with.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


    /**
     * Exposure event, sent only after the dialog has been shown.
     */
    private static void reportExposeNewUserRedPacket() {
        DataAnalysisUtil.event("9090", DataAnalysisUtil.getBury("home",
                "0",
                "0", DeviceUtil.getInstance().generatePvId()), "");
    }

    private static void reportOpenNewUserRedPacket() {
        DataAnalysisUtil.event("9089", DataAnalysisUtil.getBury("home",
                "0",
                "0", DeviceUtil.getInstance().generatePvId()), "");
    }

    /**
     * The claim request takes no activity id; the reply bean is handed on unchanged apart from the
     * prefs flag.
     */
    private void openRedPacket() {
        DefaultHttpManager.openRedPacket()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<NewUserRedPacketInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rxCallController.addRxCall(d);
                    }

                    @Override
                    public void onSuccess(NewUserRedPacketInfoBean redPacketInfo) {
                        // Records the claim in UserPrefs first; this dialog is dismissed, then the
                        // result dialog is shown with its context.
                        UserPrefs.getInstance().setReceivedNewUserRedPacket(true);
                        NewUserRedPacketDialog.this.dismiss();
                        NewUserRedPacketResultDialog.show(getContext(), redPacketInfo);
                    }

                    @Override
                    public void onFailed(int code, String msg,
                                         Throwable e
                    ) {
                        // On failure only a toast appears; the dialog stays open and the queue is
                        // not advanced, so the user can retry or close it.
                        if (code == -2) {
                            UINormalToast.makeText(MApplication.mContext, getContext().getResources().getString(R.string.network_no_or_weak), 2000).show();
                        } else {
                            UINormalToast.makeText(MApplication.mContext, msg, 2000).show();
                        }
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels a still-running claim so its callbacks cannot dismiss or open dialogs after this
        // one has gone.
        rxCallController.cleanRxCalls();
        super.onDetachedFromWindow();
    }
}
