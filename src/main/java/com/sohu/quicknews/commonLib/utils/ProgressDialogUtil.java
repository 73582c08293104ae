/*
 * Wraps one transparent, cancelable loading dialog tied to an activity. showDialog sets the
 * message and shows the default layout. showCircleDialog switches the same dialog to a horizontal
 * layout with a rotating image in place of the progress bar. dismissDialog stops the rotation and
 * hides the dialog. clear dismisses it and drops the dialog and activity references, after which
 * the show methods do nothing.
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

public class ProgressDialogUtil {
    private Dialog progressDialog = null;
    private Activity mActivity;
    /**
     * Holds the rotation animator from showCircleDialog so that dismissDialog and clear can cancel
     * it.
     */
    ObjectAnimator anim;

    public ProgressDialogUtil(Activity activity) {
        mActivity = activity;
        progressDialog = new Dialog(activity, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.widge_dialog_item);
        progressDialog.setCancelable(true);
        progressDialog.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 显示加载数据Dialog
     *
     * @param msg 加载数据提示
     */
    public void showDialog(String msg) {
        // Skipped when the activity is finishing or destroyed, so the dialog is never shown on a
        // window that is being torn down.
        if (progressDialog != null && mActivity != null && !mActivity.isFinishing()) {
            //  mActivity.isDestroyed是api 17添加的新方法，需看手机系统版本再判断相关活动是否已销毁
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()){
                return ;
            }
            TextView loadingText = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            loadingText.setText(msg);
            progressDialog.show();
        }
    }

    public void showCircleDialog(String msg) {
        if (progressDialog != null && mActivity != null && !mActivity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()) {
                return;
            }
            TextView loadingText = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            ProgressBar progressBar = progressDialog.findViewById(R.id.progress);
            ImageView progress_image = progressDialog.findViewById(R.id.progress_image);
            LinearLayout layout_dialog = progressDialog.findViewById(R.id.layout_dialog);
            // These layout changes stay on the dialog, so a later showDialog call keeps the
            // horizontal layout and the hidden progress bar.
            layout_dialog.setOrientation(LinearLayout.HORIZONTAL);
            progressBar.setVisibility(View.GONE);
            progress_image.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            loadingText.setLayoutParams(params);
            // The rotation keeps running until dismissDialog or clear cancels it.
            anim = ObjectAnimator.ofFloat(progress_image, "rotation", 0f, 360f);
            anim.setDuration(700);//时间700毫秒
            anim.setRepeatCount(-1);//设置动画重复次数，这里-1代表无限 ,值为1时，播放2次
            loadingText.setText(msg);
            progressDialog.show();
            anim.start();
        }
    }


    public void dismissDialog() {
        if (progressDialog == null) {
            return;
        }
        // Only a running animator is cancelled. anim is then set to null, so a repeated dismiss
        // skips this block.
        if (anim != null && anim.isRunning()) {
            try {
                anim.cancel();
                anim = null;
            } catch (Exception e) {
                LogUtil.d("e:" + e.toString());
            }
        }
        if (progressDialog.isShowing()) {
            // The dismiss is skipped when ActivityUtil reports that the activity has finished.
            if (!ActivityUtil.activityIsFinish(mActivity)) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Dismisses without checking the activity and releases all references; once this runs, the
     * object can no longer show a dialog.
     */
    public void clear() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
        progressDialog = null;
        mActivity = null;
    }
}
