/*
 * Shows a horizontal carousel of task cards with one card per page, a row of page dots, and a
 * close button. setData stores the list, rebuilds the dots and the background, hands the same list
 * to TaskBarAdapter, and scrolls back to position 0. When there are two or more tasks the adapter
 * reports an item count far larger than the list, so getCurrentPosition maps the adapter position
 * back onto the list with a modulo. The scroll listener then moves the highlighted dot and keeps
 * selectedPosition up to date. Close hides the bar and reports the task at selectedPosition, while
 * item clicks from each card are passed on to the SlidingTaskBarListener.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.taskbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.taskCenterModel.bean.TaskBarBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

@SkinCustomView
public class SlidingTaskBar extends FrameLayout {
    private RelativeLayout containerLayout;
    private RecyclerView recyclerView;
    private LinearLayout indicatorLayout;
    private ImageView closeView;

    /**
     * Holds one dot per task, in list order, so a task index is also a dot index; it stays empty
     * when there are fewer than two tasks.
     */
    private final List<ImageView> indicatorViews = new ArrayList<>();
    private List<TaskBarBean> taskList = new ArrayList<>();
    private TaskBarAdapter adapter;
    public static final float UNIT_SCALE = 1.0f;
    private int selectedIndicatorRes = R.drawable.shape_gray3_rectangle_corner;
    private int unselectedIndicatorRes = R.drawable.shape_lgray2_rectangle_corner;
    /**
     * Stays -1 until onScrolled first finds a fully visible item. Until then, pressing close
     * reports nothing and no dot is switched off by index.
     */
    private int selectedPosition = -1;
    private SlidingTaskBarListener listener;

    public SlidingTaskBar(@NonNull Context context) {
        super(context);
        initView();
    }


    public SlidingTaskBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlidingTaskBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.sliding_task_bar, this);
        containerLayout = view.findViewById(R.id.rl_container);
        recyclerView = view.findViewById(R.id.recycle_view);
        indicatorLayout = view.findViewById(R.id.ll_indicator);
        closeView = view.findViewById(R.id.iv_close);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 使用PagerSnapHelper来实现分页效果（滑动后自动居中对齐）
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so it is cleared first.
        recyclerView.setOnFlingListener(null); // 禁用默认的Fling监听器，由SnapHelper接管
        snapHelper.attachToRecyclerView(recyclerView);
        // Starts with a null list, which getItemCount treats as zero items until setData supplies
        // one.
        adapter = new TaskBarAdapter(getContext(), null);
        adapter.setTaskBarListener(new TaskBarView.TaskBarListener() {
            @Override
            public void onItemClick(TaskBarBean taskBarBean) {
                if (listener != null) {
                    listener.onItemClick(taskBarBean);
                }
            }

        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns a list index, not an adapter position; -1 means no item is fully visible
                // yet.
                int currentPosition = getCurrentPosition();
                if (currentPosition >= 0 && currentPosition != selectedPosition && currentPosition < taskList.size()) {
                    LogUtil.logInfo("SlidingTaskBar", "onScrolled");
                    // Switches off the dot for the old selection before the field is overwritten
                    // with the new one.
                    updateIndicators(selectedPosition, currentPosition);
                    selectedPosition = currentPosition;
                }
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is hidden even when no task has been selected; the callback below runs
                // only for a valid selection.
                setVisibility(GONE);
                if (listener != null && selectedPosition >= 0 && selectedPosition < taskList.size()) {
                    listener.onCloseClick(taskList.get(selectedPosition));
                }
            }
        });
    }

    /**
     * 更新指示器
     *
     * @param lastPosition         上一个选中
     * @param currentClickPosition 当前选中
     */
    private void updateIndicators(int lastPosition, int currentClickPosition) {
        // Both range checks make this do nothing for -1 and for any index when no dots were built
        // (zero or one task).
        if (lastPosition >= 0 && lastPosition < indicatorViews.size()) {
            ImageView tempImgView = indicatorViews.get(lastPosition);
            tempImgView.setImageResource(unselectedIndicatorRes);
        }
        if (currentClickPosition >= 0 && currentClickPosition < indicatorViews.size()) {
            ImageView tempImgView = indicatorViews.get(currentClickPosition);
            tempImgView.setImageResource(selectedIndicatorRes);
        }
    }

    private void buildIndicators() {
        // Old dots are removed on every call so they never pile up when setData runs again.
        indicatorViews.clear();
        indicatorLayout.removeAllViews();
        // With zero or one task no dots are shown, so indicatorViews stays empty.
        if (taskList.size() <= 1) {
            return;
        }
        for (int index = 0; index < taskList.size(); index++) {
            ImageView tempImgView = new SkinCompatImageView(getContext());
            // The first dot starts out selected to match setData, which scrolls to position 0.
            if (index == 0) {
                tempImgView.setImageResource(selectedIndicatorRes);
            } else {
                tempImgView.setImageResource(unselectedIndicatorRes);
            }
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Puts the same margin on both sides of each dot, so neighbouring dots are two margins
            // apart.
            lp2.leftMargin = DisplayUtil.dp2px(UNIT_SCALE);
            lp2.rightMargin = DisplayUtil.dp2px(UNIT_SCALE);
            indicatorViews.add(tempImgView);
            indicatorLayout.addView(tempImgView, lp2);
        }
    }

    private void updateAdapter(List<TaskBarBean> data) {
        adapter.setTaskList(data);
    }

    private void updateView() {
        buildIndicators();
        // 仅有一条照顾
        if (taskList.size() == 1 && taskList.get(0).processTextType == 6) {
            // Only a single task whose processTextType is 6 gets the red-packet background, with
            // no close button; every other case gets the skinned card and a visible close button.
            containerLayout.setBackgroundResource(R.drawable.img_redbag_mid);
            closeView.setVisibility(GONE);
        } else {
            containerLayout.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_snackbar_card));
            closeView.setVisibility(VISIBLE);
        }

    }

    public int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Only a fully visible item counts, so while a swipe is halfway through this gives -1
            // and the selection stays the same.
            int firstVisible = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            // This check also keeps the modulo below from running when the list is empty, because
            // the item count is then 0. Example: with 3 tasks, adapter position 7 maps to 7 % 3 =
            // 1.
            if (firstVisible >= 0 && firstVisible < recyclerView.getAdapter().getItemCount()) {
                return firstVisible % taskList.size();
            }
        }
        return -1;
    }

    public void setData(List<TaskBarBean> data) {
        // data must not be null, because updateView reads its size right away. The list is kept by
        // reference and shared with the adapter.
        taskList = data;
        updateView();
        // Runs after updateView, so the dots and the background already match the new list when
        // the adapter redraws.
        updateAdapter(taskList);
        // 重置一下位置
        recyclerView.scrollToPosition(0);
    }


    public void setListener(SlidingTaskBarListener listener) {
        this.listener = listener;
    }

    public interface SlidingTaskBarListener {
        void onItemClick(TaskBarBean bean);

        void onCloseClick(TaskBarBean bean);
    }
}
