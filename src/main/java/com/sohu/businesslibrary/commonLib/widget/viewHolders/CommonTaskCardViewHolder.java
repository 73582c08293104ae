/*
 * Shows one task card: a title, a description, a badge count and a nested vertical list of task
 * rows. bindData stores the TaskCard, picks the tag or the type description, hands the tasks to
 * InnerAdapter, then refreshes the badge and the description color. InnerAdapter mixes three item
 * kinds in an XList: a new-hand header, task rows and a bottom toggle row. When the header is
 * present, tasks with status 2 are hidden behind the toggle. While attached, the card listens on
 * RxBus to recount its badge, and onReport reports exposure of task rows against the bounds of the
 * outer list.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.baselibrary.collections.XList;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.NewHandInfo;
import com.sohu.businesslibrary.commonLib.bean.TaskCard;
import com.sohu.businesslibrary.commonLib.bean.TaskInfo;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.newTaskModel.TaskItemReporter;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshExtBenefitsEvent;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.TimeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * description 通用任务列表卡片
 *
 */
public class CommonTaskCardViewHolder extends BaseViewHolder<TaskCard> implements TaskItemReporter.ReportListener {
    /**
     * Live only between attach and detach; null the rest of the time.
     */
    Disposable benefitsDisposable;
    private TextView titleTextView;
    private TextView flagTextView;
    private TextView descTextView;
    private RecyclerView taskRecyclerView;
    private InnerAdapter adapter;
    /**
     * Shared buffer for getLocationOnScreen, filled first with the outer list's position and then
     * with each row's.
     */
    int[] screenLocation = new int[2];

