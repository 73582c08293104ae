/*
 * RecyclerView holder that routes clicks to listeners set after construction. The constructor
 * wires debounced taps and long presses on the whole item to itemListener. bindElementClick wires
 * a debounced tap on a chosen child view to elementListener. Listeners are read when the event
 * fires, so they may be set or swapped at any time.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.uilib.util.DebouncedOnClickListener;

public class MBaseViewHolder extends RecyclerView.ViewHolder {
    protected MBaseItemListener itemListener;
    protected MBaseElementListener elementListener;

    public MBaseViewHolder(View itemView) {
        super(itemView);
        // getAdapterPosition can be RecyclerView.NO_POSITION when the holder is not bound;
        // exceptions thrown by the listener are caught and printed.
        itemView.setOnClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View view) {
                if (itemListener != null) {
                    try {
                        itemListener.onItemClick(view, getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemListener != null) {
                    try {
                        itemListener.onItemLongClick(view, getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Consumes the long press even when no listener is set.
                return true;
            }
        });
    }

    /**
     * Replaces any click listener already set on view.
     */
    public void bindElementClick(View view) {
        view.setOnClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View view) {
                if (elementListener != null) {
                    try {
                        elementListener.onElementClick(view, getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void setElementListener(MBaseElementListener elementListener) {
        this.elementListener = elementListener;
    }

    public void setItemListener(MBaseItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
