/*
 * Renders one task card. setData loads the icon, title and button text and installs a click
 * handler that reports the bound data. It then picks which parts are visible from processTextType.
 * Finally it styles the card either with a fixed gold red-bag theme for type 6, or with skin
 * colors plus a button look chosen by buttonStyle. The adapter reuses these views, and each branch
 * of both switches sets the same views, so every binding overwrites the state left by an earlier
 * one.
 */
package com.sohu.quicknews.taskCenterModel.widget.taskbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.taskCenterModel.bean.TaskBarBean;

public class TaskBarView extends FrameLayout {
	private RelativeLayout mRlContainer;
	private TextView mTvName;
	private ImageView mIvIcon;
	private TextView mTvReward;
	private TextView mTvDescription;
	private TextView mTvAction;
	private ImageView mIvShadow;
	private ProgressBar mProgressbar;

	/**
	 * Receives taps on the card; it is set by the adapter and may be null, in which case taps do
	 * nothing.
	 */
	private TaskBarListener mListener;

	public TaskBarView(Context context) {
		super(context);
		initView();
	}

	public TaskBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TaskBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		View view = View.inflate(getContext(), R.layout.task_bar, this);
		mRlContainer = view.findViewById(R.id.rl_container);
		mTvName = view.findViewById(R.id.tv_name);
		mIvIcon = view.findViewById(R.id.iv_icon);
		mTvReward = view.findViewById(R.id.tv_reward);
		mTvDescription = view.findViewById(R.id.tv_description);
		mTvAction = view.findViewById(R.id.tv_action);
		mIvShadow = view.findViewById(R.id.iv_shadow);
		mProgressbar = view.findViewById(R.id.progressbar);
	}

	public void setListener(TaskBarListener listener) {
		mListener = listener;
	}

	public void setData(final TaskBarBean data) {
		ImageLoaderUtil.displayUrlWithError(getContext(), data.icon, mIvIcon, R.drawable.ic_task_bar_loading, R.drawable.ic_task_bar_default);
		mTvName.setText(data.redPackTitle);
		// Type 1 is the title-only layout, so it alone allows a two-line title; every other type
		// uses one line.
		mTvName.setLines(data.processTextType == 1 ? 2 : 1);
		mTvAction.setText(data.buttonTitle);
		// A new handler is installed on every bind, so it reports the bean now shown rather than
		// one from an earlier binding of this recycled view. The listener is read at click time,
		// so a listener set after binding still receives the tap.
		mRlContainer.setOnClickListener(new DebouncedOnClickListener() {
			@Override
			public void doClick(View v) {
				if (mListener != null) {
					mListener.onAction(data);
				}
			}
		});
		switch (data.processTextType) {
			case 1:
				mIvIcon.setVisibility(GONE);
				mTvDescription.setVisibility(GONE);
				mTvReward.setVisibility(GONE);
				mProgressbar.setVisibility(GONE);
				mTvAction.setVisibility(GONE);
				break;
			case 2:
				mIvIcon.setVisibility(VISIBLE);
				mTvDescription.setVisibility(GONE);
				mTvReward.setVisibility(GONE);
				mProgressbar.setVisibility(VISIBLE);
				mTvAction.setVisibility(VISIBLE);
				// currentProcess is scaled by 100 and truncated, so 0.375 gives 37.
				mProgressbar.setProgress((int) (data.currentProcess * 100));
				break;
			case 3:
				mIvIcon.setVisibility(VISIBLE);
				mTvDescription.setVisibility(VISIBLE);
				mTvReward.setVisibility(GONE);
				mProgressbar.setVisibility(GONE);
				mTvAction.setVisibility(GONE);
				mTvDescription.setText(data.redPackHit);
				break;
			case 4:
				mIvIcon.setVisibility(VISIBLE);
				mTvDescription.setVisibility(VISIBLE);
				mTvReward.setVisibility(GONE);
				mProgressbar.setVisibility(GONE);
				mTvAction.setVisibility(VISIBLE);
				mTvDescription.setText(data.redPackHit);
				break;
			case 5:
				mIvIcon.setVisibility(VISIBLE);
				mTvDescription.setVisibility(GONE);
				mTvReward.setVisibility(VISIBLE);
				mProgressbar.setVisibility(GONE);
				mTvAction.setVisibility(VISIBLE);
				// The reward text is the task_reward string formatted with rewardCoin.
				mTvReward.setText(getContext().getString(R.string.task_reward, data.rewardCoin));
				break;
			case 6:
				mIvIcon.setVisibility(GONE);
				mTvDescription.setVisibility(VISIBLE);
				mTvReward.setVisibility(GONE);
				mProgressbar.setVisibility(GONE);
				mTvAction.setVisibility(VISIBLE);
				mTvDescription.setText(data.redPackHit);
				break;
			// Unknown types hide everything but the title, like type 1 but with a one-line title.
			default:
				mIvIcon.setVisibility(GONE);
				mTvDescription.setVisibility(GONE);
				mTvReward.setVisibility(GONE);
				mProgressbar.setVisibility(GONE);
				mTvAction.setVisibility(GONE);
				break;
		}

		if (data.processTextType == 6) {
			mTvName.setTextColor(Color.parseColor("#FFE8C9"));
			mTvDescription.setTextColor(Color.parseColor("#FFE8C9"));
			mTvAction.setTextColor(Color.parseColor("#8E5333"));
			setBackgroundResource(R.drawable.taskbar_redbag_bg);
			mTvAction.setBackgroundResource(R.drawable.btn_bg_gold);
			mTvName.setTextAppearance(getContext(), R.style.H5);
			mTvAction.setTextAppearance(getContext(), R.style.H8);
			mIvShadow.setVisibility(GONE);
		} else {
			mTvName.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
			mTvDescription.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
			// Clears any red-bag background left on this view by an earlier type 6 binding.
			setBackgroundResource(0);
			mTvName.setTextAppearance(getContext(), R.style.H6);
			mTvAction.setTextAppearance(getContext(), R.style.T6);
			// Button look: 1 is yellow, 2 is red with the shadow shown, and 0 or any other value
			// falls back to the light gray style.
			switch (data.buttonStyle) {
				case 0:
					mTvAction.setBackgroundResource(R.drawable.btn_bg_lgray1);
					mTvAction.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
					mIvShadow.setVisibility(GONE);
					break;
				case 1:
					mTvAction.setBackgroundResource(R.drawable.btn_bg_yellow3);
					mTvAction.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_black1));
					mIvShadow.setVisibility(GONE);
					break;
				case 2:
					mTvAction.setBackgroundResource(R.drawable.btn_bg_red);
					mTvAction.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
					mIvShadow.setVisibility(VISIBLE);
					break;
				default:
					mTvAction.setBackgroundResource(R.drawable.btn_bg_lgray1);
					mTvAction.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
					mIvShadow.setVisibility(GONE);
					break;
			}
		}

	}

	/**
	 * Callback for a tap on a card, passing the bean that the card showed.
	 */
	public interface TaskBarListener {
		void onAction(TaskBarBean data);
	}

}
