/*
 * Fetches festival red packet info, preloads its two images and only then shows a tappable red
 * packet, which opens through the server and hands over to a result dialog. checkAndShow is the
 * entry point: a showStatus of 1 builds the dialog and starts prepareRedPacketBackground, where
 * two Glide targets each set a flag and the second to finish calls show(). The shared
 * QueueTaskManager is advanced on another status, a failed info request, either image failing, the
 * close button or a back-press cancel. The drawables live on the info bean, and detaching disposes
 * the open request and clears them.
 */
package com.sohu.businesslibrary.newTaskModel.redpacket;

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
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.GetFestivalRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.request.OpenFestivalRedPacketRequest;
import com.sohu.businesslibrary.commonLib.net.defaultx.DefaultHttpManager;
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

public class FestivalRedPacketDialog extends BaseUIDialog {

    private static final String LOG_TAG = "FestivalRedPacketDialog";

    private ImageView redPacketImageView;
    private GetFestivalRedPacketInfoBean redPacketInfo;

    private RXCallController callController;

    /**
     * The views are null-checked, so a layout without one just skips its wiring. The image is
     * given the bean's unopened drawable here, before prepareRedPacketBackground has loaded
     * anything when coming from checkAndShow, which is why onCreate sets it again.
     */
    public FestivalRedPacketDialog(@NonNull Context context, GetFestivalRedPacketInfoBean info) {
        super(context);
        setContentView(R.layout.dialog_festival_red_packet_open);

        View closeBtn = findViewById(R.id.mCloseBtn);
        redPacketImageView = findViewById(R.id.mRedPacketIv);
        callController = new RXCallController();
        this.redPacketInfo = info;

        if (redPacketImageView != null) {
            redPacketImageView.setImageDrawable(redPacketInfo.getUnOpenDrawable());
            SingleClickHelper.setOnClickListener(redPacketImageView, this::onOpenButtonClick);
        }
        if (closeBtn != null) {
            SingleClickHelper.setOnClickListener(closeBtn, this::onCloseButtonClick);
        }
        // Back closes it without the close button, and the queue goes on the same way.
        setOnCancelListener(dialog -> QueueTaskManager.getInstance().next());
    }

    /**
     * Kept so that a failed load on one image can clear the other's pending request.
     */
    CustomTarget<Drawable> unOpenedImageTarget;
    CustomTarget<Drawable> openedImageTarget;
    /**
     * Each target's onResourceReady sets its own flag and calls show() only if the other is
     * already set. For example, if the opened image arrives first, only openedImageLoaded becomes
     * true and nothing shows; when the unopened image follows, it finds openedImageLoaded true and
     * shows the dialog.
     */
    boolean unOpenedImageLoaded = false;
    boolean openedImageLoaded = false;

    /**
     * Package-level wrapper around the private shown-event tracker.
     */
    static void trackDialogShown() {
        trackDialogShownEvent();
    }

