/*
 * Counts rapid clicks on the given views and runs onTriggered once threshold clicks arrive, each
 * within intervalMs of the one before. From 70% of the threshold on, every counted click shows a
 * toast with the running count. setTip turns counting off and makes each click show the tip
 * instead; reset turns counting back on. The views are held by weak references.
 */
package com.sohu.quicknews.userModel.util;

import android.view.View;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClickCounter {

    // 判断点击次数的阈值
    private int threshold;
    // 判断点击次数的开始显示toast的阈值
    private int toastThreshold;
    // 连续点击的时间间隔(单位:毫秒)
    private long intervalMs = 2000;
    // 触发的事情
    private Runnable onTriggered;
    // 连续点击的次数
    private int clickCount;
    // 将要设置点击事情的View
    private final List<WeakReference<View>> viewRefs = new ArrayList<>();
    // 是否可以点击
    private boolean enabled = true;
    // 提示语
    private String text;

    private long lastClickTime = -1;

    public ClickCounter(int threshold, Runnable onTriggered, View ...views) {
        this.threshold = threshold;
        // Truncates toward zero: a threshold of 10 gives 7, and a threshold of 1 gives 0, which
        // the toastThreshold > 0 check treats as no toast.
        this.toastThreshold = (int)(this.threshold*0.7);
        this.onTriggered = onTriggered;
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view == null) {
                    continue;
                }
                // clickListener is set by a field initializer, which runs before the constructor
                // body, so it is non-null here.
                view.setOnClickListener(clickListener);
                viewRefs.add(new WeakReference<>(view));
            }
        }
    }

    public void reset () {
        enabled = true;
        text = "";
    }


    public void setTip (String tip) {
        enabled = false;
        this.text = tip;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!enabled) {
                String tip = text;
                if (!CharSequenceUtils.isEmpty(tip)) {
                    ToastUtils.makeToast(v.getContext(), tip,2000).display();
                }
                return;
            }
            long now = System.currentTimeMillis();

            // On the first click, or the first after a reset, the time is seeded with now, so diff
            // is 0 and the click counts as 1.
            if (lastClickTime == -1) {
                lastClickTime = now;
            }
            long diff = now - lastClickTime;

            // With clicks at 0, 1000 and 3500 ms, the third gap is 2500 > 2000. That clears the
            // count, and the click itself is not counted, so the next click starts again at 1.
            if (diff <= intervalMs) {
                // 点击间隔在有效 intervalMs内
                clickCount++;
                lastClickTime = now;
                if (toastThreshold > 0 && clickCount >= toastThreshold) {
                    ToastUtils.makeToast(v.getContext().getApplicationContext(), 
                            String.format(Locale.getDefault(), 
                                    StringUtil2.getStringRes(R.string.debug_click_count), clickCount), 
                            2000).display();
                    
                }
                // Count and time are reset before onTriggered runs, so the next series starts
                // fresh even if the callback triggers more clicks.
                if (clickCount >= threshold) {
                    clickCount = 0;
                    lastClickTime = -1;
                    if (onTriggered != null) {
                        onTriggered.run();
                    }
                }

            } else {
                clickCount = 0;
                lastClickTime = -1;
            }
        }
    };
}
