/*
 * Shows task reward cards in a horizontally paged carousel with indicator dots and a close button.
 * setData stores the list, rebuilds the background and dots, hands the list to TaskBarAdapter and
 * jumps to the first card. For several tasks the adapter reports an endless item count, so scroll
 * callbacks fold the adapter position back into a task index through getCurrentPosition, and
 * mPosition records the task whose dot is lit. Taps on a card and on close go to the single
 * SlidingTaskBarListener.
 */
package com.sohu.quicknews.taskCenterModel.widget.taskbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.bean.TaskBarBean;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

/**
 * @description: 任务红包组件
 */
public class SlidingTaskBar extends FrameLayout {
	private RelativeLayout mRlContainer;
	private RecyclerView mRecycleView;
	private LinearLayout mLlIndicator;
	private ImageView mIvClose;

	public static final float INDICATOR_SPACE = 1.0f;

	private List<ImageView> mIndicatorViews = new ArrayList<>();
	private List<TaskBarBean> mTaskList = new ArrayList<>();

	private TaskBarAdapter mAdapter;
	private int mIndicatorSelectedResId = R.drawable.shape_gray3_rectangle_corner;
	private int mIndicatorUnselectedResId = R.drawable.shape_lgray2_rectangle_corner;

	/**
	 * Task index whose dot is selected; it is -1 until a scroll callback finds a fully visible
	 * card, and while it is out of range the close button reports nothing.
	 */
	private int mPosition = -1;

	private SlidingTaskBarListener mListener;

	public SlidingTaskBar(Context context) {
		super(context);
		initView();
	}

	public SlidingTaskBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SlidingTaskBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * The list is kept by reference and shared with the adapter; the background and dots are
	 * rebuilt from it before the adapter is notified and the carousel returns to the first card.
	 */
	public void setData(List<TaskBarBean> list) {
		mTaskList = list;
		updateUI();
		updateTaskBar(mTaskList);
		mRecycleView.scrollToPosition(0);
	}

	private void initView() {
		View view = View.inflate(getContext(), R.layout.sliding_task_bar, this);
		mRlContainer = view.findViewById(R.id.rl_container);
		mRecycleView = view.findViewById(R.id.recycle_view);
		mLlIndicator = view.findViewById(R.id.ll_indicator);
		mIvClose = view.findViewById(R.id.iv_close);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		mRecycleView.setLayoutManager(linearLayoutManager);

		PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
		// PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
		// already has an OnFlingListener, so any existing one is cleared first; the helper then
		// snaps each fling to one card.
		mRecycleView.setOnFlingListener(null);
		pagerSnapHelper.attachToRecyclerView(mRecycleView);

		mAdapter = new TaskBarAdapter(getContext(), null);
		mAdapter.setListener(new TaskBarView.TaskBarListener() {
			@Override
			public void onAction(TaskBarBean data) {
				if (mListener != null) {
					mListener.onAction(data);
				}
			}
		});
		mRecycleView.setAdapter(mAdapter);

		mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Only a valid index that differs from the current one moves the highlight, so
				// small drags within one card do not redraw the dots.
				int current = getCurrentPosition();
				if (current >= 0 && current != mPosition && current < mTaskList.size()) {
					LogUtil.d("SlidingTaskBar", "onScrolled");
					refreshIndicator(mPosition, current);
					mPosition = current;
				}
			}
		});

		mIvClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bar hides itself first, then reports the task whose dot is selected, if
				// there is one.
				setVisibility(GONE);
				if (mListener != null && mPosition >= 0 && mPosition < mTaskList.size()) {
					mListener.onClose(mTaskList.get(mPosition));
				}
			}
		});
	}

	/**
	 * Returns the task index of the first fully visible card, or -1 when no card is fully visible
	 * or the list is empty. With 3 tasks, adapter position 7 maps to 7 % 3 = 1. The item count
	 * check keeps the modulo from running on an empty list.
	 */
	public int getCurrentPosition() {
		RecyclerView.LayoutManager layoutManager = mRecycleView.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			int position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
			if (position >= 0 && position < mRecycleView.getAdapter().getItemCount()) {
				return position % mTaskList.size();
			}
		}
		return -1;
	}

	private void updateUI() {
		updateIndicator();
		// A single task of processTextType 6 gets the red bag background and no close button;
		// every other list gets the skinned card background and a close button.
		if (mTaskList.size() == 1 && mTaskList.get(0).processTextType == 6) {
			mRlContainer.setBackgroundResource(R.drawable.img_redbag_mid);
			mIvClose.setVisibility(View.GONE);
		} else {
			mRlContainer.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_snackbar_card));
			mIvClose.setVisibility(View.VISIBLE);
		}
	}

	private void updateIndicator() {
		mIndicatorViews.clear();
		mLlIndicator.removeAllViews();
		// Zero or one task gets no dots. Otherwise there is one dot per task, with the first drawn
		// as selected to match the card shown after setData scrolls to position 0.
		if (mTaskList.size() <= 1) {
			return;
		}
		for (int i = 0; i < mTaskList.size(); i++) {
			SkinCompatImageView imageView = new SkinCompatImageView(getContext());
			if (i == 0) {
				imageView.setImageResource(mIndicatorSelectedResId);
			} else {
				imageView.setImageResource(mIndicatorUnselectedResId);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = DisplayUtil.dip2px(INDICATOR_SPACE);
			layoutParams.rightMargin = DisplayUtil.dip2px(INDICATOR_SPACE);
			mIndicatorViews.add(imageView);
			mLlIndicator.addView(imageView, layoutParams);
		}
	}

	/**
	 * Either index may be out of range, such as -1 on the first call or any value when no dots
	 * exist, and is then skipped.
	 */
	private void refreshIndicator(int last, int position) {
		if (last >= 0 && last < mIndicatorViews.size()) {
			mIndicatorViews.get(last).setImageResource(mIndicatorUnselectedResId);
		}
		if (position >= 0 && position < mIndicatorViews.size()) {
			mIndicatorViews.get(position).setImageResource(mIndicatorSelectedResId);
		}
	}


	private void updateTaskBar(List<TaskBarBean> list) {
		mAdapter.setDataAndNotify(list);
	}

	public void setListener(SlidingTaskBarListener listener) {
		mListener = listener;
	}

	public interface SlidingTaskBarListener {
		void onAction(TaskBarBean data);

		void onClose(TaskBarBean data);
	}

}
