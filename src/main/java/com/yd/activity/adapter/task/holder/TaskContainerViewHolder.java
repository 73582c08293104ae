package com.yd.activity.adapter.task.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;
import com.yd.activity.adapter.holder.BaseViewHolder;
import com.yd.activity.adapter.task.ListTaskAdapter;

/**
 * 一组列表任务：组名与任务列表
 */
public class TaskContainerViewHolder extends BaseViewHolder {
    public TextView titleTextView;
    private final ListTaskAdapter listTaskAdapter = new ListTaskAdapter();

    public TaskContainerViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title_tv);
        RecyclerView recyclerView = itemView.findViewById(R.id.list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(listTaskAdapter);
    }

    public ListTaskAdapter getInstance() {
        return listTaskAdapter;
    }
}
