/*
 * Shows a red-packet dialog in two stages: first a cover with a spinning open button and a close
 * icon, then a result panel with reward artwork, a counting amount and falling chips. The Builder
 * creates the dialog, fills the cover from a RedPacketBean and wires the clicks. The open button
 * passes the dialog and bean to the caller's listener. The caller then drives the state with
 * startOpenBtnAnim, setGetRedbagSuccess or setGetRedbagFail. Every view size is the screen size
 * scaled against a 375 by 667 design, and dismiss stops the spin and the count timer before
 * reporting whether a result arrived.
 */
package com.sohu.quicknews.articleModel.widget;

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

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.util.UIDebouncedOnClickListener;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.text.DecimalFormat;

public class ActivityRedBagDialog extends BaseUIDialog {
    private ImageView openBeforeCloseIv, openAfterCloceIv;
    private RedPacketBean mRedPacketBean;
    private ImageView openBeforeBkIv, openBeforeOpenIv, openAfterBackgroundIv, openAfterBottomiv, openafterBlankIv, openAfterShareToBtn;
    private TextView openAfterTitleTv, openAfterAccountTv, openAfterGoTv;
    private ObjectAnimator mBtnAnim;
    private RelativeLayout rootLayout, openBeforeLayout, openAfterLayout;
    private OnActivityRedBagDialogDismissListener onActivityRedBagDialogDismissListener;

    public ActivityRedBagDialog(Context context) {
        this(context, 0);
    }

