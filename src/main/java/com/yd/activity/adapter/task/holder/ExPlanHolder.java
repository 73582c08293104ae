package com.yd.activity.adapter.task.holder;

import android.view.View;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.activity.adapter.holder.BaseViewHolder;

/**
 * 任务列表底部的说明
 */
public class ExPlanHolder extends BaseViewHolder {
    public TextView exPlanTextView;

    public ExPlanHolder(View itemView) {
        super(itemView);
        exPlanTextView = itemView.findViewById(R.id.ex_plan_tv);
    }
}
