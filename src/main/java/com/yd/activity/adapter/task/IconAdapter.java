/*
 * Shows tasks as icon tiles in a RecyclerView adapter built on TaskBaseAdapter. setData hands in
 * the list. Binding loads the icon, attaches the base class click handler with code 2, and, when
 * the task still has time left, starts a countdown keyed by the task id that keeps the tile
 * disabled until it ends. The constructor registers a refresh callback that, when a task result
 * arrives, either replaces the entry in place or removes it.
 */
package com.yd.activity.adapter.task;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yd.activity.R;
import com.yd.activity.adapter.task.holder.IconItemViewHolder;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.util.image.ImageLoadManager;

import java.util.List;

/**
 * description ：任务图标实现
 */
public class IconAdapter extends TaskBaseAdapter<IconItemViewHolder> {

    /**
     * Stores the caller's list reference as given; it stays null until setData runs, and
     * getMyItemCount then reports 0.
     */
    private List<TaskPoJo> taskPoJos;

    public IconAdapter() {
        setOnItemDataListener(new TaskBaseAdapter.OnItemDataRefresh() {
            @Override
            public void notifyItemChanged(TaskPoJo taskPoJo) {
                // The position comes from the task object itself, so it must still match the
                // entry's index in taskPoJos, or the wrong row is replaced or removed.
                int taskType = taskPoJo.taskType;
                int position = taskPoJo.position;
                // Any code other than 200 removes the row. A success replaces the row only for
                // task types 1 and 2; other types leave the row unchanged.
                if (taskPoJo.code != 200) {
                    removeItem(position);
                } else {
                    if (taskType == 1 || taskType == 2) {
                        taskPoJos.set(position, taskPoJo);
                        IconAdapter.this.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    @Override
    public IconItemViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new IconItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_task_icon_item, viewGroup, false));
    }

    @Override
    public void onMyBindViewHolder(final IconItemViewHolder iconItemViewHolder, int position) {
        final TaskPoJo taskPoJo = taskPoJos.get(position);
        final String iconUrl = taskPoJo.iconUrl;
        String mediaId = taskPoJo.mediaId;
        final String taskId = taskPoJo.taskId;
        final long time = taskPoJo.time;
        // 任务通道下发的数据可能不在对象的第一层,就需要解析广告对象
        if (TextUtils.isEmpty(mediaId) && taskPoJo.adPoJo != null) {
            mediaId = taskPoJo.adPoJo.videoMedia;
        }
        AdPoJo adPoJo = taskPoJo.adPoJo;
        if (adPoJo == null) {
            adPoJo = new AdPoJo();
        }
        adPoJo.videoMedia = mediaId;
        ImageLoadManager.getInstance().loadImage(iconUrl, iconItemViewHolder.imageView);
        iconItemViewHolder.itemView.setOnClickListener(onClickListener(2, taskPoJo));
        // Holders are reused, so the countdown text is hidden and the tile re-enabled before the
        // time check; otherwise a recycled tile with time 0 would keep an old countdown.
        iconItemViewHolder.timeTextView.setVisibility(View.GONE);
        iconItemViewHolder.itemView.setEnabled(true);
        if (time == 0) return;
        iconItemViewHolder.timeTextView.setVisibility(View.VISIBLE);
        // The "_icon" suffix keeps this countdown apart from the list adapter's countdowns for the
        // same task; for example, task "42" uses "42_icon".
        final String timeId = taskId + "_icon";
        sendMessage(time, timeId);
        timeManagerHandler.setOnTimeListener(new TimeManagerHandler.OnTimeListener() {
            @Override
            public void next(String countDownTimeId, String timeValue, long time) {
                // Ticks for other countdown ids are ignored. Writing the remaining time back into
                // the task lets a later bind resume from that value.
                if (!countDownTimeId.equals(timeId)) return;
                taskPoJo.time = time;
                iconItemViewHolder.timeTextView.setText(timeValue);
                iconItemViewHolder.itemView.setEnabled(false);
            }

            @Override
            public void end(String countDownTimeId) {
                if (!countDownTimeId.equals(timeId)) return;
                taskPoJo.time = 0;
                iconItemViewHolder.timeTextView.setVisibility(View.GONE);
                iconItemViewHolder.itemView.setEnabled(true);
            }
        });
    }

    @Override
    public int getMyItemCount() {
        return taskPoJos != null ? taskPoJos.size() : 0;
    }

    public void setData(List<TaskPoJo> taskPoJos) {
        this.taskPoJos = taskPoJos;
        notifyDataSetChanged();
    }

    /**
     * The bounds check happens when the call is made, but the removal runs later on the current
     * thread's Looper, after the ongoing bind or callback returns, so the list is not changed in
     * the middle of that pass.
     */
    private void removeItem(final int position) {
        if (taskPoJos == null) return;
        if (taskPoJos.size() > position) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    taskPoJos.remove(position);
                    notifyItemRangeChanged(position, taskPoJos.size());
                    notifyItemRemoved(position);
                }
            });
        }
    }
}
