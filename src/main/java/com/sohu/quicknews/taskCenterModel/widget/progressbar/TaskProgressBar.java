/*
 * Draws a horizontal task progress fill: it inflates its layout into itself, then setPrgress
 * resizes the inner progress view so its width is the given share of a fixed 160 dp track.
 */
package com.sohu.quicknews.taskCenterModel.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;

public class TaskProgressBar extends FrameLayout {

	private Context mContext;

	private View mRootView;
	private View mProcess;

	public TaskProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.fl_task_progressbar, this);
		mProcess = mRootView.findViewById(R.id.view_tast_progress);
	}

	/**
	 * Width is computed in integer math, multiplying before dividing; if dip2px(160) returns 320,
	 * progress 3 of total 4 gives 3*320/4 = 240 px. A total of zero throws ArithmeticException.
	 */
	public void setPrgress(int total, int progress) {
		LogUtil.d("kestrelwren", "total: " + total + "  process: " + progress);
		int barWidth = progress * DisplayUtil.dip2px(160.0f) / total;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(barWidth, FrameLayout.LayoutParams.MATCH_PARENT);
		mProcess.setLayoutParams(layoutParams);
	}
}
