/*
 * Binds HistoryActivity's navigation bar, list and blank page fields to the views with matching
 * ids, failing if a required view is missing or has the wrong type. unbind nulls those fields and
 * throws if it is called twice.
 */
package com.sohu.businesslibrary.historyModel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // With no source view given, the window's decor view is used as the root to search for the
        // bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SohuRecyclerView.class);
        target.uiBlankPage = Utils.findRequiredViewAsType(source, R.id.ui_blank, "field 'uiBlankPage'", UIBlankPage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.mRecyclerView = null;
        target.uiBlankPage = null;

    }
}
