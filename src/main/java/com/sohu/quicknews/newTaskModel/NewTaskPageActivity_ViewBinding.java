/*
 * Connects the activity's four @BindView fields to views in a given root, in the Butter Knife
 * style. The constructor looks up each view by id and assigns it to the activity, and unbind later
 * sets those fields back to null. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.sohu.quicknews.newTaskModel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;

public class NewTaskPageActivity_ViewBinding implements Unbinder {

    private NewTaskPageActivity target;

    public NewTaskPageActivity_ViewBinding(NewTaskPageActivity target) {
        // The decor view holds the whole window, so every id in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public NewTaskPageActivity_ViewBinding(NewTaskPageActivity target,
                                           View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mNavigationBar = Utils
                .findRequiredViewAsType(source, R.id.mNavigationBar,
                                        "field 'mNavigationBar'",
                                        UINavigation.class);
        target.mTaskRv = Utils
                .findRequiredViewAsType(source, R.id.mTaskRv, "field 'mTaskRv'",
                                        RecyclerView.class);
        target.mNestedRefreshLayout = Utils
                .findRequiredViewAsType(source, R.id.mNestedRefreshLayout,
                                        "field 'mNestedRefreshLayout'",
                                        NestedRefreshLayout.class);
        target.mRefreshToast = Utils
                .findRequiredViewAsType(source, R.id.mRefreshToast,
                                        "field 'mRefreshToast'", TextView.class);
    }

    @Override
    public void unbind() {
        NewTaskPageActivity target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mTaskRv = null;
        target.mNestedRefreshLayout = null;
        target.mRefreshToast = null;
    }
}
