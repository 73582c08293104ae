/*
 * Tells registered listeners to report on a RecyclerView each time its scrolling comes to rest,
 * and once shortly after each listener is added. attach registers this object as a scroll listener
 * on the view, and addListener schedules that listener's first report on the attached view.
 * release clears the listeners and detaches. After release, a newly added listener gets no first
 * report until attach runs again.
 */
package com.sohu.businesslibrary.newTaskModel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TaskItemReporter extends RecyclerView.OnScrollListener {
    private static void notifyListener(final ReportListener listener, final RecyclerView recyclerView) {
        listener.onReport(recyclerView);
    }

    private RecyclerView recyclerView;

    private final List<ReportListener> listeners = new ArrayList<>();
    private boolean reported = false; // 是否已经上报

    /**
     * 添加监听器以后，对之前已经存在的元素进行一次上报，
     * 因为监听器可能在元素创建之后才被添加
     */
    void addListener(final ReportListener listener) {
        if (listener == null) return;
        listeners.add(listener);
        //尝试第一次全量上报
        final RecyclerView view = recyclerView;
        // The view is copied to a local so the posted task still holds it if release later nulls
        // the field. The first report then runs from the view's message queue 16 ms later, not
        // inside this call.
        if (view != null)
            view.postDelayed(() -> notifyListener(listener, view), 16);

    }


    void release() {
        listeners.clear();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this);
        }
        recyclerView = null;
    }



    void attach(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (this.recyclerView != null)
            this.recyclerView.addOnScrollListener(this);

    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState){
            // Only the idle state triggers reports, so one drag or fling gives one round of
            // reports once it stops, in the order listeners were added.
            case RecyclerView.SCROLL_STATE_IDLE:
                for (final ReportListener listener : listeners) {
                    listener.onReport(recyclerView);
                }
                break;
        }

    }

    public interface ReportListener {
        void onReport(@NonNull RecyclerView recyclerView);
    }
}