    /**
     * The click is logged before the login check, so it counts even when login is still needed;
     * the request itself runs only from ActionTarget.execute, once LoginInterceptor lets the
     * action through.
     */
    private void onOpenButtonClick(View view) {
        trackOpenClick();
        InterceptorUtils.intercept(new LoginInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void execute() {
                openRedPacket(redPacketInfo.getActivityId());
            }
        });
    }

    /**
     * Dismisses first, then lets the next queued task run.
     */
    private void onCloseButtonClick(View view) {
        dismiss();
        QueueTaskManager.getInstance().next();
    }

    /**
     * The subscription's disposable goes to callController, so detaching the dialog cancels a
     * request still in flight. On failure the dialog stays up and the queue does not advance, so
     * the user can tap again.
     */
    private void openRedPacket(int activityId) {
        LogUtil.d(LOG_TAG,"openRedPacket() called with: activityId = [" + activityId + "]");

        OpenFestivalRedPacketRequest request = new OpenFestivalRedPacketRequest();
        request.setActivityId(activityId);
        DefaultHttpManager.openFestivalRedPacket(request)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<OpenFestivalRedPacketInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callController.addDisposable(d);
                    }

                    // The callback parameter shadows the field, hence the qualified this. The
                    // opened drawable is copied onto the result bean before dismiss(), because
                    // dismissing detaches the window and onDetachedFromWindow nulls the drawables
                    // on this dialog's bean. This dismiss does not advance the queue; the result
                    // dialog's dismiss listener does that.
                    @Override
                    public void onSuccess(OpenFestivalRedPacketInfoBean redPacketInfo) {
                        LogUtil.d(LOG_TAG,"onSuccess() called with: redPacketInfo = [" + redPacketInfo + "]");
                        redPacketInfo.setOpenDrawable(FestivalRedPacketDialog.this.redPacketInfo.getOpenDrawable());
                        FestivalRedPacketResultDialog.showResultDialog(context,redPacketInfo);
                        dismiss();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, Throwable e) {
                        LogUtil.d(LOG_TAG,"onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMsg + "], e = [" + e + "]");
                        // An error code of -2 shows the fixed no-or-weak-network string; any other
                        // code shows the server's message, both with the same 2000 duration value.
                        if (errorCode == -2) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), getContext().getResources().getString(R.string.network_no_or_weak), 2000.0F).show();
                        } else {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errorMsg, 2000.0F).show();
                        }
                    }
                });
    }

    /**
     * Starts both loads with the dialog's context. The dialog is not shown here; show() comes only
     * from whichever target completes second, and a failure on either target clears the other and
     * advances the queue.
     */
    private void prepareRedPacketBackground() {
        LogUtil.d(LOG_TAG,"prepareRedPacketBg() called");
        //从glide 2 Drawable
        unOpenedImageTarget = Glide.with(context)
                .load(redPacketInfo.getUnOpenImg())
                .into(new CustomTarget<Drawable>() {
                    // When Glide clears this target, the unopened drawable is dropped from both
                    // the view and the bean, so neither keeps a resource Glide has released.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtil.d(LOG_TAG,"UnOpenImg onLoadCleared() called with: placeholder = [" + placeholder + "]");
                        redPacketImageView.setImageDrawable(null);
                        redPacketInfo.setUnOpenDrawable(null);

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        LogUtil.d(LOG_TAG,"UnOpenImg onResourceReady() called with: resource = [" + resource + "], transition = [" + transition + "]");
                        unOpenedImageLoaded = true;
                        redPacketInfo.setUnOpenDrawable(resource);
                        if (openedImageLoaded) {
                            show();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LogUtil.d(LOG_TAG,"UnOpenImg onLoadFailed() called with: errorDrawable = [" + errorDrawable + "]");
                        super.onLoadFailed(errorDrawable);
                        //载入失败，二图有一个失败，则都失败
                        Glide.with(context).clear(openedImageTarget);
                        //这种错误已经在创建前失败，因此直接题目队列好了
                            QueueTaskManager.getInstance().next();
                    }
                });

        openedImageTarget = Glide.with(context)
                .load(redPacketInfo.getOpenedImg())
                .into(new CustomTarget<Drawable>() {
                    // Unlike the unopened target, clearing this one only logs; the bean's opened
                    // drawable is nulled in onDetachedFromWindow instead.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtil.d(LOG_TAG,"OpenedImg onLoadCleared() called with: placeholder = [" + placeholder + "]");
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        LogUtil.d(LOG_TAG,"OpenedImg onResourceReady() called with: resource = [" + resource + "], transition = [" + transition + "]");
                        openedImageLoaded = true;
                        redPacketInfo.setOpenDrawable(resource);
                        if (unOpenedImageLoaded) {
                            show();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LogUtil.d(LOG_TAG,"OpenedImg onLoadFailed() called with: errorDrawable = [" + errorDrawable + "]");
                        super.onLoadFailed(errorDrawable);
                        //载入失败，二图有一个失败，则都失败
                        Glide.with(context).clear(unOpenedImageTarget);
                        //这种错误已经在创建前失败，因此直接题目队列好了
                            QueueTaskManager.getInstance().next();
                    }
                });
    }

    /**
     * Both trackers send a fixed event id with the same fixed parameters plus the device id; they
     * differ only in the id.
     */
    private static void trackDialogShownEvent() {
        DataAnalysisUtil.trackEvent("9320", DataAnalysisUtil.buildEventParams("home", "0", "0", DeviceUtil.getInstance().getDeviceId()));
    }

    private static void trackOpenClick() {
        DataAnalysisUtil.trackEvent("9319", DataAnalysisUtil.buildEventParams("home", "0", "0", DeviceUtil.getInstance().getDeviceId()));
    }

    /**
     * The disposable is not kept because no dialog exists yet to own it. A showStatus of 1 creates
     * the dialog and starts the image loads, logging the shown event right away, before either
     * image is ready. Any other status, and any failed request, advances the queue with no toast.
     */
    public static void checkAndShow(@NonNull Context context) {
        DefaultHttpManager.getFestivalRedPacketInfo()
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<GetFestivalRedPacketInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(GetFestivalRedPacketInfoBean redPacketInfo) {
                        LogUtil.d(LOG_TAG,"onSuccess() called with: redPacketInfo = [" + redPacketInfo + "]");
                        if (redPacketInfo.getShowStatus() == 1) {
                            new FestivalRedPacketDialog(context,redPacketInfo).prepareRedPacketBackground();
                            trackDialogShown();
                        } else {
                            QueueTaskManager.getInstance().next();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, Throwable e) {
                        LogUtil.d(LOG_TAG,"onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMsg + "], e = [" + e + "]");
                            QueueTaskManager.getInstance().next();
                    }
                });
    }

    /**
     * onCreate runs on the first show(), which through prepareRedPacketBackground comes only after
     * both drawables are stored on the bean, so the unopened drawable is applied again here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redPacketImageView != null) {
            redPacketImageView.setImageDrawable(redPacketInfo.getUnOpenDrawable());
        }
    }

    /**
     * Disposes any open request so its callbacks cannot act on a dialog that is gone, then drops
     * the view's and the bean's references to both drawables.
     */
    @Override
    public void onDetachedFromWindow() {
        LogUtil.d(LOG_TAG,"onDetachedFromWindow() called");
        callController.disposeAll();
        redPacketImageView.setImageDrawable(null);
        redPacketInfo.setUnOpenDrawable(null);
        redPacketInfo.setOpenDrawable(null);
        super.onDetachedFromWindow();
    }

}
