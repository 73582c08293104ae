/*
 * A RecyclerView holder that routes debounced item clicks and long clicks to an MBaseItemListener,
 * and clicks on registered child views to an MBaseElementListener. Handlers read the listener
 * fields at click time, so listeners set after construction still apply. Exceptions thrown by
 * listeners are caught and printed.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;

public class MBaseViewHolder extends RecyclerView.ViewHolder {
    protected MBaseItemListener mItemListener;
    protected MBaseElementListener elementListener;

    public MBaseViewHolder(View view) {
        super(view);
        view.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                if (mItemListener != null){
                    try {
                        // The position is read when the click happens. It can be
                        // RecyclerView.NO_POSITION while the holder is being removed.
                        mItemListener.onItemClick(v,getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemListener != null){
                    try {
                        mItemListener.onItemLongClick(v,getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This returns true even with no listener, which consumes every long press so no
                // click follows it.
                return true;
            }
        });
    }

    public void addElementViews(View view) {
        // This replaces any click listener already on the view, and clicks report the enclosing
        // item's position.
        view.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                if (elementListener != null){
                    try {
                        elementListener.onElementClick(v,getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    public void setmItemClickListener(MBaseItemListener listener) {
        this.mItemListener = listener;
    }

    public void setElementClickListener(MBaseElementListener listener) {
        this.elementListener = listener;
    }
}
