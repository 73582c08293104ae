/*
 * Shows the app's custom toasts and the new-user task dialog. Reward amounts are turned into text
 * and passed to showNotice, which inflates a Lottie-animated layout. Loading toasts inflate a
 * spinner layout with a negative duration. Both toast paths share the static uiNormalToast, and
 * each calls hideToast before replacing it, so hideToast always acts on the toast shown last. The
 * dialog path shares the static shouldRestartVideo flag: it is set when a logged-out user sees the
 * dialog with needRestartVideo, cleared by the button, and read on dismiss to decide whether the
 * listener runs.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

public class CusToastUtil {

    /**
     * Holds the last toast created here; showNotice and showLoadingToast overwrite it, and
     * hideToast reads it.
     */
    private static UINormalToast uiNormalToast;
    /**
     * Written by showFirstTaskDialog and its button, read only by the dialog's dismiss listener.
     */
    private static boolean shouldRestartVideo;

    /**
     * coinType 1 formats coins as a plain count, and coinType 2 treats coins as hundredths of a
     * cash unit; any other type still calls showNotice, with empty text.
     */
    public static void showRewardToast(int coinType,int coins) {
        // Zero or negative amounts only log and show nothing.
        if (coins <= 0) {
            LogUtil.d("buxq", "showRewardToast: number<=0");

            return;
        }

        String content = "";

        if (coinType == 1) {
            content = String.format(MApplication.mContext.getResources().getString(R.string.rewrad_coins_num), NumberUtils.formatInteger(coins));
        } else if (coinType == 2) {
            // Whole amounts print without a decimal, so 300 gives "3", while 250 goes through the
            // float branch as 2.5f and gives "2.5".
            if (coins % 100 == 0) {
                content = String.format(MApplication.mContext.getResources().getString(R.string.rewrad_cash_num), Integer.toString(coins/100));
            } else {
                content = String.format(MApplication.mContext.getResources().getString(R.string.rewrad_cash_num), Float.toString(coins*1.0f/100));
            }
        }

        showNotice(content);
    }

    public static void showNotice(String finalShowMsg) {

        // Inflating with a null parent leaves the view without layout params, which is why they
        // are set below before measuring.
        View view = LayoutInflater.from(MApplication.mContext).inflate(R.layout.toast_reward_animation, null);
        CommonImageView lottieView = view.findViewById(R.id.lottie_reward);
        lottieView.setLottieImageResouce(
                "lottie/animation_toast_lottie/animation_toast.json",
                "lottie/animation_toast_lottie/images");
        lottieView.playAnimation();
        if(view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // UNSPECIFIED measuring gives the view's natural size before it is attached, and that
        // height is used to place the toast.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final TextView content = view.findViewById(R.id.text_content);
        // The message appears 800 ms after the animation starts, not when the toast is shown.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    content.setText(finalShowMsg);
                }
            }
        }, 800);
        // Hides the tracked toast before replacing it, so an endless loading toast is not lost.
        hideToast();
        uiNormalToast = new UINormalToast(MApplication.mContext);
        // Shown for 2000 ms, and setAnimations(0) is applied before the view is attached.
        uiNormalToast.setDuration((float) 2000);
        uiNormalToast.setAnimations(0);
        uiNormalToast.setView(view);
        int viewHeight = view.getMeasuredHeight();
        // Offsets the top edge above screen centre by four fifths of the view height, so a 1920 px
        // screen and a 400 px view give y = 960 - 320 = 640.
        int y = DisplayUtil.getScreenHeight() / 2 - viewHeight * 4 / 5;
        uiNormalToast.setGravity(Gravity.TOP, 0, y);
        uiNormalToast.show();

    }

    public static void showLoadingToast(String msg) {
        hideToast();
        View view = LayoutInflater.from(MApplication.mContext).inflate(R.layout.toast_vertion_updating, null);
        if(view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ImageView imgLoading = view.findViewById(R.id.imgLoading);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) imgLoading.getDrawable();
        mAnimationDrawable.start();
        TextView content = view.findViewById(R.id.text_content);
        content.setText(msg);
        uiNormalToast = new UINormalToast(MApplication.mContext);
        // A negative duration keeps the toast up until hideToast or the next show call.
        uiNormalToast.setDuration(-1.0f);
        uiNormalToast.setView(view);
        int viewHeight = view.getMeasuredWidth();
        LogUtil.i("buxq", "showToastWithCusView: viewHeight = " + viewHeight);
        // Same offset formula as showNotice, applied to the value measured above.
        int y = DisplayUtil.getScreenHeight() / 2 - viewHeight * 4 / 5;
        uiNormalToast.setGravity(Gravity.TOP, 0, y);
        uiNormalToast.show();

    }

    /**
     * Looks up the platform dimen by name; if the name is unknown, getIdentifier returns 0 and
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(resourceId);
    }

    public static void showLoadingToast(int msg) {
        showLoadingToast(MApplication.mContext.getResources().getText(msg).toString());
    }

    /**
     * Does nothing before the first toast exists, and the field keeps the hidden toast afterwards.
     */
    public static void hideToast() {
        if (uiNormalToast != null) {
            uiNormalToast.hide();
        }
    }


    /**
     * Passes sessionCoin 0, no video restart and no listener.
     */
    public static void showFirstTaskDialog(final Activity activity, boolean isLogin, final boolean needFinish) {
        showFirstTaskDialog(activity, isLogin, 0, needFinish, false, null);
    }

    /**
     * Passes sessionCoin 0 to the full overload.
     */
    public static void showFirstTaskDialog(final Activity activity, boolean isLogin, final boolean needFinish, final boolean needRestartVideo, final OnDialogDismissListener listener) {
        showFirstTaskDialog(activity, isLogin, 0, needFinish, needRestartVideo, listener);
    }

    /**
     * 新手任务：登录
     */
    public static void showFirstTaskDialog(final Activity act, boolean isLogin, int sessionCoin, final boolean needFinish, final boolean needRestartVideo, final OnDialogDismissListener listener) {
        // No dialog is built for an activity that is finishing or, from API 17 where isDestroyed
        // exists, already destroyed.
        if (act.isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed()) {
            return;
        }

        String notice;
        String title;
        // Logged-in users get a title formatted with sessionCoin; logged-out users get fixed
        // strings and may arm the restart flag.
        if(isLogin) {
            notice = String.format(MApplication.mContext.getResources().getString(R.string.congra_get_coins_content));
            title = String.format(MApplication.mContext.getResources().getString(R.string.congra_get_coins_title), sessionCoin);
        } else {
            notice = act.getResources().getString(R.string.unlogin_task_notice);
            title = act.getResources().getString(R.string.unlogin_task_notice_title);
            if(needRestartVideo) {
                shouldRestartVideo = true;
            }
        }

        UINormalDialog dialog = new UINormalDialog.Builder(act)
                .setTitle2(title)
                .setContent(notice)
                .setCloseButtonType(1)
                .setSingleBtnResId(R.string.congra_get_coins_btn, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        // Cleared before dismiss() so the dismiss listener sees false, which means
                        // pressing the button never calls listener.onDialogDismiss.
                        shouldRestartVideo = false;

                        Bundle tabBundle = new Bundle();
                        tabBundle.putString("articleTabTo", "task");
                        ActionUtils.startActivity(act, 1, tabBundle);

                        // With needFinish, the host activity finishes after the target activity is
                        // started.
                        if (needFinish) {
                            act.finish();
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs the callback only when the dialog was closed some other way while the flag
                // was set, and only if a listener was given.
                if(shouldRestartVideo && listener != null) {
                    listener.onDialogDismiss();
                }
            }
        });
        // The guide step is saved before showing, whatever the user then does.
        GuideUtil.saveGuide(5);
        dialog.show();
    }

    /**
     * Callback for the case where a logged-out user closes the dialog without using its button.
     */
    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
