/*
 * Shows a picture ad as a full page in the vertical video feed and moves on by itself: while the
 * page plays, a five-second timer calls playNext on the listener. countingDown and
 * removedByPlayNext track that timer across startPlayback, stopPlayback, onShow, onHide and the
 * feedback dialog. onPreBind fills the page from the ad and wires taps to the ad's click
 * reporting. A long press opens a feedback dialog that pauses the countdown and restarts it on
 * dismiss unless the ad was removed.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.adModel.widget.DispachRelativeLayout;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.widget.report.FeedbackReportDialog;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.videoplayerlibrary.JCVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdImageVerticalVideoViewHolder extends BaseVerticalVideoViewHolder {

    /**
     * Five seconds, in milliseconds, from the start of the countdown until playNext.
     */
    private static final int AUTO_PLAY_DELAY_MS = 5 * 1000;

    private Disposable countdownDisposable;
    /**
     * True from startCountdown until the timer fires or is cancelled; startPlayback reads it to
     * avoid starting a second timer.
     */
    private boolean countingDown;
    /**
     * Set when the feedback dialog removes this page, so its dismissal does not restart the
     * countdown; cleared on each startPlayback.
     */
    private boolean removedByPlayNext;
    private SohuNativePicAd sohuPicAd;
    private PlayListener playListener;

    @BindView(R2.id.avatar)
    ImageView mAvatar;
    @BindView(R2.id.name)
    TextView mName;
    @BindView(R2.id.ad_flag)
    TextView mAdFlag;
    @BindView(R2.id.media_image)
    ImageView mMediaImage;
    @BindView(R2.id.description)
    TextView mDescription;
    @BindView(R2.id.action)
    UIButton mAction;
    @BindView(R2.id.image)
    ImageView mImage;
    @BindView(R2.id.dispatch)
    DispachRelativeLayout mDispatch;

    public AdImageVerticalVideoViewHolder(Context context, ViewGroup parent, PlayListener listener) {
        super(context, parent, R.layout.item_vertical_video_ad_image);
        this.playListener = listener;
    }

    /**
     * The emitted Long is not used; countingDown is cleared after the listener has been told to
     * play the next page.
     */
    private void onAutoPlayTimeout(Long aLong) throws Exception {
        playListener.playNext();
        countingDown = false;
    }

    private void bindInteractionViews(ISohuNativePicAd nativePicAd) {
        List<View> interactionViews = new ArrayList<>();
        interactionViews.add(mAction);
        nativePicAd.registerInteractionViews(mDispatch, null, interactionViews);
    }

    private void startCountdown() {
        countingDown = true;
        // Observable.timer emits once after the delay on RxJava's computation scheduler, so the
        // result is moved to the main thread before playNext runs.
        countdownDisposable = Observable
                .timer(AUTO_PLAY_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutoPlayTimeout);
    }

    private void cancelCountdown() {
        // countingDown is only cleared when a live timer is disposed; a finished timer has already
        // cleared it in onAutoPlayTimeout.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countingDown = false;
        }
    }

    private void onButtonClick(View v) {
        sohuPicAd.onClick(ISohuNativeAd.Clickable.BUTTON,
                mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    private void onOtherClick(View v) {
        sohuPicAd.onClick(ISohuNativeAd.Clickable.OTHER,
                mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    private void onRemoveAndPlayNext() {
        // Without a listener nothing is removed and the flag stays false, so dismissal restarts
        // the countdown.
        if (playListener != null) {
            playListener.playNextAndRemoveThisVideo(position);
            removedByPlayNext = true;
        }
    }

    private void onFeedbackDismissed(DialogInterface dialog) {
        if (!removedByPlayNext) {
            startCountdown();
        }
    }

    private boolean showFeedbackDialog(View v) {
        // The countdown stops while the dialog is open, so the page does not move on underneath
        // it.
        cancelCountdown();

        FeedbackReportDialog feedbackDialog = new FeedbackReportDialog(context,
                itemBean, "3", true, true);
        feedbackDialog.show();
        feedbackDialog.setRemoveListener(this::onRemoveAndPlayNext);
        feedbackDialog.setOnDismissListener(this::onFeedbackDismissed);

        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    @Override
    protected void onPreBind() {
        // Items that are not ads, or whose ad is not a SohuNativePicAd, leave sohuPicAd and the
        // views untouched.
        if (!(itemBean instanceof AdResourceBean)) {
            return;
        }

        ISohuNativeAd sohuNativeAd = ((AdResourceBean<? extends ISohuNativeAd>) itemBean).getAd();
        if (!(sohuNativeAd instanceof SohuNativePicAd)) {
            return;
        }

        sohuPicAd = (SohuNativePicAd) sohuNativeAd;

        if (context instanceof Activity) {
            sohuPicAd.setActivity((Activity) context);
        }

        if (sohuPicAd.getImageUrls() != null && !sohuPicAd.getImageUrls().isEmpty()) {
            ImageLoaderUtil.loadImage(context, sohuPicAd.getImageUrls().get(0), mImage);
        }

        ImageLoaderUtil.loadAvatar(context, sohuPicAd.getAdLogoUrl(), mAvatar);

        mName.setText(sohuPicAd.getNickName());

        // A null or empty flag URL hides the flag icon.
        if (TextUtils.isEmpty(sohuPicAd.getUnionHardFlagUrl())) {
            mMediaImage.setVisibility(View.GONE);
        } else {
            ImageLoaderUtil.loadImage(context, sohuPicAd.getUnionHardFlagUrl(), mMediaImage);
            mMediaImage.setVisibility(View.VISIBLE);
        }

        mDescription.setText(sohuPicAd.getTitle());

        mAction.setText(sohuPicAd.getButtonText());
        mAction.setOnClickListener(this::onButtonClick);

        mDispatch.setOnClickListener(this::onOtherClick);
        mDispatch.setOnLongClickListener(this::showFeedbackDialog);

        bindInteractionViews(sohuPicAd);
    }

    @Override
    public String getVideoId() {
        // The ad title serves as this page's id.
        return sohuPicAd.getTitle();
    }

    @Override
    public void startPlayback() {
        removedByPlayNext = false;
        JCVideoPlayer.onLifecycleEvent("onAttachToWindow");
        // Skips a new timer if one is already running, so repeated calls keep the original
        // deadline.
        if (!countingDown) {
            startCountdown();
        }
        sohuPicAd.onShow();
    }

    @Override
    public void stopPlayback() {
        cancelCountdown();
    }

    @Override
    public void onShow() {
        cancelCountdown();
    }

    @Override
    public void onHide() {
        startCountdown();
    }
}
