/*
 * Renders one task card: a title, a description line, a corner badge counting unfinished tasks,
 * and a nested vertical list of task rows. bindData fills the header and passes the task list to
 * InnerAdapter, and setNewHandInfo adds or removes a new-user row in that list. While a new-user
 * row is present, tasks with status 2 are taken out of the list and counted on a bottom toggle row
 * that expands or collapses them. The badge is recomputed on every bind, and also on each
 * RefreshExtBenefitsEvent while the item view is attached. onNeedReport is driven by the outer
 * RecyclerView and asks inner task rows above its bottom edge to report themselves.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.NewHandInfo;
import com.sohu.commonLib.bean.TaskCard;
import com.sohu.commonLib.bean.TaskInfo;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshExtBenefitsEvent;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.infonews.baselibrary.collections.XList;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.newTaskModel.TaskItemReporter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommonTaskCardViewHolder extends BaseViewHolder<TaskCard> implements TaskItemReporter.ReportListener {

    /**
     * Scratch buffer reused by every getLocationOnScreen call in onNeedReport. It holds x at index
     * 0 and y at index 1, and each call overwrites it: first with the parent's position, then with
     * each child's.
     */
    int[] location = new int[2];
    private RecyclerView mNewTaskCommonRv;
    private InnerAdapter mInnerAdapter;
    private TextView mNewTaskCardTitleTv;
    private TextView mNewTaskCardFlagTv;
    private TextView mNewTaskCardDescTv;
    /**
     * Bus subscription that exists only between attach and detach; it is null whenever the item
     * view is detached.
     */
    Disposable disposable;

    public CommonTaskCardViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_common_card);
        mNewTaskCommonRv = itemView.findViewById(R.id.mNewTaskCommonRv);
        mNewTaskCardTitleTv = itemView.findViewById(R.id.mNewTaskCardTitleTv);
        mNewTaskCardFlagTv = itemView.findViewById(R.id.mNewTaskCardFlagTv);
        mNewTaskCardDescTv = itemView.findViewById(R.id.mNewTaskCardDescTv);

        // The inner list stacks task rows vertically inside the card.
        mNewTaskCommonRv.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        mInnerAdapter = new InnerAdapter();
        mNewTaskCommonRv.setAdapter(mInnerAdapter);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A new subscription is made on every attach, and the detach handler disposes it.
                // A recycled holder therefore listens again once re-attached, and detached holders
                // ignore refresh events.
                disposable = RxBus.getDefault().toObservableX(RefreshExtBenefitsEvent.class)
                        .subscribe(new Consumer<RefreshExtBenefitsEvent>() {
                            @Override
                            public void accept(RefreshExtBenefitsEvent refreshExtBenefitsEvent) throws Exception {
                                // If an event arrives before any bindData, itemData is null,
                                // isExtBenefits returns false, and the badge is simply hidden.
                                initTaskCardFlag();
                            }
                        });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }

                // Reset so that the null check on the next detach sees no stale subscription.
                disposable = null;
            }
        });
    }

    /**
     * 根据是否为新手任务设置描述文字颜色
     */
    private void bindNewHandInfo() {
        // Called only from bindData after itemData has been assigned, so itemData is not null
        // here.
        if (itemData.isNewUser()) {
            mNewTaskCardDescTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
        } else {
            mNewTaskCardDescTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
        }
    }

    @Override
    public void bindData(TaskCard data) {
        // A null card keeps whatever the holder showed last.
        if (data == null) {
            return;
        }
        itemData = data;

        mNewTaskCardTitleTv.setText(itemData.getTypeName());
        // New-user cards show the tag in the description line; all other cards show the type
        // description.
        if (itemData.isNewUser()) {
            mNewTaskCardDescTv.setText(itemData.getTag());
        } else {
            mNewTaskCardDescTv.setText(itemData.getTypeDesc());
        }
        // The adapter keeps a full copy of the list and may hide completed rows if a new-user row
        // is already present.
        mInnerAdapter.setData(itemData.getList());
        initTaskCardFlag();

        bindNewHandInfo();
    }

    /**
     * This may be called before or after bindData: both setData and setNewHandInfo re-apply the
     * hiding rule, so the order does not matter.
     */
    public void setNewHandInfo(NewHandInfo newHandInfo) {
        mInnerAdapter.setNewHandInfo(newHandInfo);
    }

    // 给任务卡片右上角未完成的task角标
    private void initTaskCardFlag() {
        // The badge applies only to ext-benefits cards. A task counts as unfinished when its
        // stored last-done time is not on the current date. Example: three tasks, one done today,
        // gives a badge of "2". When everything was done today, the badge is made INVISIBLE, which
        // unlike GONE keeps its layout space.
        if (isExtBenefits() && itemData.getList() != null) {
            long curTime = TimeUtil.getCurrentTimeMillis();
            int count = 0;
            for (TaskInfo taskInfo : itemData.getList()) {
                long lastTime = UserPrefs.getInstance().getTaskLastDoneTime(taskInfo.getId());
                if (!TimeUtil.isSameDate(lastTime, curTime)) {
                    count++;
                }
            }
            if (count > 0) {
                mNewTaskCardFlagTv.setVisibility(View.VISIBLE);
                mNewTaskCardFlagTv.setText(count + "");
            } else {
                mNewTaskCardFlagTv.setVisibility(View.INVISIBLE);
            }
        } else {
            mNewTaskCardFlagTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNeedReport(RecyclerView parent) {
        // getChildCount covers only the rows the inner RecyclerView has currently laid out, so
        // rows that were never created are not reported here.
        int count = mNewTaskCommonRv.getChildCount();

        parent.getLocationOnScreen(location);
        // parentBottom is the screen y of the parent's bottom edge. Example: a parent at y=200
        // with height 1000 gives 1200; a child whose top is at 1150 is reported, and one at 1250
        // is not.
        int parentBottom = location[1] + parent.getHeight();
        for (int i = 0; i < count; i++) {
            View childView = mNewTaskCommonRv.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mNewTaskCommonRv.getChildViewHolder(childView);
            if (viewHolder instanceof NewTaskItemViewHolder) {
                NewTaskItemViewHolder taskItemViewHolder = (NewTaskItemViewHolder) viewHolder;
                // hasReported prevents a second report, and a width of 0 skips rows that have not
                // been measured yet.
                if (!taskItemViewHolder.hasReported() && childView.getWidth() != 0) {
                    childView.getLocationOnScreen(location);
                    int top = location[1];
                    // A position of (0,0) is treated as not placed on screen, and the row is
                    // skipped.
                    if (location[0] != 0 || location[1] != 0) {
                        // Only the child's top edge is compared, so a row that is partly visible
                        // at the bottom still counts.
                        if (top < parentBottom) {
                            taskItemViewHolder.manualReport();
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否为放外快业务的任务
     */
    private boolean isExtBenefits() {
        if (itemData != null) {
            return itemData.isExtBenefits();
        } else {
            return false;
        }
    }

    /**
     * 是否为每日打卡业务的任务
     */
    private boolean isDaily() {
        if (itemData != null) {
            return itemData.isDaily();
        } else {
            return false;
        }
    }

    /**
     * 是否为新手任务
     */
    private boolean isNewUser() {
        if (itemData != null) {
            return itemData.isNewUser();
        } else {
            return false;
        }
    }

    class InnerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Built with the three view types this adapter shows; every section is read, replaced or
         * cleared by its view type, and get/getType work by flat position.
         */
        private final XList data = new XList(CommonViewHolderFactory.VIEW_TASK_NEW_USER_ITEM, CommonViewHolderFactory.VIEW_TASK_COMMON_ITEM, CommonViewHolderFactory.VIEW_TASK_NEW_USER_BOTTOM);

        /**
         * 全部普通任务的备份
         */
        private final List<TaskInfo> commonItemTmp = new ArrayList<>();


        public void setData(List<TaskInfo> data) {
            // Cleared first, so a null list also leaves the backup empty.
            commonItemTmp.clear();
            if (data == null) {
                // A null list removes the task rows and the toggle row but keeps any new-user row.
                this.data.clear(CommonViewHolderFactory.VIEW_TASK_COMMON_ITEM);
                this.data.clear(CommonViewHolderFactory.VIEW_TASK_NEW_USER_BOTTOM);
            } else {
                this.data.replace(CommonViewHolderFactory.VIEW_TASK_COMMON_ITEM, data);
                commonItemTmp.addAll(data);
                // The section first receives the full list, then is filtered if a new-user row
                // exists.
                hideCompletedTasksIfHasNewUserTask();
            }
            notifyDataSetChanged();
        }

        public void setNewHandInfo(NewHandInfo newHandInfo) {
            // Passing null removes the new-user row. The filter then runs again so the toggle row
            // follows whether a new-user row is present.
            if (newHandInfo == null) {
                data.clear(CommonViewHolderFactory.VIEW_TASK_NEW_USER_ITEM);
            } else {
                data.replaceWithItem(CommonViewHolderFactory.VIEW_TASK_NEW_USER_ITEM, newHandInfo);
            }
            hideCompletedTasksIfHasNewUserTask();
            notifyDataSetChanged();
        }

        /**
         * 当有新手任务时，不展示普通任务中已经完成的任务
         * 如果有已完成的普通任务，那么展示一个已完成任务的底部切换项
         */
        private void hideCompletedTasksIfHasNewUserTask() {
            // Example: five tasks, two of them with status 2, show three rows, and the toggle row
            // carries the value 2. With no done tasks the toggle row is removed.
            if (data.size(CommonViewHolderFactory.VIEW_TASK_NEW_USER_ITEM) > 0) {
                List<TaskInfo> source = new ArrayList<>();
                for (TaskInfo item : commonItemTmp) {
                    if (item.getStatus() != 2) {
                        source.add(item);
                    }
                }
                int doneCount = commonItemTmp.size() - source.size();
                data.replace(CommonViewHolderFactory.VIEW_TASK_COMMON_ITEM, source);
                if (doneCount > 0) {
                    data.replaceWithItem(CommonViewHolderFactory.VIEW_TASK_NEW_USER_BOTTOM, doneCount);
                } else {
                    data.clear(CommonViewHolderFactory.VIEW_TASK_NEW_USER_BOTTOM);
                }
            } else {
                data.clear(CommonViewHolderFactory.VIEW_TASK_NEW_USER_BOTTOM);
            }
        }

        /**
         * 展示新手任务中已经完成的普通任务
         */
        private void showCompletedTasksIfHasNewUserTask() {
            // Expanding recounts the done tasks. The toggle row stays, now holding 0, if any task
            // is done, and is removed otherwise.
            List<TaskInfo> source = new ArrayList<>();
            for (TaskInfo item : commonItemTmp) {
                if (item.getStatus() != 2) {
                    source.add(item);
                }
            }
            int doneCount = commonItemTmp.size() - source.size();
            if (doneCount > 0) {
                data.replaceWithItem(CommonViewHolderFactory.VIEW_TASK_NEW_USER_BOTTOM, 0);
            } else {
                data.clear(CommonViewHolderFactory.VIEW_TASK_NEW_USER_BOTTOM);
            }
            // The full list is restored only while a new-user row exists.
            if (data.size(CommonViewHolderFactory.VIEW_TASK_NEW_USER_ITEM) > 0) {
                data.replace(CommonViewHolderFactory.VIEW_TASK_COMMON_ITEM, commonItemTmp);
            }
        }

        /**
         * 已完成的普通任务当前是否已展示
         */
        private boolean isCompletedTasksShow() {
            // Expanded means the task section holds as many rows as the backup. With no done tasks
            // both sizes match, but then no toggle row exists to be clicked.
            return data.size(CommonViewHolderFactory.VIEW_TASK_COMMON_ITEM) == commonItemTmp.size();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The pvId comes from the enclosing card holder, so every inner row shares it.
            BaseViewHolder viewHolder = CommonViewHolderFactory.create(parent, viewType, getPvId());
            if (viewHolder instanceof NewUserTaskBottomViewHolder) {
                // The listener is attached once, when the holder is created. It checks the current
                // state at click time, so it stays correct after the data changes.
                viewHolder.itemView.setOnClickListener(new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCompletedTasksShow()) {
                            hideCompletedTasksIfHasNewUserTask();
                            notifyDataSetChanged();
                        } else {
                            showCompletedTasksIfHasNewUserTask();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof NewTaskItemViewHolder) {
                // The per-row flag is turned on only for rows inside ext-benefits cards.
                if (isExtBenefits()) {
                    ((NewTaskItemViewHolder) holder).taskFlagEnable(true);
                } else {
                    ((NewTaskItemViewHolder) holder).taskFlagEnable(false);
                }
            }
            holder.bindData(data.get(position));
            holder.setSpmB("task");

            /**
             * 设置spmC
             */
            if (isDaily()) {
                // 每日打卡
                holder.setSpmC("daily-list");
            } else if (isExtBenefits()) {
                // 放外快赚钱
                holder.setSpmC("extra-list");
            } else if (isNewUser()) {
                // 新手任务
                holder.setSpmC("new-list");
            }

            /**
             * 设置spmD
             */
            if (isNewUser()) {
                // 新手任务：额外多一个数据项
                if (holder instanceof NewTaskItemViewHolder) {
                    // For new-user cards only task rows get an spmD, and they use the raw position
                    // because of the extra row the comment above mentions.
                    holder.setSpmD(position);
                }
            } else {
                // For all other cards the value is one-based: position 0 gets spmD 1.
                holder.setSpmD(position + 1);
            }

            // 此处不自动上报,此处只是设置spm
            holder.enableAutoReport(false);
        }

        @Override
        public int getItemViewType(int position) {
            return data.getType(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
