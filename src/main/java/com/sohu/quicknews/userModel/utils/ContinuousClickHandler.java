/*
 * Counts rapid clicks on one or more views and runs a listener once a click threshold is reached.
 * The constructor attaches one shared OnClickListener, which holds the counter state, to every
 * non-null view. Clicks that arrive within MAX_INTERVAL_TIME of each other add to the count. Once
 * the count reaches promptCount, each click shows a toast with the running count. Reaching
 * triggerCount resets the state and runs the listener. disable makes clicks show an optional
 * prompt instead of counting them, and enable switches counting back on.
 */
package com.sohu.quicknews.userModel.utils;

import android.text.TextUtils;
import android.view.View;

import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * desc   : 连续点击处理类
 */

public class ContinuousClickHandler {
    private long MAX_INTERVAL_TIME = 2000;

    private final List<WeakReference<View>> viewRefs = new ArrayList<>();

    //是否可触发点击
    private boolean enable = true;

    //不可用提示
    private String disablePrompt;

    //上次点击时间戳
    private long lastClickTime = -1;

    //当前点击次数
    private int count;

    //开始提示点击阈值
    private int promptCount;

    //触发点击事件阈值
    private int triggerCount;

    //触发点击事件监听器
    private Runnable listener;

    /**
     * @param triggerCount 触发点击事件阈值
     * @param listener  触发事件监听器
     * @param views 作为触发事件的view
     */
    public ContinuousClickHandler(int triggerCount, Runnable listener, View... views) {
        this.triggerCount = triggerCount;
        // The prompt threshold is 70% of the trigger threshold, rounded down: a triggerCount of 10
        // gives a promptCount of 7, and a triggerCount of 1 gives 0, which turns the count toast
        // off.
        this.promptCount = (int) (triggerCount * 0.7);
        this.listener = listener;

        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    // onClickListener is a field initializer, so it has already been assigned when
                    // the constructor body runs, even though it appears later in the source.
                    view.setOnClickListener(onClickListener);
                    viewRefs.add(new WeakReference<>(view));
                }
            }
        }
    }

    public void enable() {
        this.enable = true;
        disablePrompt = "";
    }

    public void disable(String disablePrompt) {
        this.enable = false;
        this.disablePrompt = disablePrompt;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While disabled, clicks leave count and lastClickTime untouched. Counting resumes
            // from the same state after enable.
            if (!enable) {
                String prompt = ContinuousClickHandler.this.disablePrompt;
                if (!TextUtils.isEmpty(prompt)) {
                    UINormalToast
                            .makeText(v.getContext(), prompt, 2000)
                            .show();
                }
                return;
            }

            long now = System.currentTimeMillis();
            // On the first click of a run, lastClickTime is set to now, so the difference below is
            // 0 and the click counts as 1.
            if (lastClickTime == -1) {
                lastClickTime = now;
            }

            // Example with triggerCount 10, where clicks arrive less than 2000 ms apart: clicks 7
            // through 9 show the count toast, and click 10 shows the toast, then resets and runs
            // the listener.
            if (now - lastClickTime <= MAX_INTERVAL_TIME) {
                count++;
                lastClickTime = now;
                if (promptCount > 0 && count >= promptCount) {
                    UINormalToast
                            .makeText(v.getContext().getApplicationContext(),
                                    String.format(Locale.getDefault(), StringUtil.getString(R.string.debug_click_count), count), 2000)
                            .show();
                }
                if (count >= triggerCount) {
                    count = 0;
                    lastClickTime = -1;
                    if (listener != null) {
                        listener.run();
                    }
                }
            } else {
                // A gap longer than MAX_INTERVAL_TIME resets the state without counting this
                // click. The next click starts a new run at 1.
                count = 0;
                lastClickTime = -1;

            }
        }
    };
}
