/*
 * Draws a task progress bar whose inner view is resized to a width that is a fraction of the pixel
 * value DisplayUtil.dp2px returns for 160, set by the share process/total.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;

public class TaskProgressBar extends FrameLayout {
    private Context context;
    private View progressView;
    private View viewProgress;


    public TaskProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the layout to this view, and inflate then returns that
        // root, so progressView is the bar itself.
        progressView = LayoutInflater.from(context).inflate(R.layout.fl_task_progressbar, this);
        viewProgress = progressView.findViewById(R.id.view_tast_progress);
    }

    public void setPrgress(int total, int process) {

        LogUtil.logInfo("progress_dev", "total: " + total + "  process: " + process);
        // Integer maths, so total must be non-zero and the result is truncated; if dp2px(160) gave
        // 480, total 10 and process 3 would give 480*3/10 = 144 px.
        int newProgress = DisplayUtil.dp2px(160) * process / total;
        LayoutParams layoutParams = new LayoutParams(newProgress, ViewGroup.LayoutParams.MATCH_PARENT);
        viewProgress.setLayoutParams(layoutParams);
    }
}
