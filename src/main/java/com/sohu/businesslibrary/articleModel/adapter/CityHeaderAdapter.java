package com.sohu.businesslibrary.articleModel.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 头部适配器
 */
public interface CityHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * 创建头部ViewHolder
     * @param parent
     */
    T createHeaderViewHolder(ViewGroup parent);

    /**
     * 绑定数据
     * @param viewHolder
     * @param position
     */
    void bindHeaderViewHolder(T viewHolder, int position);

    /**
     * 获取头部id
     * @param position
     */
    long getHeaderId(int position);

    /**
     * 获取头部内容
     * @param viewHolder
     */
    String getHeaderText(T viewHolder);
}
