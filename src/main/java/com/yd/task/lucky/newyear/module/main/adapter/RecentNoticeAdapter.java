package com.yd.task.lucky.newyear.module.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.pojo.notice.NoticePoJo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页滚动的最近中奖播报
 */
public class RecentNoticeAdapter extends BaseAdapter {
    private final List<NoticePoJo> noticePoJos = new ArrayList<>();

    public void setData(List<NoticePoJo> data) {
        noticePoJos.clear();
        noticePoJos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return noticePoJos.size();
    }

    @Override
    public NoticePoJo getItem(int position) {
        return noticePoJos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_new_year_item_notice, parent, false);
        }
        NoticePoJo noticePoJo = noticePoJos.get(position);
        TextView timeTextView = convertView.findViewById(R.id.time_tv);
        TextView descTextView = convertView.findViewById(R.id.desc_tv);
        timeTextView.setText(noticePoJo.createTime);
        descTextView.setText(noticePoJo.desc);
        if (!TextUtils.isEmpty(noticePoJo.textColor)) {
            try {
                descTextView.setTextColor(Color.parseColor(noticePoJo.textColor));
            } catch (Exception ignored) {
            }
        }
        return convertView;
    }
}
