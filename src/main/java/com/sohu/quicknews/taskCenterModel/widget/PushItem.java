/*
 * Task item with type code 9 that sets a centred tip text in every constructor and fills its
 * container with a TaskCommonView. Click handling is reported as disabled and the rule suffix is
 * empty.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

/**
 * 推送设置任务
 */
public class PushItem extends TaskItem {

	public PushItem(Context context) {
		super(context);
		// Runs after super, so the base TaskItem has finished its own setup before the tip text
		// and centring are applied.
		setupTips();
	}

	public PushItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTips();
	}

	public PushItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupTips();
	}

	@Override
	public int getType() {
		return 9;
	}

	private void setupTips(){
		setTipsTxt("点击右上角设置-推送，打开推送接收消息");
		setTipsInCenter();
	}

	@Override
	public void fillContainer() {
		// No coins or text are set, so the TaskCommonView shows whatever its inflated layout
		// already contains.
		TaskCommonView tv = new TaskCommonView(getContext());

		getContainer().addView(tv);
	}

	@Override
	public void onItemClick(View view) {
		Toast.makeText(getContext(), "please add click action in PushItem.java" , Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean isClickEnabled() {
		return false;
	}

	@Override
	public String getRuleSuffix() {
		return "";
	}
}