    @Override
    protected void initView() {
        // The window fills the screen width with wrap-content height and is centred, and its enter
        // and exit animations are cleared. Tapping outside does not close it, so only the close
        // icons, back or a fail result end it.
        Window dialogWindow = getWindow();

        setCanceledOnTouchOutside(false);

        dialogWindow.setWindowAnimations(0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // These two values are the base for every size below: widths scale by x/375 and heights by
        // y/667, then child offsets scale against the root box.
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight();

        // Every field the Builder touches is assigned in this method, so the Builder's methods
        // need it to have run first.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_activity_red_bag, null);
        super.setContentView(rootView);

        rootLayout = rootView.findViewById(R.id.root_layout);
        openBeforeLayout = rootView.findViewById(R.id.open_before_layout);
        openBeforeBkIv = rootView.findViewById(R.id.background_iv);
        openBeforeOpenIv = rootView.findViewById(R.id.open_iv);
        openBeforeCloseIv = rootView.findViewById(R.id.open_before_close_iv);
        mChips = rootView.findViewById(R.id.redbag_chips);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        // The root box is 320/375 of the screen width and 494/667 of its height; with integer
        // division, a 1080 by 1920 screen gives 345600/375 = 921 px wide and 948480/667 = 1422 px
        // high.
        layoutParams.width = screenWidth * 320 / 375;
        layoutParams.height = screenHeight * 494 / 667;
        rootLayout.setLayoutParams(layoutParams);

        // The cover background is given exactly the root box size, so the artwork covers the whole
        // card.
        RelativeLayout.LayoutParams kbkparams = (RelativeLayout.LayoutParams) openBeforeBkIv.getLayoutParams();
        kbkparams.width = layoutParams.width;
        kbkparams.height = layoutParams.height;
        openBeforeBkIv.setLayoutParams(kbkparams);

        RelativeLayout.LayoutParams kOpenparams = (RelativeLayout.LayoutParams) openBeforeOpenIv.getLayoutParams();
        kOpenparams.width = screenWidth * 150 / 375;
        kOpenparams.height = screenWidth * 150 / 375;
        // The open button is a square 150/375 of the screen width (432 px on a 1080 px screen).
        // Its top margin is 244/494 of the root height, which is 702 px for the 1422 px root
        // above.
        kOpenparams.setMargins(0, layoutParams.height * 244 / 494, 0, 0);
        openBeforeOpenIv.setLayoutParams(kOpenparams);

        RelativeLayout.LayoutParams kclParams = (RelativeLayout.LayoutParams) openBeforeCloseIv.getLayoutParams();
        kclParams.width = screenWidth * 32 / 375;
        kclParams.height = screenWidth * 32 / 375;
        // The close icon is a 32/375 square (92 px on a 1080 px screen), placed at 268/320 of the
        // root width and 72/494 of its height: 771 px and 207 px for a 921 by 1422 root.
        kclParams.setMargins(layoutParams.width * 268 / 320, layoutParams.height * 72 / 494, 0, 0);
        openBeforeCloseIv.setLayoutParams(kclParams);


        /**
         * Open After Views
         */
        openAfterBackgroundIv = rootView.findViewById(R.id.open_after_background_iv);
        openAfterBottomiv = rootView.findViewById(R.id.open_after_bottom_iv);
        openAfterLayout = rootView.findViewById(R.id.open_after_layout);

        openAfterCloceIv = rootView.findViewById(R.id.open_after_close_iv);
        openafterBlankIv = rootView.findViewById(R.id.open_after_content_background_iv);
        openAfterTitleTv = rootView.findViewById(R.id.title_tv);
        openAfterAccountTv = rootView.findViewById(R.id.account_tv);
        openAfterGoTv = rootView.findViewById(R.id.check_my_hubi);
        openAfterShareToBtn = rootView.findViewById(R.id.share_to_btn);

        // The result views are laid out now, while hidden, using the same root box, so switching
        // stages later needs no layout pass of its own.
        RelativeLayout.LayoutParams openaftbkParams = (RelativeLayout.LayoutParams) openAfterBackgroundIv.getLayoutParams();
        openaftbkParams.width = layoutParams.width;
        openaftbkParams.height = layoutParams.height;
        openAfterBackgroundIv.setLayoutParams(openaftbkParams);

        RelativeLayout.LayoutParams openaftclParams = (RelativeLayout.LayoutParams) openAfterCloceIv.getLayoutParams();
        openaftclParams.width = screenWidth * 32 / 375;
        openaftclParams.height = screenWidth * 32 / 375;
        // Same size and offsets as the cover's close icon, so the close button stays in the same
        // spot when the stages swap.
        openaftclParams.setMargins(layoutParams.width * 268 / 320, layoutParams.height * 72 / 494, 0, 0);
        openAfterCloceIv.setLayoutParams(openaftclParams);

        // Unlike its siblings, the reward card's size comes from the screen size, while its top
        // margin is relative to the root box.
        RelativeLayout.LayoutParams openaftbaParams = (RelativeLayout.LayoutParams) openafterBlankIv.getLayoutParams();
        openaftbaParams.width = screenWidth * 248 / 375;
        openaftbaParams.height = screenHeight * 206 / 667;
        openaftbaParams.setMargins(0, layoutParams.height * 123 / 494, 0, 0);
        openafterBlankIv.setLayoutParams(openaftbaParams);

        RelativeLayout.LayoutParams bottomparams = (RelativeLayout.LayoutParams) openAfterBottomiv.getLayoutParams();
        bottomparams.width = layoutParams.width;
        // The bottom artwork spans the root width and 222/494 of its height.
        bottomparams.height = layoutParams.height * 222 / 494;
        openAfterBottomiv.setLayoutParams(bottomparams);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) openAfterTitleTv.getLayoutParams();
        // The title, amount, link text and share button are stacked by top margins of 156, 176,
        // 280 and 344 out of 494 of the root height, so their order depends only on these ratios.
        titleParams.setMargins(0, layoutParams.height * 156 / 494, 0, 0);
        openAfterTitleTv.setLayoutParams(titleParams);

        RelativeLayout.LayoutParams accountParams = (RelativeLayout.LayoutParams) openAfterAccountTv.getLayoutParams();
        accountParams.width = layoutParams.width * 216 / 320;
        accountParams.height = layoutParams.height * 90 / 494;
        accountParams.setMargins(0, layoutParams.height * 176 / 494, 0, 0);
        openAfterAccountTv.setLayoutParams(accountParams);

        RelativeLayout.LayoutParams calinkParams = (RelativeLayout.LayoutParams) openAfterGoTv.getLayoutParams();
        calinkParams.width = layoutParams.width * 216 / 320;
        calinkParams.height = layoutParams.height * 21 / 494;
        calinkParams.setMargins(0, layoutParams.height * 280 / 494, 0, 0);
        openAfterGoTv.setLayoutParams(calinkParams);

        RelativeLayout.LayoutParams caShareToParams = (RelativeLayout.LayoutParams) openAfterShareToBtn.getLayoutParams();
        caShareToParams.width = layoutParams.width * 230 / 320;
        caShareToParams.height = layoutParams.height * 44 / 494;
        caShareToParams.setMargins(0, layoutParams.height * 344 / 494, 0, 0);
        openAfterShareToBtn.setLayoutParams(caShareToParams);
    }

