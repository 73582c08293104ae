package com.sohu.quicknews.articleModel.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按城市分组的头信息
 */
public interface CityHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * 获取对应的头部view的id
     * 此id用来标识是否是同一类头部
     */
    long getHeaderId(int position);

    /**
     * 创建头部viewholder
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * 绑定数据
     */
    void onBindHeaderViewHolder(T holder, int position);

    /**
     * 获取tag
     */
    String getHeaderString(T holder);
}
