/*
 * Base callback for channel edit mode, with empty default handlers for long-press and touch on MY
 * channel items, so subclasses override only what they need.
 */
package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EditModeHandler {

    /**
     * myChannel进行长按的时候
     * @param viewHolder
     */
    public void clickLongMyChannel(RecyclerView.ViewHolder viewHolder){

    }

    /**
     * myChannel进行点击
     * @param event
     * @param viewHolder
     */
    public void touchMyChannel(MotionEvent event,RecyclerView.ViewHolder viewHolder){

    }
}