    public CommonTaskCardViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_common_card);

        taskRecyclerView = itemView.findViewById(R.id.mNewTaskCommonRv);
        titleTextView = itemView.findViewById(R.id.mNewTaskCardTitleTv);
        flagTextView = itemView.findViewById(R.id.mNewTaskCardFlagTv);
        descTextView = itemView.findViewById(R.id.mNewTaskCardDescTv);


        taskRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        adapter = new InnerAdapter();
        taskRecyclerView.setAdapter(adapter);


        // Subscribing on attach and disposing on detach stops a card that is off screen or
        // recycled from receiving events, and stops repeated attaches from stacking subscriptions.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Each RefreshExtBenefitsEvent recounts the badge for whatever card is bound at
                // that moment.
                benefitsDisposable = RxBus.getInstance().observeAbsEvent(RefreshExtBenefitsEvent.class).d6(new Consumer<RefreshExtBenefitsEvent>() {
                    @Override
                    public void accept(RefreshExtBenefitsEvent refreshExtBenefitsEvent) throws Exception {
                        updateFlagCount();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (benefitsDisposable != null && !benefitsDisposable.isDisposed()) {
                    benefitsDisposable.dispose();
                }
                benefitsDisposable = null;
            }
        });
    }

    /**
     * Null-safe, so it answers false before the first bindData.
     */
    private boolean isExtBenefitsCard() {
        return data != null && data.isExtBenefits();
    }

    private boolean isNewUserCard() {
        return data != null && data.isNewUser();
    }

    /**
     * Reads data without a null check, so it must run only after bindData has assigned data.
     */
    private void updateDescColor() {
        if (data.isNewUser()) {
            descTextView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
        } else {
            descTextView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
        }
    }

    /**
     * For an extra-benefits card, counts tasks whose stored timestamp for their id is not today.
     * For example, three tasks with one stamped today show a badge of 2. Any other card, or a null
     * list, hides the badge.
     */
    private void updateFlagCount() {
        if (isExtBenefitsCard() && data.getList() != null) {
            long today = TimeUtil.now();
            int unFinished = 0;
            for (TaskInfo item : data.getList()) {
                if (!TimeUtil.isSameDay(BusinessUserPrefs.getTaskTimestamp(item.getId()), today)) {
                    unFinished++;
                }
            }

            if (unFinished > 0) {
                flagTextView.setVisibility(View.VISIBLE);
                flagTextView.setText(unFinished + "");
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not
                // shift.
                flagTextView.setVisibility(View.INVISIBLE);
            }

        } else {
            flagTextView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isDailyCard() {
        return data != null && data.isDaily();
    }

    public void setNewHandInfo(NewHandInfo newHandInfo) {
        adapter.setNewHandInfo(newHandInfo);
    }

    /**
     * Walks the children of the inner list but measures them against the outer recyclerview that
     * the caller passes in.
     */
    @Override
    public void onReport(@NonNull RecyclerView recyclerview) {
        int count = taskRecyclerView.getChildCount();
        recyclerview.getLocationOnScreen(screenLocation);
        // Bottom edge of the outer list on screen. For example, a list at y=200 with height 1000
        // gives 1200, so a row whose top is at 1150 is reported and one at 1250 is not.
        int parentRecyclerViewBottom = screenLocation[1] + recyclerview.getHeight();
        for (int i = 0; i < count; i++) {
            View cardView = taskRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = taskRecyclerView.getChildViewHolder(cardView);
            if (holder instanceof NewTaskItemViewHolder) {
                NewTaskItemViewHolder viewHolder = (NewTaskItemViewHolder) holder;
                // Skips rows already reported and rows not yet laid out, which have width 0.
                if (!viewHolder.isExposed() && cardView.getWidth() != 0) {
                    //屏幕位置
                    cardView.getLocationOnScreen(screenLocation);
                    int top = screenLocation[1];
                    // A location of (0,0) is taken to mean the row is not placed on screen yet.
                    if (screenLocation[0] == 0 && screenLocation[1] == 0) {
                        continue;
                    }
                    boolean visibility = top < parentRecyclerViewBottom;
                    if (visibility) {
                        viewHolder.reportExposure();
                    }
                }
            }
        }

    }

    @Override
    public void bindData(TaskCard itemData) {
        // A null card is ignored, and the previous data stays bound.
        if (itemData == null) {
            return;
        }

        data = itemData;
        titleTextView.setText(data.getTypeName());
        // New-user cards show the tag; every other card shows the type description.
        if (itemData.isNewUser()) {
            descTextView.setText(data.getTag());
        }else {
            descTextView.setText(data.getTypeDesc());
        }
        adapter.setTasks(data.getList());
        updateFlagCount();
        updateDescColor();
    }

    /**
     * Positions, view types and items all resolve through XList, which is built with the three
     * view types this adapter uses.
     */
    class InnerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Full copy of the card's tasks, completed ones included, while itemList's task rows may
         * be a filtered subset.
         */
        private final List<TaskInfo> taskInfos = new ArrayList<>();
        private final XList itemList = new XList(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_TASK_ITEM,
                CommonViewHolderFactory.VIEW_TYPE_TASK_ITEM,
                CommonViewHolderFactory.VIEW_TYPE_NEW_USER_BOTTOM);

        @Override
        public int getItemCount() {
            return itemList.totalSize();
        }

        @Override
        public int getItemViewType(int position) {
            return itemList.getItemType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            if (holder instanceof NewTaskItemViewHolder) {
                // The flag is set before bindData so the row's binding can use it.
                if (isExtBenefitsCard()) {
                    ((NewTaskItemViewHolder) holder).setTaskFlag(true);
                } else {
                    ((NewTaskItemViewHolder) holder).setTaskFlag(false);
                }
            }
            holder.bindData(itemList.getItem(position));
            holder.setSpmB("task");
            // spmC follows the card kind, checked in the order daily, extra-benefits, new-user. A
            // card that is none of these never has setSpmC called, so a recycled holder keeps its
            // earlier value.
            if (isDailyCard()) {
                holder.setSpmC("daily-list");
            } else if (isExtBenefitsCard()) {
                holder.setSpmC("extra-list");
            } else if (isNewUserCard()) {
                holder.setSpmC("new-list");
            }

            // New-user cards set spmD only on task rows, using the raw adapter position. Other
            // cards number every row from 1, so position 0 gets 1.
            if (isNewUserCard()) {
                if (holder instanceof NewTaskItemViewHolder) {
                    holder.setSpmD(position);
                }
            } else {
                holder.setSpmD(position + 1);
            }

            // Auto-reporting is turned off for child rows; their exposure comes from the card's
            // onReport instead.
            holder.setReportEnabled(false);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each child holder receives the card's own pv id.
            BaseViewHolder viewHolder = CommonViewHolderFactory.createViewHolder(parent, viewType, getPvId());
            // The bottom row toggles the list. When every task is shown, refreshTaskList collapses
            // completed tasks again; otherwise toggleTaskList shows them all.
            if (viewHolder instanceof NewUserTaskBottomViewHolder) {
                viewHolder.itemView.setOnClickListener(new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAllTasksShown()) {
                            refreshTaskList();
                            notifyDataSetChanged();
                        } else {
                            toggleTaskList();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            return viewHolder;
        }

        /**
         * A null list clears the task rows and the bottom row but leaves the new-hand header. A
         * non-null list replaces the rows and keeps a copy, and then refreshTaskList may filter
         * them.
         */
        public void setTasks(List<TaskInfo> taskInfo) {
            this.taskInfos.clear();
            if (taskInfo == null) {
                itemList.clearType(CommonViewHolderFactory.VIEW_TYPE_TASK_ITEM);
                itemList.clearType(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_BOTTOM);
            } else {
                itemList.replaceList(CommonViewHolderFactory.VIEW_TYPE_TASK_ITEM, taskInfo);
                this.taskInfos.addAll(taskInfo);
                refreshTaskList();
            }
            notifyDataSetChanged();
        }

        public void setNewHandInfo(NewHandInfo newHandInfo) {
            if (newHandInfo == null) {
                itemList.clearType(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_TASK_ITEM);
            } else {
                itemList.setItem(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_TASK_ITEM, newHandInfo);
            }
            // The filter depends on whether the header exists, so it must run again whenever the
            // header is set or cleared.
            refreshTaskList();
            notifyDataSetChanged();
        }

        /**
         * 刷新用户察看的任务列表
         */
        private void refreshTaskList() {
            // Only with a new-hand header are status-2 tasks removed. For example, 5 tasks with 2
            // at status 2 show 3 rows and a bottom row holding 2. Without the header, the task
            // rows are left as they are and the bottom row is removed.
            if (itemList.sizeOfType(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_TASK_ITEM) > 0) {
                List<TaskInfo> taskInfos = new ArrayList<>();
                for (TaskInfo taskInfo : this.taskInfos) {
                    if (taskInfo.getStatus() != 2) {
                        taskInfos.add(taskInfo);
                    }
                }
                int notShow = this.taskInfos.size() - taskInfos.size();
                itemList.replaceList(CommonViewHolderFactory.VIEW_TYPE_TASK_ITEM, taskInfos);
                if (notShow > 0) {
                    itemList.setItem(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_BOTTOM, notShow);
                } else {
                    itemList.clearType(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_BOTTOM);
                }
            } else {
                itemList.clearType(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_BOTTOM);
            }
        }

        /**
         * 展示的被剩余已完成的任务个数
         *
         * @return true 没有剩余未展示的任务
         * false 有剩余的任务
         */
        private boolean isAllTasksShown() {
            // Compares the visible row count with the full copy, so a card with no status-2 tasks
            // counts as all shown.
            int shown = itemList.sizeOfType(CommonViewHolderFactory.VIEW_TYPE_TASK_ITEM);
            return shown == this.taskInfos.size();
        }

        /**
         * 相反的刷新任务列表
         */
        private void toggleTaskList() {
            // Shows every task when the header is present. While completed tasks exist, the bottom
            // row's value becomes 0; for example, 5 tasks with 2 completed give 5 rows and a
            // bottom item of 0.
            List<TaskInfo> taskInfos = new ArrayList<>();
            for (TaskInfo item : this.taskInfos) {
                if (item.getStatus() != 2) {
                    taskInfos.add(item);
                }
            }

            int notShow = this.taskInfos.size() - taskInfos.size();
            if (notShow > 0) {
                itemList.setItem(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_BOTTOM, 0);
            } else {
                itemList.clearType(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_BOTTOM);
            }

            if (itemList.sizeOfType(CommonViewHolderFactory.VIEW_TYPE_NEW_USER_TASK_ITEM) > 0) {
                itemList.replaceList(CommonViewHolderFactory.VIEW_TYPE_TASK_ITEM, this.taskInfos);
            }
        }

    }

}
