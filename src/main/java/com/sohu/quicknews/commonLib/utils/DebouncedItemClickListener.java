package com.sohu.quicknews.commonLib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.commonLib.utils.LogUtil;

public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
    private static final String TAG = "DebouncedOnItemClickLis";
    /**
     * Shared by all item listeners of this class but separate from DebouncedClickListener's gate,
     * so a view click does not block an item click.
     */
    static boolean canClick = true;
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private static final Runnable resetClickGate = new Runnable() {
        @Override
        public void run() {
            canClick = true;
        }
    };

    public DebouncedItemClickListener() {
    }

    /**
     * Marked final so subclasses cannot skip the gate; they override onDebouncedItemClick instead.
     */
    @Override
    final public void onItemClick(AdapterView<?> parent,
                                  View view,
                                  int position,
                                  long id) {
        // Logged for every click, including the ones the gate drops.
        LogUtil.debug(TAG, "onItemClick() called with: parent = [" + parent + "], view = [" + view + "], position = [" + position + "], id = [" + id + "]");
        if (canClick) {
            canClick = false;
            // Fixed at 1000 ms; this class has no per-instance interval.
            handler.postDelayed(resetClickGate, 1000);
            onDebouncedItemClick(parent,view,position,id);
        }
    }

    /**
     * Called for an item click that is not blocked by the shared 1000 ms gate
     * of {@link AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)}.
     *
     * @param parent item父体
     * @param view   Current clicked view
     * @param position  item位置
     * @param id item id
     */
    public abstract void onDebouncedItemClick( AdapterView<?> parent,   View view,  int position,   long id);
}
