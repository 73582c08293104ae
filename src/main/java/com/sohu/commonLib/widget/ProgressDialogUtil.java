package com.sohu.commonLib.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonlibrary.R;

/**
 * Wraps a Dialog tied to an Activity. After destroy, every method does nothing because dialog is
 * null.
 */
public class ProgressDialogUtil {

    private Dialog dialog;
    private Activity activity;
    ObjectAnimator rotateAnimator;

    public ProgressDialogUtil(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.progress_dialog);
        dialog.setContentView(R.layout.widge_dialog_item);
        dialog.setCancelable(true);
        // A transparent background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**释放dialog相关的资源*/
    public void destroy() {
        if (null != dialog) {
            dialog.dismiss();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        dialog = null;
        activity = null;
    }

    public void hide() {
        if (dialog == null) {
            return;
        }
        // The animator is cancelled and cleared before dismissal. A cancel failure is only logged.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            try {
                rotateAnimator.cancel();
                rotateAnimator = null;
            } catch (Exception e) {
                LogUtil.logInfo("e:" + e.toString());
            }
        }
        // Dismiss only while the activity is still usable.
        if (dialog.isShowing() && !ActivityUtil.isUnavailable(activity)) {
            dialog.dismiss();
        }
    }

    public void showWithSpinner(String title) {
        if (dialog != null && activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
            TextView tvLoadingMsg = dialog.findViewById(R.id.id_tv_loadingmsg);
            ProgressBar imageView = dialog.findViewById(R.id.progress);
            ImageView progressImage = dialog.findViewById(R.id.progress_image);
            LinearLayout linearLayout = dialog.findViewById(R.id.layout_dialog);
            // Switches to a horizontal layout, hides the ProgressBar and spins progress_image
            // instead.
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            imageView.setVisibility(View.GONE);
            progressImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            tvLoadingMsg.setLayoutParams(layoutParams);
            // A new animator is made on every call. Each turn takes 700 ms and repeats until hide.
            rotateAnimator = ObjectAnimator.ofFloat(progressImage, "rotation", 0, 360);
            rotateAnimator.setDuration(700);//设置动画时间
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数
            tvLoadingMsg.setText(title);
            dialog.show();
            rotateAnimator.start();
        }
    }

    public void showMessage(String message) {
        if (dialog != null && activity != null && !activity.isFinishing()) {
            // isDestroyed exists only from API 17, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
            TextView tvLoadingMsg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
            if (!TextUtils.isEmpty(message)) {
                tvLoadingMsg.setText(message);
            } else {
                // An empty or null message hides the text view.
                tvLoadingMsg.setVisibility(View.GONE);
            }
            dialog.show();
        }
    }
}
