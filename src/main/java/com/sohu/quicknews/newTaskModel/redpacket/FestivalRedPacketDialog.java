/*
 * Fetches festival red-packet info and, when the server asks for it, shows an unopened red packet
 * whose tap opens it on the server and hands the reply to FestivalRedPacketResultDialog. The
 * static show only builds the dialog; prepareRedPacketBg starts two Glide loads, and whichever
 * finishes second calls show(). The loaded drawables travel on the shared info bean: the unopened
 * one reaches the image view in onCreate, the opened one moves to the result bean on a successful
 * open. Pending open requests and drawable references are released when the window detaches.
 */
package com.sohu.quicknews.newTaskModel.redpacket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sohu.commonLib.bean.GetFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.request.OpenFestivalRedPacketRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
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

/**
 * Festival red packet dialog. It is displayed only after both the unopened and the opened images
 * have loaded. Every path that ends its turn without showing the result dialog calls
 * TaskQueue schedule(), so that the home screen's dialog queue goes on.
 */
public class FestivalRedPacketDialog extends BaseUIDialog {
    private static final String TAG = "FestivalRedPacketDialog";
    /**
     * Holds each open request's subscription so onDetachedFromWindow can cancel one still running
     * after the dialog goes away.
     */
    private RXCallController rxCallController;

    private ImageView mRedPacketIv;

    /**
     * Each target is kept so the other load's failure handler can clear it.
     */
    CustomTarget<Drawable> unOpenImgTarget;
    CustomTarget<Drawable> openImgTarget;
    /**
     * Each flag is set by its own load's success callback; the dialog is shown by whichever
     * callback finds the other flag already true.
     */
    boolean isLoadedUnOpenImg = false;
    boolean isLoadedOpenImg = false;
    private GetFestivalRedPacketInfoBean redPacketInfoBean;

