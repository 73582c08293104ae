/*
 * Shows a red-packet dialog in two states: a closed packet the user taps to open, and an opened
 * view that shows the reward. Builder creates the dialog, loads the cover images and wires
 * debounced click handlers. A tap on the open button only reports the dialog and its RedPacketBean
 * to the listener. Outside code then drives the rest through startRotation, showReward or
 * dismissWithMessage. dismiss() stops the spin, cancels the amount counter and reports the
 * rewarded flag. onInitViews sizes every view in proportion to the screen, using a 375x667 design
 * as the reference.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.bean.Reward;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.text.DecimalFormat;

public class ActivityRedBagDialog extends BaseUIDialog {
    private OnOpenClickReturnBeanListener openClickListener;
    private OnActivityRedBagDialogDismissListener dismissListener;

    /**
     * Packet passed in through Builder.setRedPacket; it may be null, in which case the open click
     * hands null to the listener and the counter falls back to 50.
     */
    private RedPacketBean redPacket;

    private View rootView;
    private ImageView backgroundIv;
    private ImageView openIv;
    private ImageView openBeforeCloseIv;
    private RelativeLayout rootLayout;
    private RelativeLayout openBeforeLayout;

    private RedPacketBean.REWARDTYPE rewardType = RedPacketBean.REWARDTYPE.gold;

    private ImageView openAfterBackgroundIv;
    private ImageView openAfterBottomIv;
    private RelativeLayout openAfterLayout;
    private ImageView openAfterCloseIv;

    private ImageView openAfterContentBackgroundIv;
    private TextView checkMyHubiTv;
    private ImageView shareToBtn;

    private TextView titleTv;
    private TextView accountTv;
    /**
     * Infinite spin on the open button; it is set by startRotation and set back to null by
     * stopRotation once a running spin is cancelled.
     */
    private ObjectAnimator openAnimator;
    /**
     * Starts false and becomes true only in showReward or dismissWithMessage; dismiss() passes it
     * to the dismiss listener as isHasReward.
     */
    private boolean rewarded;

    private ImageView redbagChips;

    /**
     * Drives the one-second rolling number in showReward; it is cancelled in dismiss() so onFinish
     * does not write to the amount view after the dialog closes.
     */
    private CountDownTimer countDownTimer;

    public ActivityRedBagDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The dialog always uses the Theme_Redbag_Dialog style, whatever themeResId is passed.
     */
    public ActivityRedBagDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.Theme_Redbag_Dialog);
    }

    @Override
    protected void onInitViews() {
        // The window spans the full width, wraps its height and stays centred; a window animation
        // of 0 means no enter or exit animation, and touches outside do not close it.
        Window window = getWindow();
        //不可取消
        setCanceledOnTouchOutside(false);
        // 设置窗口动画
        window.setWindowAnimations(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight();

        // Builder methods use these views directly, so they rely on this inflation having happened
        // by the time the constructor returns.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_activity_red_bag, null);
        super.setContentView(rootView);

        //开启前
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
        openBeforeLayout = (RelativeLayout) rootView.findViewById(R.id.open_before_layout);
        backgroundIv = (ImageView) rootView.findViewById(R.id.background_iv);
        openIv = (ImageView) rootView.findViewById(R.id.open_iv);
        openBeforeCloseIv = (ImageView) rootView.findViewById(R.id.open_before_close_iv);
        redbagChips=rootView.findViewById(com.sohu.commonlibrary.R.id.redbag_chips);

        // Root size comes from a 320x494 design inside a 375x667 screen; the multiplication
        // happens before the division so integer truncation loses less. Example on 1080x1920:
        // width 1080*320/375 = 921, height 1920*494/667 = 1422.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        int defaultWidth = 320;
        int widthWeight = screenWidth * defaultWidth / 375;
        layoutParams.width = widthWeight;
        int defaultHeight = 494;
        int heightWeight = screenHeight * defaultHeight / 667;
        layoutParams.height = heightWeight;
        rootLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams backgroundLayoutParams = (RelativeLayout.LayoutParams) backgroundIv.getLayoutParams();
        backgroundLayoutParams.width = widthWeight;
        backgroundLayoutParams.height = heightWeight;
        backgroundIv.setLayoutParams(backgroundLayoutParams);
        // The open button is a square of 150/375 of the screen width (432 on a 1080-wide screen).
        // Its top margin reuses heightWeight, which still holds the root height, so the margin is
        // 244/494 of the root: 1422*244/494 = 702.
        RelativeLayout.LayoutParams openLayoutParams = (RelativeLayout.LayoutParams) openIv.getLayoutParams();
        defaultWidth = 150;
        widthWeight = screenWidth * defaultWidth / 375;
        openLayoutParams.width = openLayoutParams.height = widthWeight;
        defaultHeight = 244;
        heightWeight = heightWeight * defaultHeight / 494;
        openLayoutParams.setMargins(0, heightWeight, 0, 0);
        openIv.setLayoutParams(openLayoutParams);


        // The close button is 32/375 of the screen width (92 on 1080). It sits 268/320 of the root
        // width from the left and 72/494 of the root height from the top; with a 921x1422 root
        // that is margins 771 and 207.
        RelativeLayout.LayoutParams openBeforeCloseLayoutParams = (RelativeLayout.LayoutParams) openBeforeCloseIv.getLayoutParams();
        defaultWidth = 32;
        widthWeight = screenWidth * defaultWidth / 375;
        openBeforeCloseLayoutParams.width = openBeforeCloseLayoutParams.height = widthWeight;
        defaultWidth = 268;
        widthWeight = layoutParams.width * defaultWidth / 320;
        defaultHeight = 72;
        heightWeight = layoutParams.height * defaultHeight / 494;
        openBeforeCloseLayoutParams.setMargins(widthWeight, heightWeight, 0, 0);
        openBeforeCloseIv.setLayoutParams(openBeforeCloseLayoutParams);
        //开启后
        openAfterBackgroundIv = (ImageView) rootView.findViewById(R.id.open_after_background_iv);
        openAfterBottomIv = (ImageView) rootView.findViewById(R.id.open_after_bottom_iv);
        openAfterLayout = (RelativeLayout) rootView.findViewById(R.id.open_after_layout);
        openAfterCloseIv = (ImageView) rootView.findViewById(R.id.open_after_close_iv);
        openAfterContentBackgroundIv = (ImageView) rootView.findViewById(R.id.open_after_content_background_iv);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        accountTv = (TextView) rootView.findViewById(R.id.account_tv);
        checkMyHubiTv = (TextView) rootView.findViewById(R.id.check_my_hubi);
        shareToBtn = (ImageView) rootView.findViewById(R.id.share_to_btn);

        // The opened background covers exactly the same area as the root layout.
        RelativeLayout.LayoutParams openAfterBackgroundLayoutParams = (RelativeLayout.LayoutParams) openAfterBackgroundIv.getLayoutParams();
        openAfterBackgroundLayoutParams.width = layoutParams.width;
        openAfterBackgroundLayoutParams.height = layoutParams.height;
        openAfterBackgroundIv.setLayoutParams(openAfterBackgroundLayoutParams);
        // The close button of the opened state copies the size and position of the closed-state
        // button, so the close control does not move when the packet opens.
        RelativeLayout.LayoutParams openAfterCloseLayoutParams = (RelativeLayout.LayoutParams) openAfterCloseIv.getLayoutParams();
        openAfterCloseLayoutParams.width = openBeforeCloseLayoutParams.width;
        openAfterCloseLayoutParams.height = openBeforeCloseLayoutParams.width;
        defaultWidth = 268;
        widthWeight = layoutParams.width * defaultWidth / 320;
        defaultHeight = 72;
        heightWeight = layoutParams.height * defaultHeight / 494;
        openAfterCloseLayoutParams.setMargins(widthWeight, heightWeight, 0, 0);
        openAfterCloseIv.setLayoutParams(openAfterCloseLayoutParams);

        // The content card is sized from the screen (248/375 wide, 206/667 high) but placed from
        // the root (top at 123/494 of the root height). Its scale and translation animate in
        // showReward.
        RelativeLayout.LayoutParams openAfterContentBackgroundLayoutParams = (RelativeLayout.LayoutParams) openAfterContentBackgroundIv.getLayoutParams();
        defaultWidth = 248;
        widthWeight = screenWidth * defaultWidth / 375;
        openAfterContentBackgroundLayoutParams.width = widthWeight;
        defaultHeight = 206;
        heightWeight = screenHeight * defaultHeight / 667;
        openAfterContentBackgroundLayoutParams.height = heightWeight;
        defaultHeight = 123;
        heightWeight = layoutParams.height * defaultHeight / 494;
        openAfterContentBackgroundLayoutParams.setMargins(0, heightWeight, 0, 0);
        openAfterContentBackgroundIv.setLayoutParams(openAfterContentBackgroundLayoutParams);

        // The bottom image spans the full root width and 222/494 of the root height.
        RelativeLayout.LayoutParams openAfterBottomLayoutParams = (RelativeLayout.LayoutParams) openAfterBottomIv.getLayoutParams();
        defaultHeight = 222;
        heightWeight = layoutParams.height * defaultHeight / 494;
        openAfterBottomLayoutParams.width = layoutParams.width;
        openAfterBottomLayoutParams.height = heightWeight;
        openAfterBottomIv.setLayoutParams(openAfterBottomLayoutParams);


        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
        defaultHeight = 156;
        heightWeight = layoutParams.height * defaultHeight / 494;
        titleLayoutParams.setMargins(0, heightWeight, 0, 0);
        titleTv.setLayoutParams(titleLayoutParams);

        // The amount text gets a box of 216/320 of the root width and 90/494 of its height,
        // starting 176/494 down, just below the title at 156/494.
        RelativeLayout.LayoutParams accountLayoutParams = (RelativeLayout.LayoutParams) accountTv.getLayoutParams();
        defaultWidth = 216;
        widthWeight = layoutParams.width * defaultWidth / 320;
        accountLayoutParams.width = widthWeight;
        defaultHeight = 90;
        heightWeight = layoutParams.height * defaultHeight / 494;
        accountLayoutParams.height = heightWeight;
        defaultHeight = 176;
        heightWeight = layoutParams.height * defaultHeight / 494;
        accountLayoutParams.setMargins(0, heightWeight, 0, 0);
        accountTv.setLayoutParams(accountLayoutParams);

        RelativeLayout.LayoutParams checkMyHubiLayoutParams = (RelativeLayout.LayoutParams) checkMyHubiTv.getLayoutParams();
        defaultWidth = 216;
        widthWeight = layoutParams.width * defaultWidth / 320;
        checkMyHubiLayoutParams.width = widthWeight;
        defaultHeight = 21;
        heightWeight = layoutParams.height * defaultHeight / 494;
        checkMyHubiLayoutParams.height = heightWeight;
        defaultHeight = 280;
        heightWeight = layoutParams.height * defaultHeight / 494;
        checkMyHubiLayoutParams.setMargins(0, heightWeight, 0, 0);
        checkMyHubiTv.setLayoutParams(checkMyHubiLayoutParams);

        // The share button is 230/320 by 44/494 of the root and sits lowest, at 344/494 of the
        // root height.
        RelativeLayout.LayoutParams shareToBtnLayoutParams = (RelativeLayout.LayoutParams) shareToBtn.getLayoutParams();
        defaultWidth = 230;
        widthWeight = layoutParams.width * defaultWidth / 320;
        shareToBtnLayoutParams.width = widthWeight;
        defaultHeight = 44;
        heightWeight = layoutParams.height * defaultHeight / 494;
        shareToBtnLayoutParams.height = heightWeight;
        defaultHeight = 344;
        heightWeight = layoutParams.height * defaultHeight / 494;
        shareToBtnLayoutParams.setMargins(0, heightWeight, 0, 0);
        shareToBtn.setLayoutParams(shareToBtnLayoutParams);
    }

    /**
     * After closing, the spin is stopped and any running counter is cancelled before the listener
     * hears the result. This runs for the close buttons, the back key and dismissWithMessage.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        stopRotation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(this, rewarded);
        }
    }

    /**
     * Only a running animator is cancelled and cleared. The rotation is reset to 0 in every case,
     * so a repeated call, such as the one from dismiss(), is harmless and the button faces front
     * again.
     */
    public void stopRotation() {
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
            openAnimator = null;
        }
        openIv.setRotationY(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A cancelable dialog is closed by super already (cancel runs dismiss()); only close it here if it still shows.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * rewarded is set before dismiss() so the dismiss listener receives true. The toast uses the
     * dialog's context and is shown after the dialog has closed.
     */
    public void dismissWithMessage(String message) {
        rewarded = true;
        stopRotation();
        dismiss();
        UINormalToast.makeText(context, message, 2000f).show();
    }

    /**
     * Switches from the closed layout to the opened one and fills it from the reward's image URLs,
     * using a transparent placeholder while each loads. It also marks the dialog as rewarded, so a
     * later dismiss reports true.
     */
    public void showReward(final Reward reward) {
        rewarded = true;
        stopRotation();
        openBeforeLayout.setVisibility(View.GONE);
        openAfterLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtil.displayUrlWithPlaceholder(context, reward.envelopeBasePic, openAfterBackgroundIv, R.drawable.tranparent_bg);
        ImageLoaderUtil.displayUrlWithPlaceholder(context, reward.envelopeBottomPic, openAfterBottomIv, R.drawable.tranparent_bg);
        ImageLoaderUtil.displayUrlWithPlaceholder(context, reward.rewardBasePic, openAfterContentBackgroundIv, R.drawable.tranparent_bg);
        ImageLoaderUtil.displayUrlWithPlaceholder(context, reward.closePic, openAfterCloseIv, R.drawable.tranparent_bg);
        ImageLoaderUtil.displayUrlWithPlaceholder(context, reward.shareButtonPic, shareToBtn, R.drawable.tranparent_bg);


        // The content card slides up from 106dp below its place while its height scales from 0 to
        // full; both run together for 600ms.
        AnimatorSet enterAnimSet = new AnimatorSet();

        ObjectAnimator translationYAnimate = ObjectAnimator.ofFloat(openAfterContentBackgroundIv, "translationY", DisplayUtil.dp2px(106.0F), 0);
        translationYAnimate.setDuration(600);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(openAfterContentBackgroundIv, "scaleY", 0, 1);
        scaleYAnimator.setDuration(600);

        enterAnimSet.playTogether(translationYAnimate, scaleYAnimator);
        enterAnimSet.start();

        titleTv.setText(reward.rewardTitle);
        checkMyHubiTv.setText(reward.rewardSubtitle);

        DecimalFormat df = new DecimalFormat("#,##0.00");

        // Shows random numbers while counting down, then the real reward amount
        countDownTimer = new CountDownTimer(1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                int number = 50;
                if (redPacket != null) {
                    number = redPacket.number;
                }
                // Gives an integer from 0 up to number minus one; with the default 50 that is 0 to
                // 49, and a packet number of 0 always shows 0.
                int i = (int) (Math.random() * number);
                accountTv.setText(i + "");
            }

            @Override
            public void onFinish() {
                accountTv.setText(reward.number + "");
            }
        }.start();

        // The chips image falls from one screen height above its place to one screen height below
        // over 2 seconds, speeding up as it goes; it is made visible right after the animation
        // starts.
        ObjectAnimator scoreObjectAnimator = ObjectAnimator.ofFloat(redbagChips, "translationY", 0 - DisplayUtil.getScreenHeight(), DisplayUtil.getScreenHeight());
        scoreObjectAnimator.setDuration(1 * 2000);
        scoreObjectAnimator.setInterpolator(new AccelerateInterpolator());
        scoreObjectAnimator.start();
        redbagChips.setVisibility(View.VISIBLE);
    }

    /**
     * Spins the open button a full turn about its Y axis every 500ms, at constant speed and
     * without end, until stopRotation or dismiss() cancels it.
     */
    public void startRotation() {
        //开启动画
        openAnimator = ObjectAnimator.ofFloat(openIv, "rotationY", 0, -360);
        openAnimator.setDuration(500);
        openAnimator.setRepeatCount(ValueAnimator.INFINITE);
        openAnimator.setInterpolator(new LinearInterpolator());
        openAnimator.start();
    }

    /**
     * Receives the dialog and whether a reward was shown or a message dismissal happened before it
     * closed.
     */
    public interface OnActivityRedBagDialogDismissListener {
        void onDismiss(ActivityRedBagDialog activityRedBagDialog, boolean isHasReward);
    }

    /**
     * Called when the reward subtitle text (checkMyHubiTv) is tapped after opening.
     */
    public interface OnActivityRewardLink {
        void onLinkClick(ActivityRedBagDialog activityRedBagDialog);
    }

    /**
     * The dialog is created at once in the constructor; each setter changes that same instance,
     * and build() adds the click handlers and returns it.
     */
    public static class Builder {
        private ActivityRedBagDialog dialog;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new ActivityRedBagDialog(context);
        }

        public ActivityRedBagDialog build() {
            // The open tap only forwards the dialog and its packet, which may be null, to the
            // listener; nothing happens here when no listener was set.
            dialog.openIv.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (dialog.openClickListener != null) {
                        dialog.openClickListener.onOpenClickReturnBean(dialog, dialog.redPacket);
                    }
                }
            });

            // Both close buttons simply dismiss, so the dismiss listener still gets the current
            // rewarded flag.
            dialog.openBeforeCloseIv.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.openAfterCloseIv.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dialog.dismiss();
                }
            });

            return dialog;
        }

        public Builder setDismissListener(OnActivityRedBagDialogDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        /**
         * The listener is stored even when the packet is null. Cover, open-button and close images
         * load only for a non-null packet; otherwise those views keep their layout defaults.
         */
        public Builder setRedPacket(RedPacketBean redPacket, OnOpenClickReturnBeanListener listener) {
            dialog.redPacket = redPacket;
            dialog.openClickListener = listener;
            if (redPacket != null) {
                ImageLoaderUtil.displayUrlWithPlaceholder(context, redPacket.coverPic, dialog.backgroundIv, R.drawable.tranparent_bg);
                ImageLoaderUtil.displayUrlWithPlaceholder(context, redPacket.coverOpenPic, dialog.openIv, R.drawable.tranparent_bg);
                ImageLoaderUtil.displayUrlWithPlaceholder(context, redPacket.closePic, dialog.openBeforeCloseIv, R.drawable.tranparent_bg);
            }
            return this;
        }

        /**
         * A null listener leaves the share button with no click handler at all.
         */
        public Builder setShareClickListener(final OnBtnClickListener listener) {
            if (listener != null) {
                dialog.shareToBtn.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onBtnClick(dialog);
                    }
                });
            }
            return this;
        }

        /**
         * Like the share setter, a null listener attaches nothing, so tapping the subtitle does
         * nothing.
         */
        public Builder setRewardLinkListener(final OnActivityRewardLink listener) {
            if (listener != null) {
                dialog.checkMyHubiTv.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onLinkClick(dialog);
                    }
                });
            }
            return this;
        }
    }
}
