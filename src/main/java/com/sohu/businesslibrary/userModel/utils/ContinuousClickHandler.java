/*
 * Counts rapid clicks on a set of views and runs a callback once the count reaches a target. A gap
 * longer than intervalMillis between clicks resets the count. Each view gets the same listener, so
 * clicks on any of them add to one shared count. showPromptOnClick switches the handler to a mode
 * where clicks only show a toast, and restoreCounting switches it back.
 */
package com.sohu.businesslibrary.userModel.utils;

import android.text.TextUtils;
import android.view.View;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContinuousClickHandler {
    // Click interval (ms)
    private long intervalMillis = 2000;
    // Target click count
    private int targetCount;
    // Debug warning threshold
    private int warningCount;
    // Current click count
    private int clickCount;
    // Last click timestamp
    private long lastClickTime;
    // Runs when the target click count is reached
    private Runnable callback;

    // Weak references of managed views
    private final List<WeakReference<View>> trackedViews = new ArrayList<>();
    // Counting state flag
    private boolean counting = true;
    // Prompt shown on click while counting is disabled
    private String toastMessage;


    /**
     * The views are held through weak references. Every non-null view gets clickListener, which
     * field initialization has already created before this constructor body runs.
     */
    public ContinuousClickHandler(int count, Runnable runnable, View ... views){
        lastClickTime = -1;
        this.targetCount = count;
        // The warning threshold is 70% of the target, rounded down. For example, a target of 5
        // gives (int) 3.5 = 3, and a target of 1 gives 0, which turns the warning toast off.
        this.warningCount = (int)(targetCount * 0.7);
        callback = runnable;
        if(views != null && views.length > 0){
            for(View view : views) {
                if (view != null) {
                    view.setOnClickListener(clickListener);
                    trackedViews.add(new WeakReference<>(view));
                }
            }
        }
    }

    /**
     * Stops counting. While counting is off, clicks show this message and leave clickCount and
     * lastClickTime unchanged.
     */
    public void showPromptOnClick(String message) {
        counting = false;
        toastMessage = message;
    }

    public void restoreCounting(){
        counting = true;
        toastMessage = "";
    }

    private View.OnClickListener clickListener = v -> {
        if(!counting) {
            if(!TextUtils.isEmpty(toastMessage))
                UINormalToast.makeText(v.getContext(), toastMessage, 2000).show();
            return;
        }
        long currentTime = System.currentTimeMillis();
        // On the first click of a sequence the timestamp is seeded with the current time. The
        // interval is then 0, so this click counts as 1.
        if(lastClickTime == -1){
            lastClickTime = currentTime;
        }
        long interval = currentTime - lastClickTime;
        // A slow click resets the sequence and is not counted itself. The next click seeds a new
        // timestamp. For example, with target 5, five clicks each within 2000 ms of the previous
        // one run the callback, while a pause of 2500 ms starts the count over.
        if(interval > intervalMillis){
            clickCount = 0;
            lastClickTime = -1;
        }else{
            clickCount++;
            lastClickTime = currentTime;
            // The warning toast shows the running count on every click from the threshold up to
            // the target, for example on clicks 3, 4 and 5 when the target is 5.
            if(warningCount > 0 && clickCount >= warningCount){
                UINormalToast.makeText(v.getContext().getApplicationContext(),
                        String.format(Locale.getDefault(), StringUtil.getStringRes(R.string.debug_click_count), clickCount),
                        2000).show();
            }
            // Reaching the target resets both the count and the timestamp before the callback
            // runs, so a further click begins a new sequence.
            if(clickCount >= targetCount){
                clickCount = 0;
                lastClickTime = -1;
                if(callback != null)
                    callback.run();
            }
        }
    };
}
