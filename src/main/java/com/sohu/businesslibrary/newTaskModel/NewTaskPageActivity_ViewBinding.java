/*
 * Binds the four views that NewTaskPageActivity uses to its fields, and clears them again later.
 * The constructor looks up each view by id under the given root view and fails if a view is
 * missing or has the wrong type. unbind nulls the same fields, and it may run only once for each
 * binding.
 */
package com.sohu.businesslibrary.newTaskModel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;

public class NewTaskPageActivity_ViewBinding implements Unbinder {
  private NewTaskPageActivity activity;

  @UiThread
  public NewTaskPageActivity_ViewBinding(NewTaskPageActivity target) {
    // With no root given, the lookup searches the window's decor view, so the activity's content
    // view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTaskPageActivity_ViewBinding(NewTaskPageActivity target, View source) {
    this.activity = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", UINavigation.class);
    target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.mTaskRv, "field 'mTaskRv'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mRefreshToast = Utils.findRequiredViewAsType(source, R.id.mRefreshToast, "field 'mRefreshToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTaskPageActivity target = this.activity;
    // The first unbind nulls activity, so a second call on the same binding throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mNavigationBar = null;
    target.mTaskRv = null;
    target.mNestedRefreshLayout = null;
    target.mRefreshToast = null;
  }
}
