/*
 * Builds a vertical stack of task-group cells, one per TaskContainerBean, each holding a
 * non-scrolling RecyclerView of TaskInfoBean rows. setmTaskList stores the data and calls
 * refreshTaskList, which rebuilds every child from scratch. The first cell carries a strip of
 * tappable group-name tabs and an optional reward notice, and each later cell shows a plain title.
 * When a row is bound, the task's buttonStatus and status are mapped to a TaskBtn state, and state
 * 5 starts a countdown against server time. Tab, notice, row-button and countdown-finished events
 * all go out through the one TaskBtnClickListener, which is read at event time, so it can be set
 * before or after the data.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseElementListener;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.taskCenterModel.bean.TaskContainerBean;
import com.sohu.quicknews.taskCenterModel.bean.TaskContainerData;
import com.sohu.quicknews.taskCenterModel.bean.TaskInfoBean;
import com.sohu.quicknews.userModel.cache.SettingInfoCache;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.UITextView;

import java.util.List;

public class TaskContainer extends LinearLayout {

    /**
     * Same list object as taskData.taskArray. It is null until setmTaskList runs, and
     * refreshTaskList returns early while it is null.
     */
    private List<TaskContainerBean> taskList;
    private TaskContainerData taskData;
    /**
     * May stay null. Every callback site checks it before calling, so events are simply dropped
     * until a listener is set.
     */
    private TaskBtnClickListener clickListener;
    /**
     * Reassigned for every cell during refreshTaskList, so after a rebuild it points at the last
     * cell's list.
     */
    private SohuRecyclerView recyclerView;
    private Context context;


    /**
     * onButtonClick receives either a tab index from the first cell's strip (0 to group count
     * minus 1) or the fixed code 10 from the reward notice. onTaskClick carries the id, status and
     * buttonAction of the tapped row.
     */
    public interface TaskBtnClickListener {
        void onButtonClick(int type);

        void onTaskClick(long taskID, int state, String buttonAction);

        void onCountDownFinished();
    }

    public TaskContainer(Context context) {
        super(context);
        this.context = context;
    }

    public TaskContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TaskContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * taskMenuData must be non-null, because its taskArray is read directly. If taskArray is null,
     * the rebuild is skipped and the old children stay.
     */
    public void setmTaskList(TaskContainerData taskMenuData) {
        this.taskData = taskMenuData;
        this.taskList = taskMenuData.taskArray;
        refreshTaskList();
    }

    public void refreshTaskList() {

        if (taskList == null) return;
        // Clearing first makes repeated calls replace cells instead of appending them. Child index
        // i then always matches taskList index i, which getChildTop and getTaskTypeChildViewHeight
        // rely on.
        this.removeAllViews();
        for (int i = 0; i < taskList.size(); i++) {

            final TaskContainerBean taskContainerBean = taskList.get(i);
            // Inflated with no parent, so the layout root's layout_ attributes are not applied;
            // addView at the end gives it default LinearLayout params.
            View cell = View.inflate(context, R.layout.task_container_item, null);
            UITextView taskTitleTxt = (UITextView) cell.findViewById(R.id.taskgroup_title);
            RelativeLayout topMenuLl = (RelativeLayout) cell.findViewById(R.id.all_menu_rl);

            LinearLayout linearLayout = (LinearLayout) cell.findViewById(R.id.menu_linear_layout);
            TextView taskReceiveNoticeTv = (TextView) cell.findViewById(R.id.task_receive_notice_tv);

            recyclerView = (SohuRecyclerView) cell.findViewById(R.id.task_list);

            // Only the first cell gets the tab strip, and the strip lists every group, the first
            // cell's own group included. Its own title view is hidden because the strip replaces
            // it.
            if (i == 0) {
                topMenuLl.setVisibility(View.VISIBLE);
                taskTitleTxt.setVisibility(View.GONE);

                for (int j = 0; j < taskList.size(); j++) {
                    final TextView textView = new SkinCompatTextView2(context);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The first tab is styled larger and bold (20dp) as the current heading. The
                    // other tabs are 13dp with left and vertical padding.
                    if (j == 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(20f));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(13f));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        textView.setPadding(DensityUtils.dp2px(16f), DensityUtils.dp2px(8f), 0, DensityUtils.dp2px(8f));
                    }
                    textView.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                    textView.setText(taskList.get(j).typeName);
                    // Final copy of j for the anonymous listener. The value reported is the
                    // group's index in taskList, e.g. tapping the third tab calls
                    // onButtonClick(2).
                    final int position = j;
                    textView.setOnClickListener(new SingleClickHelper.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onButtonClick(position);
                            }
                        }
                    });
                    linearLayout.addView(textView);
                }

                // The notice shows only when rewardTaskCount is positive; with zero or a negative
                // count it is hidden, and any earlier click listener is left unused.
                if (taskData.rewardTaskCount > 0) {
                    taskReceiveNoticeTv.setVisibility(VISIBLE);
                    taskReceiveNoticeTv.setText(taskData.noticeTitle);
                    taskReceiveNoticeTv.setOnClickListener(new SingleClickHelper.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onButtonClick(10);
                            }
                        }
                    });
                } else {
                    taskReceiveNoticeTv.setVisibility(GONE);
                }
            } else {
                topMenuLl.setVisibility(View.GONE);
                taskTitleTxt.setVisibility(View.VISIBLE);

                taskTitleTxt.setText(taskContainerBean.typeName);
            }

            // Each freshly inflated cell gets its own layout manager and a single spacing
            // decoration. Because cells are rebuilt rather than reused, decorations never pile up
            // across refreshes.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Pull-to-refresh, load-more and nested scrolling are turned off, so the inner list
            // does not take scroll gestures from the surrounding screen.
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setItemAnimator(null);
            // 6dp under every row. getTaskTypeChildViewHeight adds the same 6dp when it computes a
            // row's offset.
            recyclerView.addItemDecoration(new TaskSpaceItemDecoration(DensityUtils.dp2px(6f)));
            recyclerView.setNeedExpand(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            final TaskItemAdapter adapter = new TaskItemAdapter(context, taskContainerBean.list);
            recyclerView.setAdapter(adapter);
            // Registered only for the R.id.task_btn element. The task is looked up again by
            // adapter position, so the reported id, status and buttonAction are whatever the bean
            // holds at tap time, including values bindTaskItem rewrote.
            adapter.setElementClickListener(new MBaseElementListener() {
                @Override
                public void onElementClick(View view, int position) {
                    TaskInfoBean task = (TaskInfoBean) adapter.getItem(position);
                    if (task != null && clickListener != null) {
                        clickListener.onTaskClick(task.id, task.status, task.buttonAction);
                    }
                    LogUtil.error("task_t", "onElementClick position=" + position + ", name = " + (task != null ? task.name : null));

                }
            }, R.id.task_btn);
            addView(cell);
        }
    }

    /**
     * Adds space only below each item, the last one included, and never above or beside it.
     */
    class TaskSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public TaskSpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 设置间距
            outRect.bottom = spacing;
        }
    }

    /**
     * Adapter for one group's rows: onMCreateViewHolder inflates task_item into a
     * TaskItemViewHolder, and onBindViewHolder fills it from the TaskInfoBean at that position.
     */
    class TaskItemAdapter extends MBaseRecyclerAdapter {

        Context context6;

        public TaskItemAdapter(Context context, List<TaskInfoBean> list) {
            super(context);
            this.context6 = context;
            setData(list);
        }

        public TaskItemViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
            return new TaskItemViewHolder(View.inflate(context6, R.layout.task_item, null));
        }

        /**
         * Binding also writes into the bean: for the TASK_TYPE_13 case the button fields are
         * overwritten, and this change persists for later binds and for onTaskClick.
         */
        public void bindTaskItem(TaskItemViewHolder holder, int position) {
            TaskInfoBean task = (TaskInfoBean) getItem(position);
            if (task.id == TaskItem.TASK_TYPE_13) {
                // Applies only while the task is unfinished (status 0) and the cached setting
                // reports push turned off. The row is then forced into a plain actionable button
                // (buttonStatus 1) with the push button label and a settings action.
                if (task.status == 0 && !SettingInfoCache.getCachedSetting().getPushinfo()){
                    task.buttonStatus = 1;
                    task.buttonTag = StringUtil2.getStringRes(R.string.task_item_push_btntag);
                    task.buttonAction = "infonews://news.example/setting.goto";
                }

            }
            // Worked cases: buttonStatus 1 with status 1 gives state 3, buttonStatus 1 with status
            // 0 gives 1, and buttonStatus 3 gives 5, which switches the row to the countdown
            // branch below.
            int buttonState = mapButtonType(task.buttonStatus, task.status);
            holder.taskBtn.updateState(task.showType, buttonState, task.buttonProcessValue);
            holder.taskBtn.setText(task.buttonTag);
            // In state 5, startCountDown overwrites the label just set with a day count or a
            // ticking time. Otherwise the countdown caption is hidden and the label stays.
            if (buttonState == 5) {
                startCountDown(task, holder.taskBtn);
                holder.countdownView.setVisibility(VISIBLE);
            } else {
                holder.taskBtn.setText(task.buttonTag);
                holder.countdownView.setVisibility(GONE);
            }

            // task.tag is an image URL. A transparent drawable serves as both placeholder and
            // error image, so a failed load shows nothing.
            if (!TextUtils.isEmpty(task.tag)) {
                holder.taskIconTagView.setVisibility(VISIBLE);
                ImageLoaderUtil.displayUrlWithError(context6, task.tag, holder.taskIconTagView, R.drawable.tranparent_bg, R.drawable.tranparent_bg);
            } else {
                holder.taskIconTagView.setVisibility(GONE);
            }

            // showType 2 is an image card: the small icon and reward rule are hidden, and the
            // full-width background image carries the picture with white title text over it.
            if (task.showType == 2) {
                holder.taskIconView.setVisibility(View.INVISIBLE);
                holder.taskRuleView.setVisibility(GONE);
                holder.taskIconBgView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayUrlWithPlaceholder(context6, task.icon, holder.taskIconBgView, R.drawable.task_img_card_h_default);

                if (!TextUtils.isEmpty(task.name)) {
                    holder.taskTitleView.setVisibility(VISIBLE);
                    holder.taskTitleView.setTextColor(SkinResources.getColor(R.color.cl_white1));
                    holder.taskTitleView.setText(task.name);
                } else {
                    holder.taskTitleView.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(task.memo)) {
                    holder.taskSubtitleView.setVisibility(VISIBLE);
                    holder.taskSubtitleView.setTextColor(SkinResources.getColor(R.color.Wihte_Alpha20));
                    holder.taskSubtitleView.setText(task.memo);
                } else {
                    holder.taskSubtitleView.setVisibility(GONE);
                }

                // Card width is the screen width minus 16dp on each side; e.g. 1080px at density 3
                // gives 1080 - 96 = 984px. The scaled height from task_bg is applied to both the
                // mask and the background image so they cover the same area.
                int bHeight = DensityUtils.getScaledHeight(holder.taskBgView, DensityUtils.getScreenWidth() - 2 * DensityUtils.dp2px(16f));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.taskMaskView.getLayoutParams();
                layoutParams.height = bHeight;
                holder.taskMaskView.setLayoutParams(layoutParams);
                holder.taskMaskView.setRoundColor(SkinResources.getColor(R.color.cl_bg_separate));

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.taskIconBgView.getLayoutParams();
                layoutParams1.height = bHeight;
                holder.taskIconBgView.setLayoutParams(layoutParams1);
            } else if (task.showType == 1) {
                holder.taskIconView.setVisibility(View.VISIBLE);
                holder.taskIconBgView.setVisibility(View.GONE);
                ImageLoaderUtil.displayUrlWithPlaceholder(context6, task.icon, holder.taskIconView, R.drawable.task_icon_card_c_default);

                if (!TextUtils.isEmpty(task.name)) {
                    holder.taskTitleView.setVisibility(VISIBLE);
                    holder.taskTitleView.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                    holder.taskTitleView.setText(task.name);
                } else {
                    holder.taskTitleView.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(task.extraRewardTag)) {
                    holder.taskRuleView.setVisibility(VISIBLE);
                    Drawable rewardDrawable = null;
                    // extraRewardTagValueType 1 picks the coin icon and 2 the money icon. Any
                    // other value sets no left drawable, so only the text shows.
                    if (task.extraRewardTagValueType == 1) {
                        rewardDrawable = ContextCompat.getDrawable(context, R.drawable.task_ic_hugold_xsmall);
                    } else if (task.extraRewardTagValueType == 2) {
                        rewardDrawable = ContextCompat.getDrawable(context, R.drawable.task_ic_money_xsmall);
                    }
                    holder.taskRuleView.setCompoundDrawablePadding(DensityUtils.dp2px(4f));
                    holder.taskRuleView.setCompoundDrawablesWithIntrinsicBounds(rewardDrawable, null, null, null);
                    holder.taskRuleView.setCompoundDrawablePadding(0);
                    holder.taskRuleView.setTextColor(SkinResources.getColor(R.color.cl_orange1));

                    holder.taskRuleView.setText(task.extraRewardTag);
                } else {
                    holder.taskRuleView.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(task.memo)) {
                    holder.taskSubtitleView.setVisibility(VISIBLE);
                    holder.taskSubtitleView.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                    holder.taskSubtitleView.setText(task.memo);
                } else {
                    holder.taskSubtitleView.setVisibility(GONE);
                }

                int bHeight = DensityUtils.getScaledHeight(holder.taskBgView, DensityUtils.getScreenWidth() - 2 * DensityUtils.dp2px(16f));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.taskMaskView.getLayoutParams();
                params.height = bHeight;
                holder.taskMaskView.setLayoutParams(params);
                holder.taskMaskView.setRoundColor(SkinResources.getColor(R.color.cl_bg_separate));

            }
        }

        @Override
        public MBaseViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
            return createTaskViewHolder(parent, viewType);
        }

        /**
         * The cast holds because onMCreateViewHolder only ever creates TaskItemViewHolder
         * instances.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTaskItem((TaskItemViewHolder) holder,position);
        }
    }

    /**
     * Caches the task_item child views once per holder so that binding does no lookups.
     */
    class TaskItemViewHolder extends MBaseViewHolder {
        public ImageView taskIconView;
        public ImageView taskIconBgView;
        public View taskBgView;
        public ImageView taskIconTagView;
        public TextView countdownView;

        public TaskBtn taskBtn;
        public UIRoundImageView taskMaskView;
        public UITextView taskTitleView;
        public UITextView taskSubtitleView;
        public UITextView taskRuleView;


        public TaskItemViewHolder(View itemView) {
            super(itemView);
            taskIconView = (ImageView) itemView.findViewById(R.id.task_icon);
            taskIconBgView = (ImageView) itemView.findViewById(R.id.task_icon_bg);
            taskBgView = itemView.findViewById(R.id.task_bg);
            taskIconTagView = (ImageView) itemView.findViewById(R.id.task_icon_tag);
            taskBtn = (TaskBtn) itemView.findViewById(R.id.task_btn);
            taskTitleView = (UITextView) itemView.findViewById(R.id.task_title);
            taskSubtitleView = (UITextView) itemView.findViewById(R.id.task_subtitle);
            taskRuleView = (UITextView) itemView.findViewById(R.id.task_rule);
            taskMaskView = (UIRoundImageView) itemView.findViewById(R.id.task_item_mask);
            countdownView = (TextView) itemView.findViewById(R.id.coundown_begin_tv);
        }
    }

    /**
     * Shows time left until task.buttonCountDownValue, a server-time value in milliseconds.
     * Remaining whole hours above 24 show a fixed day count with no ticking; otherwise
     * CountDownUtil, keyed by the task id, updates the button on each tick.
     */
    private void startCountDown(TaskInfoBean task, TaskBtn button) {
        DateUtils.setServerTime(DateUtils.getCurrentServerTime(), TaskContainer.class.getName());
        // Integer division drops fractions. E.g. 100 hours left gives 360000s, 100h, and so 4
        // days; 24h59m gives 24h, which is not above 24, so it ticks.
        long countDownLeftTime = (task.buttonCountDownValue - DateUtils.getCurrentServerTime()) / 1000;
        long remainderHours = countDownLeftTime / 3600;
        if (remainderHours > 24) {
            long remainderDays = countDownLeftTime / 86400;
            button.setText(String.format(getResources().getString(R.string.count_down_text), remainderDays + ""));
        } else {
            CountDownUtil.countDownToTime(task.id + "", task.buttonCountDownValue, new CountDownUtil.CountDownListener() {
                @Override
                public void onStart(CountDownTimer2 timer) {
                }

                @Override
                public void onTick(CountDownTimer2 timer, long leftTime) {
                    String timeStr = DateUtils.formatElapsedHms(leftTime);
                    button.setText(timeStr);
                }

                @Override
                public void onFinish(CountDownTimer2 timer) {
                    // Only the listener is told. The button keeps the last tick's text until the
                    // row is bound again.
                    if (clickListener != null) {
                        clickListener.onCountDownFinished();
                    }
                }
            });
        }
    }


    public void setTaskBtnClickListener(TaskBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the cell's top within this container, or 0 when index is past the last child. It is
     * meaningful only after layout has run.
     */
    public int getChildTop(int index) {
        if (index < getChildCount()) {
            return getChildAt(index).getTop();
        }
        return 0;
    }

    /**
     * Scans groups in order and stops at the first task with status 1, returning cell top plus row
     * top plus the 6dp gap, e.g. 400 + 120 + 18 = 538px at density 3. Returns 0 if no task has
     * status 1. The target row must already be laid out for findViewByPosition to return it.
     */
    public int getTaskTypeChildViewHeight() {
        for (int i = 0; i < taskList.size(); i++) {
            List<TaskInfoBean> infoBeans = taskList.get(i).list;
            for (int j = 0; j < infoBeans.size(); j++) {
                if (infoBeans.get(j).status == 1) {
                    View childCell = getChildAt(i);
                    View taskListView = childCell.findViewById(R.id.task_list);
                    if (taskListView instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) taskListView;
                        View targetView = recyclerView.getLayoutManager().findViewByPosition(j);
                        return getChildTop(i) + targetView.getTop() + DensityUtils.dp2px(6f);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Mapping table: buttonType 1 gives 3 when taskStatus is 1 and 1 otherwise; 2 gives 2; 3 gives
     * 5; 4 gives 4; any other value falls back to 1.
     */
    private int mapButtonType(int buttonType, int taskStatus) {
        //5，倒计时
        int newButtonState = 1;
        if (buttonType == 1) {
            if (taskStatus == 1) {
                newButtonState = 3;
            } else {
                newButtonState = 1;
            }
        } else if (buttonType == 2) {
            newButtonState = 2;
        } else if (buttonType == 3) {
            newButtonState = 5;
        } else if (buttonType == 4) {
            newButtonState = 4;
        }
        return newButtonState;
    }
}
