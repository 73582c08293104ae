package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽回调监听器
 */

public abstract class ItemTouchCallback
{
    /**
     * 条目被选中时调用
     */
    public void onHolderSelected(RecyclerView.ViewHolder viewHolder){}

    /**
     * 触摸时调用
     */
    public void onHolderTouch(MotionEvent event, RecyclerView.ViewHolder viewHolder){}
}
