package com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/*
 * 编辑模式
 */
public abstract class EditModeHandler {
    /**
     * 当控件被选中时执行
     */
    public void onItemSelected(RecyclerView.ViewHolder holder) {

    }

    /**
     * Item触摸事件处理
     */
    public void onItemTouch(MotionEvent event, RecyclerView.ViewHolder holder) {

    }
}
