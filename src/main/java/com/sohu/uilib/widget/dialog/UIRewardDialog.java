/*
 * Shows a red-packet reward dialog that starts as an unopened packet and is later switched by the
 * caller to a won or lost result. The Builder creates the dialog and fills its title and count
 * views. Its build step routes taps on the open image to the packet listener or the secondary
 * listener, and adds a show listener that picks the layout from status. The caller runs
 * startRotation while waiting, then calls showRewardWithButton or showFailWithButton. Both stop
 * the rotation and swap the opened content into afterOpenLayout. dismiss cancels the rotation and
 * count timer and reports rewardDismissed to the dismiss listener.
 */
package com.sohu.uilib.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.UITextView;

import java.text.DecimalFormat;

/**
 * cancel is overridden to do nothing and outside touches are disabled in onInitViews, so the
 * dialog closes only through dismiss, which the close button and the back key both call.
 */
public class UIRewardDialog extends BaseUIDialog implements DialogInterface {
    /** 弹框显示状态之-未打开*/
    public static final int SHOW_BEFORE_OPEN = 0;
    /** 弹框显示状态之-已打开*/
    public static final int SHOW_AFTER_OPEN = 1;
    /** 弹框状态之-未打开*/
    public static final int STATUS_CLOSED = 0;
    /** 弹框状态之-已打开*/
    public static final int STATUS_OPENED = 1;

    /**
     * 关闭监听器
     * 第二个参数表示红包是否已打开（中奖或未中奖）
     */
    public interface OnUIRewardDialogDismissListener {
        /**
         * The flag passed here is rewardDismissed, which both result methods set to true, so it is
         * true for any opened packet, won or lost.
         */
        void onDismiss(UIRewardDialog dialog, boolean rewarded);
    }

    public interface OnRewardBtnClickListener {
        /**
         * rewarded is read when the open button is tapped: true after showRewardWithButton, false
         * after showFailWithButton or before any result.
         */
        void onRewardClick(UIRewardDialog dialog, boolean rewarded);
    }

    /** 是否已打开红包，关闭时回传给监听器*/
    private boolean rewardDismissed = false;
    /** 关闭弹框的监听器*/
    private OnUIRewardDialogDismissListener dismissListener;
    /** 弹框标题*/
    private String redbagTitle = "";
    /** 是否点中了*/
    private boolean rewarded = false;
    /** 奖励类型 金币、现金等*/
    private RedPacketBean.REWARDTYPE rewardType = RedPacketBean.REWARDTYPE.gold;
    /** 显示状态 */
    private int status = STATUS_CLOSED;
    /** 关闭按钮事件监听器*/
    private OnBtnClickListener btnClickListener;
    /** 抽中之后滚动的数字定时器*/
    private CountDownTimer countDownTimer;
    /** 旋转动画*/
    private ObjectAnimator rotationAnimator;
    /** open按钮点击事件监听器*/
    private OnBtnClickListener secondaryBtnClickListener;
    /** 红包数据*/
    private RedPacketBean redPacket;
    /** open按钮点击时回传红包数据的监听器*/
    private OnOpenClickReturnBeanListener openClickListener;

    /**
     * Lives in openedContentView rather than rootView; its text is set only by the result methods,
     * and its click listener only by the Builder.
     */
    private Button openButton;
    private TextView titleText;
    private TextView typeText;
    private TextView countText;

    private TextView openTitleText;
    private TextView openTypeText;
    private TextView openTipText;
    private TextView openTipLinkText;
    private UITextView openCountText;

    private ImageView openImage;
    private ImageView midOnImage;

    private ImageView closeButton;
    private ImageView chipsImage;
    private ImageView newYearIcon;

    private RelativeLayout beforeOpenLayout;
    private RelativeLayout afterOpenLayout;
    private RelativeLayout rewardLayout;
    private RelativeLayout openTipLayout;
    private ImageView blankImage;

    private FrameLayout redbagBgLayout;
    private FrameLayout redbagBgAnimLayout;
    private FrameLayout animLayout;
    private View rootView;
    /**
     * Inflated once without a parent and re-added by showOpenAnimation; the removeAllViews before
     * addView detaches any earlier copy, so adding it again does not fail.
     */
    private View openedContentView;

    public UIRewardDialog(@NonNull Context context) {
        super(context, R.style.Theme_Redbag_Dialog);
    }