    @Override
    public void dismiss() {
        // After the window closes, the spin and any running count are stopped, so neither keeps
        // updating views. The listener is told last, with isOpen true once either result method
        // has run.
        super.dismiss();
        cancelBtnAnim();
        if (null != mCountDownTimer)
            mCountDownTimer.cancel();
        if (null != onActivityRedBagDialogDismissListener) {
            onActivityRedBagDialogDismissListener.onActivityRedBagDialogDismiss(this, isOpen);
        }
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
     * This is set by both result methods and read only when dismissing, so a close from the cover
     * reports false.
     */
    private boolean isOpen;
    /**
     * This is kept as a field so dismiss can cancel a count that is still ticking.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * This moves to the result stage: it stops the spin, hides the cover and shows the result
     * layout. The reward's own images are loaded into the result views, each with a transparent
     * placeholder.
     */
    public void setGetRedbagSuccess(Reward finalReward) {
        isOpen = true;
        cancelBtnAnim();
        openBeforeLayout.setVisibility(View.GONE);
        openAfterLayout.setVisibility(View.VISIBLE);

        ImageLoaderUtil.loadImage(mContext, finalReward.envelopeBasePic, openAfterBackgroundIv, R.drawable.tranparent_bg);
        ImageLoaderUtil.loadImage(mContext, finalReward.envelopeBottomPic, openAfterBottomiv, R.drawable.tranparent_bg);
        ImageLoaderUtil.loadImage(mContext, finalReward.rewardBasePic, openafterBlankIv, R.drawable.tranparent_bg);
        ImageLoaderUtil.loadImage(mContext, finalReward.closePic, openAfterCloceIv, R.drawable.tranparent_bg);
        ImageLoaderUtil.loadImage(mContext, finalReward.shareButtonPic, openAfterShareToBtn, R.drawable.tranparent_bg);

        // The reward card slides up from 106 dp below to its place while its height scales from 0
        // to full, both over the same 600 ms.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(openafterBlankIv, "translationY",
                DisplayUtil.dip2px(106.0F), 0);
        translationY.setDuration(600);
        ObjectAnimator yScale = ObjectAnimator.ofFloat(openafterBlankIv, "scaleY", 0, 1);
        yScale.setDuration(600);
        set.playTogether(translationY, yScale);
        set.start();

        openAfterTitleTv.setText(finalReward.rewardTitle);
        openAfterGoTv.setText(finalReward.rewardSubtitle);

        DecimalFormat format = new DecimalFormat("#,##0.00");
        // Shows random numbers for a second before settling on the real reward
        mCountDownTimer = new CountDownTimer(1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The random range is taken from the cover bean's number, or 50 when no bean was
                // set. The final text comes from the reward passed in.
                int max = mRedPacketBean != null ? mRedPacketBean.number : 50;
                // This gives an integer from 0 up to max minus 1, or 0 when max is 0. With a 1000
                // ms total and a 50 ms interval, the count shows about twenty random values.
                int i = (int) (Math.random() * max);
                openAfterAccountTv.setText("" + i);
            }

            @Override
            public void onFinish() {
                // The final amount is written as the plain number. The DecimalFormat built above
                // is not applied to it.
                openAfterAccountTv.setText("" + finalReward.number);
            }
        };
        mCountDownTimer.start();

