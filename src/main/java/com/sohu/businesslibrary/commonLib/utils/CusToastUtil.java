/*
 * Shows coin and login dialogs and custom toasts. showCoinsDialog builds a UINormalDialog whose
 * button opens the task tab. It uses the static pendingVideoTask flag to decide whether closing
 * the dialog should notify the caller, and showLoginDialog and showVideoDialog call it with fixed
 * arguments. The toast methods inflate a layout on the application context, measure it to place it
 * near the middle of the screen, and keep the new toast in the static toast field. showRewardToast
 * turns a reward type and amount into text for the animated toast.
 */
package com.sohu.businesslibrary.commonLib.utils;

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

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.GuideUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

public class CusToastUtil {
    private static UINormalToast toast = null;
    /**
     * Shared across calls: set when a not-logged-in dialog is opened from a video, cleared when
     * the dialog button is pressed, and read on dismiss.
     */
    private static boolean pendingVideoTask = false;

    public interface OnDialogDismissListener {
        void onDismissed();
    }
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name in the android package.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static void showCoinsDialog(final Activity activity,
                                       boolean isLogin,
                                       int coinsNum,
                                       final boolean needFinish,
                                       boolean fromVideo,
                                       final OnDialogDismissListener listener) {

        // A finishing or destroyed activity cannot host a dialog, so nothing is shown. isDestroyed
        // exists only from API 17, hence the version check.
        if (activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }

        String message = "";
        String title = "";

        // Logged-in users get a title with coinsNum filled in; everyone else gets a login notice
        // instead.
        if (isLogin) {
            message = String.format(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.congra_get_coins_content));
            title = String.format(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.congra_get_coins_title), coinsNum);
        } else {
            message = activity.getResources().getString(R.string.unlogin_task_notice);
            title = activity.getResources().getString(R.string.unlogin_task_notice_title);
            // Only not-logged-in dialogs opened from a video set the flag.
            if (fromVideo) {
                pendingVideoTask = true;
            }
        }

        UINormalDialog dl = new UINormalDialog.Builder(activity)
                .setTitle2(title)
                .setContent(message)
                .setCloseButtonType(1)
                .setSingleBtnResId(R.string.congra_get_coins_btn, true , new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        // The flag is cleared before dismiss, so the dismiss listener does not
                        // fire the callback when the user presses the button.
                        pendingVideoTask = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("articleTabTo", "task");
                        // ActionUtils gets action type 1 and a bundle with articleTabTo set to
                        // task.
                        int action_type = 1;
                        ActionUtils.openPageWithBundle(activity, action_type, bundle);

                        if (needFinish) {
                            activity.finish();
                        }
                        dialog.dismiss();
                    }
                })
                .build();

        dl.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The callback fires only while the flag is still set: a not-logged-in video
                // dialog closed without pressing its button, for example with the close button.
                if (pendingVideoTask) {
                    if (listener != null) {
                        listener.onDismissed();
                    }
                }
            }
        });
        GuideUtil.clearGuideFlag(5);
        dl.show();

    }

    public static void showLoginDialog(Activity act, boolean isLogin, boolean needFinish) {
        showCoinsDialog(act, isLogin, 0, needFinish, false, null);
    }

    public static void showVideoDialog(Activity act, boolean isLogin, boolean needFinish, boolean fromVideo, OnDialogDismissListener listener) {

        showCoinsDialog(act, isLogin, 0, needFinish, fromVideo, listener);
    }

    public static void showToastRes(int res) {
        String str = CommonLibrary.getInstance().getApplication().getResources().getText(res).toString();
        showUpdatingToast(str);
    }

    public static void showUpdatingToast(String str) {
        View contentView = LayoutInflater.from(CommonLibrary.getInstance().getApplication()).inflate(R.layout.toast_vertion_updating, null);
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural content size
        // before it is attached.
        contentView.measure(0, 0);
        ImageView imgLoading = contentView.findViewById(R.id.imgLoading);
        // The loading image's drawable is cast to AnimationDrawable and started before the toast
        // is shown.
        AnimationDrawable anim = (AnimationDrawable) imgLoading.getDrawable();
        anim.start();
        TextView textContent = contentView.findViewById(com.sohu.commonlibrary.R.id.text_content);
        textContent.setText(str);
        toast = new UINormalToast(CommonLibrary.getInstance().getApplication());
        toast.setView(contentView);
        final int viewHeight = contentView.getMeasuredWidth();
        LogUtil.logWarnWithTag("cusToast", "showToastWithCusView: viewHeight = " + viewHeight);
        // The top offset is half the screen height minus four fifths of the measured size (the
        // measured width here). A 1920-pixel screen and a 200-pixel measure give 960 - 160 = 800.
        int distance = DisplayUtil.getScreenHeight() / 2 - 4 * viewHeight / 5;
        toast.setGravity(Gravity.TOP, 0, distance);
        toast.show();
    }

    public static void showRewardAnimationToast(final String text) {
        View contentView = LayoutInflater.from(CommonLibrary.getInstance().getApplication()).inflate(R.layout.toast_reward_animation, null);
        CommonImageView lottie_reward = (CommonImageView) contentView.findViewById(R.id.lottie_reward);
        lottie_reward.setLottieImageResouce("lottie/animation_toast_lottie/animation_toast.json"
                , "lottie/animation_toast_lottie/images");
        lottie_reward.resumeAnimation();
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        contentView.measure(0, 0);
        final TextView textContent = contentView.findViewById(R.id.text_content);
        // The text is set 800 ms after this call, while the animation is already playing.
        textContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (textContent != null) {
                    textContent.setText(text);
                }
            }
        }, 800);

        toast = new UINormalToast(CommonLibrary.getInstance().getApplication());
        // Shown for 2000 ms with window animations turned off.
        toast.setDuration(2000.0F);
        toast.setAnimations(0);
        toast.setView(contentView);
        // The measured height places this toast with the same formula as showUpdatingToast.
        final int viewHeight = contentView.getMeasuredHeight();
        int distance = DisplayUtil.getScreenHeight() / 2 - 4 * viewHeight / 5;
        toast.setGravity(Gravity.TOP, 0, distance);
        toast.show();
    }

    public static void showRewardToast(int type, int num) {
        // Zero or negative amounts are only logged, and no toast is shown.
        if (num <= 0) {
            LogUtil.logInfoWithTag("cusToast", "showRewardToast: number<=0");
            return;
        }
        String text;
        if (type == 1) {
            // Type 1 is a coin count formatted by NumberUtils.formatCountWanInteger.
            text = String.format(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.rewrad_coins_num), NumberUtils.formatCountWanInteger(num));
        } else if (type == 2) {
            // Type 2 amounts are in hundredths: 300 prints "3", 250 prints "2.5" and 5 prints
            // "0.05". Whole amounts take the integer branch, which avoids a trailing ".0".
            if (num % 100 == 0) {
                text = String.format(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.rewrad_cash_num), Integer.toString(num / 100));
            } else {
                text = String.format(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.rewrad_cash_num), Float.toString(num * 1.0f / 100));
            }
        } else {
            // Any other type still plays the animation, with empty text.
            text = "";
        }
        showRewardAnimationToast(text);
    }
}