    /**
     * dismiss runs before the close listener, so the dismiss listener is notified before
     * btnClickListener.
     */
    private void bindCloseClick() {
        closeButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (btnClickListener != null) {
                    btnClickListener.onBtnClick(UIRewardDialog.this);
                }
            }
        });
    }

    private void notifyDismiss(UIRewardDialog dialog, boolean rewarded) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog, rewarded);
        }
    }

    /**
     * Sets status to opened, so a later onShow keeps the opened layout instead of replaying the
     * start animation.
     */
    private void showOpenAnimation() {
        status = STATUS_OPENED;
        beforeOpenLayout.setVisibility(View.GONE);
        afterOpenLayout.setVisibility(View.VISIBLE);
        afterOpenLayout.removeAllViews();
        redbagBgLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_redbag_large_on));
        afterOpenLayout.addView(openedContentView);
        // redbagTitle is the empty string unless setTitle or setRedPacket stored a title.
        openTitleText.setText(String.format(context.getResources().getString(R.string.redbag_open_title), redbagTitle));
        // animLayout drops in from 191dp below, overshoots to -20dp, then bounces 15, -10 and 10dp
        // before resting at 0. All six keyframes share the 1000 ms.
        ObjectAnimator rewardAnim = ObjectAnimator.ofFloat(animLayout, "translationY",
                new float[]{DisplayUtil.dp2px(191), DisplayUtil.dp2px(-20), DisplayUtil.dp2px(15), DisplayUtil.dp2px(-10), DisplayUtil.dp2px(10), 0});
        rewardAnim.setDuration(1000);
        rewardAnim.start();
    }

    @Override
    protected void onInitViews() {
        Window window = getWindow();
        setCanceledOnTouchOutside(false);

        // Zero turns off the window enter and exit animations; the show listener added in build
        // plays redbag_start_anim instead.
        window.setWindowAnimations(0);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
        super.setContentView(rootView);
        redbagBgLayout = rootView.findViewById(R.id.redbag_bg);
        redbagBgAnimLayout = rootView.findViewById(R.id.redbag_bg_anim);
        // The 280x350dp packet is anchored to the bottom, and its bottom margin is half the screen
        // height minus half its height. Example: on a 2000px screen at 3x density the margin is
        // 1000 - 525 = 475px, so the 1050px box spans 475 to 1525px from the bottom, centred at
        // 1000.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dp2px(280), DisplayUtil.dp2px(350));
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // 让红包背景在屏幕中垂直居中
        params.setMargins(0, 0, 0, DisplayUtil.getScreenHeight() / 2 - DisplayUtil.dp2px(175));

        redbagBgLayout.setLayoutParams(params);

        beforeOpenLayout = rootView.findViewById(R.id.redbag_beforeopen_layout);
        afterOpenLayout = rootView.findViewById(R.id.redbag_afteropen_layout);
        titleText = rootView.findViewById(R.id.redbag_title);
        countText = rootView.findViewById(R.id.redbag_count);
        typeText = rootView.findViewById(R.id.redbag_type);
        openImage = rootView.findViewById(R.id.redbag_open);
        closeButton = rootView.findViewById(R.id.redbag_btn_close);
        chipsImage = rootView.findViewById(R.id.redbag_chips);
        newYearIcon = rootView.findViewById(R.id.redbag_newyear_icon);

        FrameLayout.LayoutParams redbagNewYearIconParams = (FrameLayout.LayoutParams) newYearIcon.getLayoutParams();
        redbagNewYearIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Bottom margin is the packet's bottom margin plus 350dp minus 22dp, which puts the icon's
        // bottom edge 22dp below the packet's top edge, overlapping it.
        redbagNewYearIconParams.setMargins(0, 0, 0, DisplayUtil.getScreenHeight() / 2 - DisplayUtil.dp2px(175) + DisplayUtil.dp2px(350) - DisplayUtil.dp2px(22));
        newYearIcon.setLayoutParams(redbagNewYearIconParams);

        openedContentView = LayoutInflater.from(context).inflate(R.layout.layout_open_redbag, null);
        // Given explicit params of the packet's 280x350dp size because it was inflated without a
        // parent.
        openedContentView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dp2px(280), DisplayUtil.dp2px(350)));

        openTitleText = openedContentView.findViewById(R.id.redbag_open_title);
        openCountText = openedContentView.findViewById(R.id.redbag_open_count);
        openTypeText = openedContentView.findViewById(R.id.redbag_open_type);
        openTipText = openedContentView.findViewById(R.id.redbag_open_tip);
        openTipLinkText = openedContentView.findViewById(R.id.redbag_open_tip_link);

        animLayout = openedContentView.findViewById(R.id.redbag_anim_layout);
        rewardLayout = openedContentView.findViewById(R.id.redbag_open_rewardlayout);
        openTipLayout = openedContentView.findViewById(R.id.redbag_open_tiplayout);
        blankImage = openedContentView.findViewById(R.id.redbag_open_blank);
        openButton = openedContentView.findViewById(R.id.redbag_open_btn);
        midOnImage = openedContentView.findViewById(R.id.redbag_midOn);

        // Only the close button is bound here; the open image and open button get their listeners
        // from the Builder.
        bindCloseClick();
    }

    public void setDismissListener(OnUIRewardDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 清除定时器
     */
    @Override
    public void dismiss() {
        // After the window closes, the rotation and any count timer are stopped so no more ticks
        // write into openCountText; the listener then receives rewardDismissed.
        super.dismiss();
        stopRotation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(this, rewardDismissed);
        }
    }

    @Override
    public void onBackPressed() {
        // Dialog's own back handling goes through cancel(), which is a no-op here, so the explicit
        // dismiss is what closes the dialog.
        super.onBackPressed();
        dismiss();
    }

    /**
     *  禁用默认的dialog关闭逻辑
     */
    @Override
    public void cancel() {}

    /**
     * Each call builds and starts a new animator and replaces rotationAnimator, and stopRotation
     * reaches only the one currently held.
     */
    public void startRotation() {
        // Spins the open image a full turn about its vertical axis every 500 ms at constant speed
        // until cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(openImage, "rotationY", 0.0f, -360f);
        rotationAnimator.setDuration(500);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数，这里-1代表无限
        rotationAnimator.setInterpolator(new LinearInterpolator());//匀速
        rotationAnimator.start();//动画开始
    }

    public void stopRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        // Runs even when no animator was running, so the image is left facing forward after every
        // call.
        openImage.setRotationY(0.0f);
    }

    /**
     * The constructor creates the dialog, and each setter writes straight into its fields and
     * views. build() must run last because it attaches the open-image and show listeners.
     */
    public static class Builder {
        private Context context;
        private UIRewardDialog dialog;

        public Builder(Context cxt) {
            context = cxt;
            dialog = new UIRewardDialog(context);
        }

        public UIRewardDialog build() {
            // A listener given through setRedPacket takes precedence; the secondary listener runs
            // only when none was given. Neither path starts the rotation, which is left to the
            // listener.
            dialog.openImage.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (dialog.openClickListener != null) {
                        dialog.openClickListener.onOpenClickReturnBean(dialog, dialog.redPacket);
                    } else {
                        if (dialog.secondaryBtnClickListener != null) {
                            dialog.secondaryBtnClickListener.onBtnClick(dialog);
                        }
                    }
                }
            });
            // This replaces any show listener set earlier. Only STATUS_CLOSED shows the unopened
            // layout and animates redbagBgAnimLayout; any other status shows afterOpenLayout,
            // whose content exists only after showOpenAnimation or setCustomContent.
            dialog.setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (dialog.status == STATUS_CLOSED) {
                        dialog.beforeOpenLayout.setVisibility(View.VISIBLE);
                        dialog.afterOpenLayout.setVisibility(View.GONE);

                        Animator set = AnimatorInflater.loadAnimator(dialog.context, R.animator.redbag_start_anim);
                        set.setTarget(dialog.redbagBgAnimLayout);
                        set.start();
                    } else {
                        dialog.beforeOpenLayout.setVisibility(View.GONE);
                        dialog.afterOpenLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return dialog;
        }

        /**
         * Direction 0 tints the close icon with the skin's white colour; any other value sets the
         * plain icon.
         */
        public Builder setCloseIcon(int direction) {
            // 0 时把关闭图标着色为白色
            if (direction == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.ic_close);
                DrawableUtils.tintDrawable(dialog.closeButton, dr, InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
            } else {
                dialog.closeButton.setImageResource(R.drawable.ic_close);
            }
            return this;
        }

        public Builder setBtnClickListener(final OnBtnClickListener listener) {
            dialog.btnClickListener = listener;
            return this;
        }

        public Builder setDismissListener(final OnUIRewardDialogDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        public Builder setSecondaryBtnClickListener(final OnBtnClickListener listener) {
            dialog.secondaryBtnClickListener = listener;
            return this;
        }

        /**
         * Only whether the value equals STATUS_CLOSED matters, and it takes effect at the next
         * show.
         */
        public Builder setStatus(int status) {
            dialog.status = status;
            return this;
        }

        /**
         * The listener and packet are stored even when the packet is null; the views change only
         * for a non-null packet. Reward types other than cash and gold leave the count and type
         * texts unchanged.
         */
        public Builder setRedPacket(RedPacketBean redPacket, final OnOpenClickReturnBeanListener listener) {
            dialog.redPacket = redPacket;
            dialog.openClickListener = listener;
            if (redPacket != null) {
                dialog.redbagTitle = redPacket.title;
                dialog.titleText.setText(String.format(dialog.context.getResources().getString(R.string.redbag_title), redPacket.title));
                dialog.rewardType = redPacket.rewardType;
                // Cash numbers are in hundredths: 123456 becomes 1,234.56 with thousands grouping.
                DecimalFormat dfMoney = new DecimalFormat("#,##0.00");
                if (redPacket.rewardType == RedPacketBean.REWARDTYPE.cash) {
                    dialog.countText.setText(dfMoney.format(redPacket.number / 100.0f));
                    dialog.typeText.setText(dialog.context.getResources().getString(R.string.redbag_type_cash));
                } else if (redPacket.rewardType == RedPacketBean.REWARDTYPE.gold) {
                    // Gold shows the raw number padded with a space on each side, e.g. 50 shows as
                    // " 50 ".
                    dialog.countText.setText(" " + redPacket.number + " ");
                    dialog.typeText.setText(dialog.context.getResources().getString(R.string.redbag_type_coin));
                }
            }
            return this;
        }

        /**
         * Shows count verbatim, with spaces on each side, without reading or changing redPacket;
         * the type text changes only for cash or gold.
         */
        public Builder setCount(String count, RedPacketBean.REWARDTYPE type) {
            dialog.rewardType = type;
            dialog.countText.setText(" " + count + " ");
            if (type == RedPacketBean.REWARDTYPE.cash) {
                dialog.typeText.setText(dialog.context.getResources().getString(R.string.redbag_type_cash));
            } else if (type == RedPacketBean.REWARDTYPE.gold) {
                dialog.typeText.setText(dialog.context.getResources().getString(R.string.redbag_type_coin));
            }
            return this;
        }

        public Builder setTitleById(@StringRes int nameId) {
            return setTitle(dialog.context.getResources().getString(nameId));
        }

        public Builder setTitle(String name) {
            dialog.redbagTitle = name;
            dialog.titleText.setText(String.format(dialog.context.getResources().getString(R.string.redbag_title), name));
            return this;
        }

        /**
         * This and setRewardBtnClickListener both set openButton's listener, so whichever is
         * called last wins; a null argument keeps the existing one.
         */
        public Builder setOpenBtnClickListener(final OnBtnClickListener listener) {
            if (listener != null) {
                dialog.openButton.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onBtnClick(dialog);
                    }
                });
            }
            return this;
        }

        public Builder setRewardBtnClickListener(final OnRewardBtnClickListener listener) {
            if (listener != null) {
                dialog.openButton.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onRewardClick(dialog, dialog.rewarded);
                    }
                });
            }
            return this;
        }

        /**
         * Null leaves the link text without a new listener; the link is shown only in the reward
         * result.
         */
        public Builder setLinkClickListener(final OnRewardLinkListener listener) {
            if (listener != null) {
                dialog.openTipLinkText.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onRewardLink(dialog);
                    }
                });
            }
            return this;
        }
    }

    /**
     * Affects only what the next onShow displays; it does not switch layouts by itself.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 使用自定义布局
     * @param customLayoutId 需要自定义的布局
     */
    public View setCustomContent(@LayoutRes int customLayoutId) {
        // 隐藏默认布局
        beforeOpenLayout.setVisibility(View.GONE);
        // 置空已定制布局内容
        afterOpenLayout.setVisibility(View.VISIBLE);
        afterOpenLayout.removeAllViews();
        View customLayoutView = LayoutInflater.from(context).inflate(customLayoutId, null);
        afterOpenLayout.addView(customLayoutView);
        return rootView;
    }

    /**
     * 未中奖
     * @param failInfo 提示文案的字符串资源
     */
    public void showFailInfoById(@StringRes int failInfo) {
        showFailInfo(context.getResources().getString(failInfo));
    }

    public void showFailInfo(String failInfo) {
        showFailWithButton(failInfo, "");
    }

    public void showFailWithButton(String failInfo, String buttoinInfo) {
        // The flags are set before the views change, so a dismiss from here on reports an opened
        // packet to the listener.
        rewarded = false;
        rewardDismissed = true;
        stopRotation();
        showOpenAnimation();
        rewardLayout.setVisibility(View.GONE);
        blankImage.setVisibility(View.VISIBLE);
        openTipLinkText.setVisibility(View.GONE);

        openTipText.setText(failInfo);

        // An empty button text selects the default text formatted with the reward type name; for
        // reward types other than cash and gold the button keeps its previous text.
        if ("".equals(buttoinInfo)) {
            if (rewardType == RedPacketBean.REWARDTYPE.cash)
                openButton.setText(String.format(context.getResources().getString(R.string.redbag_btn_info), context.getResources().getString(R.string.redbag_type_cash)));
            else if (rewardType == RedPacketBean.REWARDTYPE.gold) {
                openButton.setText(String.format(context.getResources().getString(R.string.redbag_btn_info), context.getResources().getString(R.string.redbag_type_coin)));
            }
        } else
            openButton.setText(buttoinInfo);

        // The listener stays registered and runs before every draw, and each call adds another
        // one. When the tip wraps to exactly two lines, the tip block gets 31dp side margins and a
        // 14dp bottom margin. Returning true lets the frame draw.
        openTipText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Layout layout = openTipText.getLayout();
                if (layout != null && layout.getLineCount() == 2) {

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    lp.setMargins(DisplayUtil.dp2px(31), 0, DisplayUtil.dp2px(31), DisplayUtil.dp2px(14));
                    openTipLayout.setLayoutParams(lp);
                }
                return true;
            }
        });
    }

    public void showRewardCount(final int count) {
        showRewardWithButton(count, "");
    }

    /**
     * count is in hundredths for cash and whole coins for gold; for any other reward type no count
     * is shown and no timer starts.
     */
    public void showRewardWithButton(final int count, String btnInfo) {
        rewarded = true;
        rewardDismissed = true;
        stopRotation();
        showOpenAnimation();
        blankImage.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.VISIBLE);
        final DecimalFormat dfMoney = new DecimalFormat("#,##0.00");
        if (rewardType == RedPacketBean.REWARDTYPE.cash) {
            openTypeText.setText(context.getResources().getString(R.string.redbag_rmb));
            openTipLinkText.setText(String.format(context.getResources().getString(R.string.redbag_link),
                    context.getResources().getString(R.string.redbag_type_cash)));
            if ("".equals(btnInfo)) {
                openButton.setText(String.format(context.getResources().getString(R.string.redbag_btn_info), context.getResources().getString(R.string.redbag_type_cash)));
            } else {
                openButton.setText(btnInfo);
            }
            // Runs for 1000 ms and ticks every 50 ms, about 20 times. Each tick shows a random
            // value below the packet's amount in yuan, or below 1 without a packet. onFinish shows
            // the exact amount: count 250 becomes 2.50.
            countDownTimer = new CountDownTimer(1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    float max = 1f;
                    if (redPacket != null) {
                        max = redPacket.number / 100.0f;
                    }

                    float value = (float) (Math.random() * max);
                    openCountText.setText(dfMoney.format(value));
                }

                @Override
                public void onFinish() {
                    openCountText.setText(dfMoney.format(count / 100.0f));
                }
            };
            countDownTimer.start();
        } else if (rewardType == RedPacketBean.REWARDTYPE.gold) {
            openTipLinkText.setText(String.format(context.getResources().getString(R.string.redbag_link),
                    context.getResources().getString(R.string.redbag_type_coin)));
            if ("".equals(btnInfo)) {
                openButton.setText(String.format(context.getResources().getString(R.string.redbag_btn_info), context.getResources().getString(R.string.redbag_type_coin)));
            } else {
                openButton.setText(btnInfo);
            }
            // Each tick shows a random whole number below the packet's number, or below 50 without
            // a packet, and onFinish shows count itself.
            countDownTimer = new CountDownTimer(1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int max = 50;
                    if (redPacket != null) {
                        max = redPacket.number;
                    }
                    int value = (int) (Math.random() * max);
                    openCountText.setText("" + value);
                }

                @Override
                public void onFinish() {
                    openCountText.setText("" + count);
                }
            };
            countDownTimer.start();
            openTypeText.setText(context.getResources().getString(R.string.redbag_type_coin));
        }
        openTipText.setVisibility(View.GONE);
        openTipLinkText.setVisibility(View.VISIBLE);
        // The chips fall from one screen height above their position to one screen height below,
        // speeding up over 2000 ms. They are made visible after the animation starts and are not
        // hidden afterwards.
        ObjectAnimator rewardAnim = ObjectAnimator.ofFloat(chipsImage, "translationY",
                new float[]{0 - DisplayUtil.getScreenHeight(), DisplayUtil.getScreenHeight()});
        rewardAnim.setDuration(2000);
        rewardAnim.setInterpolator(new AccelerateInterpolator());
        rewardAnim.start();
        chipsImage.setVisibility(View.VISIBLE);
    }
}
