/*
 * Binds three required views from a ReadHistoryActivity layout onto the activity's fields, and
 * nulls those fields again on unbind, following ButterKnife's Unbinder contract. The stored
 * activity reference also marks whether unbind has already run.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class ReadHistoryActivity_ViewBinding implements Unbinder {
    private ReadHistoryActivity activity;

    public ReadHistoryActivity_ViewBinding(ReadHistoryActivity activity) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public ReadHistoryActivity_ViewBinding(ReadHistoryActivity activity, View source) {
        this.activity = activity;

        // Each lookup fails at once if the id is absent or the view has a different type, and the
        // quoted text names the field in that error.
        activity.sohuRecyclerView = Utils.findRequiredViewAsType(source, R.id.sohuRecyclerView, "field 'sohuRecyclerView'", SohuRecyclerView.class);
        activity.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", UINavigation.class);
        activity.blankPage = Utils.findRequiredViewAsType(source, R.id.blankPage, "field 'blankPage'", UIBlankPage.class);
    }

    @Override
    public void unbind() {
        ReadHistoryActivity activity = this.activity;
        // A second unbind throws instead of silently doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.sohuRecyclerView = null;
        activity.navigationBar = null;
        activity.blankPage = null;
    }
}
