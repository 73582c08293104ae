/*
 * Item click listener that passes at most one click per second to doItemClick; the gate is static,
 * so all instances share that window.
 */
package com.sohu.quicknews.commonLib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.commonLib.utils.LogUtil;

//防止多次点击
public abstract class DebouncedOnItemClickListener implements AdapterView.OnItemClickListener {
    private static final String TAG = "DebouncedOnItemClickLis";

    /**
     * Shared by every instance, so a click in one list also blocks clicks in any other list for
     * the interval.
     */
    static boolean enabled = true;
    /**
     * Main-looper handler, used only to post the delayed re-enable.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage( message );
        }

    };
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d(TAG, "onItemClick() called with: parent = [" + parent + "], view = [" + view + "], position = [" + position + "], id = [" + id + "]");
        // Closes the gate, schedules the re-enable 1000 ms later, then runs doItemClick; clicks
        // inside that window are logged and dropped.
        if (enabled) {
            enabled = false;
            mHandler.postDelayed(ENABLE_AGAIN, 1000);
            doItemClick(parent, view, position, id);
        }
    }

    public abstract void doItemClick(AdapterView<?> parent, View view, int position, long id);

}
