package com.yd.base.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.pojo.FooterPoJo;

/**
 * 列表尾部：加载更多 / 已展示全部
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    private final TextView footerTextView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        footerTextView = itemView.findViewById(R.id.footer_tv);
    }

    public void setData(FooterPoJo footerPoJo) {
        footerTextView.setText(footerPoJo == null ? "" : footerPoJo.getText());
    }
}
