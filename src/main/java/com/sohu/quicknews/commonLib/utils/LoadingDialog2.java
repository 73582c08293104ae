/*
 * Wraps a transparent, cancelable Dialog that shows a loading message, either with the layout's
 * own progress bar or, in rotating mode, with an image spun by a repeating animator. The show
 * methods do nothing once the activity is finishing or destroyed. dismissLoading stops the
 * animation and hides the dialog, while release also drops the dialog and activity, after which
 * the show and dismiss calls return at once.
 */
package com.sohu.quicknews.commonLib.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;

/**
 * 通用加载提示动画
 *
 */
public class LoadingDialog2 {

    private Activity activity;
    private Dialog dialog;
    /**
     * Assigned only by showRotatingLoading and set to null again when cancelled.
     */
    ObjectAnimator mRotandAnim;

   public LoadingDialog2(Activity activity) {
        super();
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.progress_dialog);
        dialog.setContentView(R.layout.widge_dialog_item);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void showLoading(String message) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so the version check must come
        // before that call.
        if (dialog == null || activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))
            return;
        TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText(message);
        dialog.show();
    }

    /**
     * 带进度提示
     * 
     * @param message
     */
    public void showRotatingLoading(String message) {
        if (dialog == null || activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        TextView textview = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress);
        ImageView progressImage = (ImageView) dialog.findViewById(R.id.progress_image);
        LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.layout_dialog);
        // Switches the layout to horizontal and swaps the progress bar for the image. Nothing here
        // undoes these changes, so a later showLoading on the same instance keeps this layout.
        dialogLayout.setOrientation(LinearLayout.HORIZONTAL);
        progressBar.setVisibility(View.GONE);
        progressImage.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        textview.setLayoutParams(layoutParams);
        // One full turn every 700 ms; a repeat count of -1 is ValueAnimator.INFINITE, so it runs
        // until cancelled.
        mRotandAnim = ObjectAnimator.ofFloat(progressImage, "rotation", 0f, 360f);
        mRotandAnim.setDuration(700);
        mRotandAnim.setRepeatCount(-1);

        textview.setText(message);
        dialog.show();
        mRotandAnim.start();
    }

    /**
     * 关闭loading
     */
    public void dismissLoading() {
        if (dialog == null) {
            return;
        }
        if (mRotandAnim != null) {
            // Only a running animator is cancelled and cleared; one that is not running stays
            // referenced.
            if (mRotandAnim.isRunning()) {
                try {
                    mRotandAnim.cancel();
                    mRotandAnim = null;
                } catch (Exception e) {
                    LogUtil.debug("e:" + e.toString());
                }
            }
        }
        // Skips the dismiss when ActivityUtil reports the activity as finished.
        if (dialog.isShowing() && !ActivityUtil.activityIsFinish(activity)) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike dismissLoading, this dismisses without checking whether the dialog is showing or the
     * activity is finishing, and then drops both references.
     */
    public void release() {
        if (mRotandAnim != null) {
            mRotandAnim.cancel();
            mRotandAnim = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }
}
