package com.yd.activity.adapter.task.holder;

import android.view.View;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.activity.adapter.holder.BaseViewHolder;
import com.yd.base.pojo.other.NoticePoJo;

import java.util.List;

/**
 * 最近获奖播报，滚动显示
 */
public class NoticeViewHolder extends BaseViewHolder {
    private final TextView noticeTextView;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        noticeTextView = itemView.findViewById(R.id.notice_tv);
        noticeTextView.setSelected(true);
    }

    public NoticeViewHolder getNoticeItemInstance() {
        return this;
    }

    public void setData(List<NoticePoJo> noticePoJos) {
        StringBuilder builder = new StringBuilder();
        for (NoticePoJo noticePoJo : noticePoJos) {
            if (builder.length() > 0) builder.append("      ");
            builder.append(noticePoJo.content);
        }
        noticeTextView.setText(builder.toString());
    }
}