    public FestivalRedPacketDialog(Context context, GetFestivalRedPacketInfoBean redPacketInfoBean) {
        super(context);
        setContentView(R.layout.dialog_festival_red_packet_open);

        View closeBtn = findViewById(R.id.mCloseBtn);
        mRedPacketIv = findViewById(R.id.mRedPacketIv);
        rxCallController = new RXCallController();

        this.redPacketInfoBean = redPacketInfoBean;

        if (mRedPacketIv != null) {
            // The Glide loads start only after construction, so this shows what the bean held
            // before them; onCreate sets the image again once both loads have finished.
            mRedPacketIv.setImageDrawable(redPacketInfoBean.getUnOpenDrawable());
            // A tap reports the open event first, then runs the open request through ActionUtils
            // with a LoginInterceptor; proceed is the step that sends it.
            SingleClickHelper.click(mRedPacketIv, v -> {
                reportOpenFestivalRedPacket();
                ActionUtils.startActionWithInterceptor(new LoginInterceptor(), new ActionTarget(mContext, 0) {
                    @Override
                    public void proceed() {
                        openRedPacket(FestivalRedPacketDialog.this.redPacketInfoBean.getActivityId());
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
        DefaultHttpManager.getFestivalRedPacketInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<GetFestivalRedPacketInfoBean>() {
                    @Override
                    public void onSuccess(GetFestivalRedPacketInfoBean redPacketInfo) {
                        LogUtil.d(TAG, "onSuccess() called with: redPacketInfo = [" + redPacketInfo + "]");
                        // Only a showStatus of 1 starts the image loads; any other value hands the
                        // turn straight back to the queue. Exposure is reported when the loads
                        // start, before the dialog actually appears.
                        if (redPacketInfo.getShowStatus() == 1) {
                            new FestivalRedPacketDialog(context, redPacketInfo).prepareRedPacketBg();
                            reportExposeFestivalRedPacket();
                        } else {
                            TaskQueue.getInstance().schedule();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        LogUtil.d(TAG, "onFailed() called with: errorCode = [" + code + "], errorMessage = [" + msg + "], e = [" + e + "]");
                        TaskQueue.getInstance().schedule();
                    }

                    // This fetch's disposable is not stored, since no dialog exists yet to cancel
                    // it with.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog.onCreate runs on the first show(), which prepareRedPacketBg calls only after both
        // loads succeed, so the bean now holds the loaded unopened drawable.
        super.onCreate(savedInstanceState);

        if (mRedPacketIv != null) {
            mRedPacketIv.setImageDrawable(redPacketInfoBean.getUnOpenDrawable());
        }
    }

    private void prepareRedPacketBg() {
        LogUtil.d(TAG, "prepareRedPacketBg() called");
        // Both loads start together, and either may finish first: each success stores its drawable
        // on the bean and shows the dialog only if the other has already succeeded.
        unOpenImgTarget = Glide.with(mContext).load(redPacketInfoBean.getUnOpenImg()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                LogUtil.d(TAG, "UnOpenImg onResourceReady() called with: resource = [" + resource + "], transition = [" + transition + "]");
                isLoadedUnOpenImg = true;
                redPacketInfoBean.setUnOpenDrawable(resource);

                if (isLoadedOpenImg) {
                    show();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                LogUtil.d(TAG, "UnOpenImg onLoadCleared() called with: placeholder = [" + placeholder + "]");
                mRedPacketIv.setImageDrawable(null);
                redPacketInfoBean.setUnOpenDrawable(null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                LogUtil.d(TAG, "UnOpenImg onLoadFailed() called with: errorDrawable = [" + errorDrawable + "]");
                super.onLoadFailed(errorDrawable);
                Glide.with(mContext).clear(openImgTarget);
                TaskQueue.getInstance().schedule();
            }
        });

        openImgTarget = Glide.with(mContext).load(redPacketInfoBean.getOpenedImg()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                LogUtil.d(TAG, "OpenedImg onResourceReady() called with: resource = [" + resource + "], transition = [" + transition + "]");
                isLoadedOpenImg = true;
                redPacketInfoBean.setOpenDrawable(resource);

                if (isLoadedUnOpenImg) {
                    show();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                LogUtil.d(TAG, "OpenedImg onLoadCleared() called with: placeholder = [" + placeholder + "]");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                LogUtil.d(TAG, "OpenedImg onLoadFailed() called with: errorDrawable = [" + errorDrawable + "]");
                super.onLoadFailed(errorDrawable);
                Glide.with(mContext).clear(unOpenImgTarget);
                TaskQueue.getInstance().schedule();
            }
        });
    }

    private static void reportExposeFestivalRedPacket() {
        DataAnalysisUtil.event("9320", DataAnalysisUtil.getBury("home",
                "0",
                "0", DeviceUtil.getInstance().generatePvId()));
    }

    /**
     * Sent on each packet tap, before the login interceptor runs.
     */
    private static void reportOpenFestivalRedPacket() {
        DataAnalysisUtil.event("9319", DataAnalysisUtil.getBury("home",
                "0",
                "0", DeviceUtil.getInstance().generatePvId()));
    }

    /**
     * Sends the open request for the activity id from the info bean; the reply reuses the opened
     * drawable loaded earlier, so the result dialog needs no second load.
     */
    private void openRedPacket(int activityId) {
        LogUtil.d(TAG, "openRedPacket() called with: activityId = [" + activityId + "]");
        OpenFestivalRedPacketRequest request = new OpenFestivalRedPacketRequest();
        request.setActivityId(activityId);
        DefaultHttpManager.openFestivalRedPacket(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<OpenFestivalRedPacketInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDetachedFromWindow can cancel the request if the dialog
                        // goes away first.
                        rxCallController.addRxCall(d);
                    }

                    @Override
                    public void onSuccess(OpenFestivalRedPacketInfoBean redPacketInfo) {
                        LogUtil.d(TAG, "onSuccess() called with: redPacketInfo = [" + redPacketInfo + "]");
                        // The drawable is copied onto the result bean before this dialog's detach
                        // clears redPacketInfoBean; after the switch, the queue continues from the
                        // result dialog's dismiss listener.
                        redPacketInfo.setOpenDrawable(redPacketInfoBean.getOpenDrawable());
                        FestivalRedPacketResultDialog.show(mContext, redPacketInfo);
                        dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg,
                                         Throwable e
                    ) {
                        LogUtil.d(TAG, "onFailed() called with: errorCode = [" + code + "], errorMessage = [" + msg + "], e = [" + e + "]");
                        // A code of -2 gets the local no-or-weak-network text, any other failure
                        // the server's message. The dialog stays open and the queue is not
                        // advanced, so the user can tap again or close it.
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
        LogUtil.d(TAG, "onDetachedFromWindow() called");
        // Cancels any open request still in flight, then drops the view's and bean's drawable
        // references so the loaded images are not held after the dialog goes.
        rxCallController.cleanRxCalls();

        mRedPacketIv.setImageDrawable(null);
        redPacketInfoBean.setUnOpenDrawable(null);
        redPacketInfoBean.setOpenDrawable(null);
        super.onDetachedFromWindow();
    }
}
