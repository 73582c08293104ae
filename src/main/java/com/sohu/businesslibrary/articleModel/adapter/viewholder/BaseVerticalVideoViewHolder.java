/*
 * Base for vertical video list holders: the constructor inflates layoutId under parent without
 * attaching, binds annotated views and keeps the context. bind stores the item and position and,
 * for a non-null item, runs prepareBind, onPreBind and onPostBind in that order. Subclasses supply
 * playback start, stop and the video id; onShow and onHide are empty hooks.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

public abstract class BaseVerticalVideoViewHolder extends RecyclerView.ViewHolder {

    protected ResourceBean itemBean;
    protected Context context;
    protected int position;

    public BaseVerticalVideoViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bind(ResourceBean item, int position) {
        // Item and position are stored even for a null item, but the hooks are then skipped.
        this.itemBean = item;
        this.position = position;
        if (item != null) {
            prepareBind();
            onPreBind();
            onPostBind();
        }
    }

    protected void prepareBind() {
    }

    protected void onPreBind() {
    }

    protected void onPostBind() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public abstract void startPlayback();

    public abstract void stopPlayback();

    public abstract String getVideoId();

    /**
     * Callbacks a holder uses to go to the next video, with or without removing the one at a
     * position, and to ask whether the list is visible.
     */
    public interface PlayListener {
        void playNextAndRemoveThisVideo(int position);

        void playNext();

        boolean isVisibleToUser();
    }
}
