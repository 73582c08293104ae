/*
 * Task item with type code 0 that fills its container with a single TextView. Click handling is
 * reported as disabled and the rule suffix is empty.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 每日签到任务View
 */
public class CheckInItem extends TaskItem {
	public CheckInItem(Context context) {
		super(context);
	}

	public CheckInItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckInItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public void fillContainer() {
		// A new TextView is created on each call, so calling fillContainer again adds another one.
		TextView tv = new TextView(getContext());
		tv.setText("hello world......");

		getContainer().addView(tv);
	}

	@Override
	public void onItemClick(View view) {
		Toast.makeText(getContext(), "please add click action in CheckInItem.java" , Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns false, so whether onItemClick is reached depends on how TaskItem uses this flag.
	 */
	@Override
	public boolean isClickEnabled() {
		return false;
	}

	@Override
	public String getRuleSuffix() {
		return "";
	}
}