        // The chips fall from one screen height above to one screen height below over 2 s,
        // speeding up as they go. They are made visible right after the animator starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mChips, "translationY",
                0 - DisplayUtil.getScreenHeight(), DisplayUtil.getScreenHeight());
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        mChips.setVisibility(View.VISIBLE);

    }

    /**
     * isOpen is set before dismiss, so the dismiss listener reports true even though no reward is
     * shown. The toast message is shown for 2000 ms after the dialog closes.
     */
    public void setGetRedbagFail(String msg) {
        isOpen = true;
        cancelBtnAnim();
        dismiss();
        UINormalToast.makeText(mContext, msg, 2 * 1000).show();
    }

    /**
     * The open button spins about its vertical axis from 0 to -360 degrees every 500 ms at a
     * steady speed, until cancelBtnAnim stops it. Each call creates a new animator and replaces
     * the field.
     */
    public void startOpenBtnAnim() {
        mBtnAnim = ObjectAnimator.ofFloat(openBeforeOpenIv, "rotationY", 0, -360);
        mBtnAnim.setDuration(500);
        mBtnAnim.setRepeatCount(ValueAnimator.INFINITE);
        mBtnAnim.setInterpolator(new LinearInterpolator());
        mBtnAnim.start();
    }


    /**
     * The animator is cancelled and dropped only while it runs. The button's rotation is always
     * reset to 0, so the cover never stays tilted mid-spin.
     */
    public void cancelBtnAnim() {
        if (null != mBtnAnim && mBtnAnim.isRunning()) {
            mBtnAnim.cancel();
            mBtnAnim = null;
        }
        openBeforeOpenIv.setRotationY(0);
    }

    private View rootView;
    private RedPacketBean.REWARDTYPE mIntType = RedPacketBean.REWARDTYPE.gold;
    private OnOpenClickReturnBeanListener mOnBtnClickReturnBeanListener;
    private ImageView mChips;


    /**
     * The dialog always uses the red-bag dialog theme.
     */
    public ActivityRedBagDialog(Context context, int themeResId) {
        super(context, R.style.Theme_Redbag_Dialog);
    }

    /**
     * The Builder builds the dialog eagerly in its constructor. Each setter then writes into that
     * one instance, and create returns it.
     */
    public static class Builder {
        private Context context;
        private ActivityRedBagDialog dlg;

        public Builder(Context context) {
            this.context = context;
            dlg = new ActivityRedBagDialog(context);
        }

        /**
         * The open and close clicks are wired here, not in the constructor, so create must be
         * called before the dialog is shown. The open click reads the bean and listener at click
         * time, so a later setRedPacketBean still takes effect.
         */
        public ActivityRedBagDialog create() {

            dlg.openBeforeOpenIv.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (dlg.mOnBtnClickReturnBeanListener != null)
                        dlg.mOnBtnClickReturnBeanListener.onOpenClickReturnBean(dlg, dlg.mRedPacketBean);
                }
            });
            dlg.openBeforeCloseIv.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    dlg.dismiss();
                }
            });
            // Both close icons share the same dismiss path, so the listener fires the same way
            // from either stage.
            dlg.openAfterCloceIv.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    dlg.dismiss();
                }
            });
            return dlg;
        }

        /**
         * The bean and listener are stored even when the bean is null. The cover images are loaded
         * only for a non-null bean, and the views keep whatever the layout gave them otherwise.
         */
        public Builder setRedPacketBean(RedPacketBean bean, OnOpenClickReturnBeanListener listener) {
            dlg.mRedPacketBean = bean;
            dlg.mOnBtnClickReturnBeanListener = listener;
            if (null != bean) {
                ImageLoaderUtil.loadImage(context, bean.coverPic, dlg.openBeforeBkIv, R.drawable.tranparent_bg);
                ImageLoaderUtil.loadImage(context, bean.coverOpenPic, dlg.openBeforeOpenIv, R.drawable.tranparent_bg);
                ImageLoaderUtil.loadImage(context, bean.closePic, dlg.openBeforeCloseIv, R.drawable.tranparent_bg);
            }
            return this;
        }

        public Builder setResultLinkClickListener(final OnActivityRewardLink onActivityRewardLink) {
            // A null listener leaves the link text without a new click handler; any earlier
            // handler stays.
            if (null != onActivityRewardLink) {
                dlg.openAfterGoTv.setOnClickListener(new UIDebouncedOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        onActivityRewardLink.link(dlg);
                    }
                });
            }
            return this;
        }

        public Builder setResultBtnClickListener(final OnBtnClickListener btnClickListener) {
            // A null listener leaves the share button without a new click handler; any earlier
            // handler stays.
            if (null != btnClickListener) {
                dlg.openAfterShareToBtn.setOnClickListener(new UIDebouncedOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        btnClickListener.onBtnClick(dlg);
                    }
                });
            }
            return this;
        }

        /**
         * Only one dismiss listener is held, so a second call replaces the first.
         */
        public Builder setOnActivityRedBagDismissListener(OnActivityRedBagDialogDismissListener dListener) {
            dlg.onActivityRedBagDialogDismissListener = dListener;
            return this;
        }
    }

    /**
     * isOpenClick carries the dialog's isOpen flag. It is true after either setGetRedbagSuccess or
     * setGetRedbagFail, and false when the dialog is closed from the cover.
     */
    public interface OnActivityRedBagDialogDismissListener {
        void onActivityRedBagDialogDismiss(ActivityRedBagDialog dialog, boolean isOpenClick);
    }

    /**
     * This is called with the dialog when the result link text is clicked, if a link listener was
     * set through the Builder.
     */
    public interface OnActivityRewardLink {
        void link(ActivityRedBagDialog dialog);
    }

}
