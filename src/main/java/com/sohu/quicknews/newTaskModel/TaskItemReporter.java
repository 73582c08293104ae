/*
 * Tells every registered ReportListener when the attached RecyclerView stops scrolling, and calls
 * each new listener once shortly after it is added. setRecyclerView attaches this object as a
 * scroll listener, and removeRecyclerView detaches it and drops every listener. Listeners added
 * before any RecyclerView is set get no first call.
 */
package com.sohu.quicknews.newTaskModel;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TaskItemReporter extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;

    private final List<ReportListener> listeners = new ArrayList<>();

    private boolean firstReport = false;
    void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(this);
        }
    }

    void removeRecyclerView() {
        listeners.clear();
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);
        }
        this.recyclerView = null;
    }

    void addListener(ReportListener listener) {
        if (listener != null) {
            listeners.add(listener);
            // The local copy is what the lambda captures, so the delayed call uses the view set at
            // registration even if the field is cleared before it runs.
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // Posted with a 16 ms delay rather than called directly, so the first report runs
                // later on the view's message queue instead of inside addListener.
                recyclerView.postDelayed(() -> listener.onNeedReport(recyclerView), 16);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers reports, so nothing is sent during dragging or flinging,
        // just once the list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            for (ReportListener listener : listeners) {
                listener.onNeedReport(recyclerView);
            }
        }
    }

    public interface ReportListener {
        void onNeedReport(RecyclerView recyclerView);
    }
}
