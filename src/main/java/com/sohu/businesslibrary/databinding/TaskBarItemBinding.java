/*
 * Wraps the task_bar_item layout, whose root view is itself a TaskBarView. bind only casts the
 * root and runs no child lookups, so getRoot and taskBarView return the same object.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.taskCenterModel.widget.taskbar.TaskBarView;

public final class TaskBarItemBinding implements ViewBinding {
  @NonNull
  private final TaskBarView rootView;

  @NonNull
  public final TaskBarView taskBarView;

  private TaskBarItemBinding(@NonNull TaskBarView rootView, @NonNull TaskBarView taskBar) {
    this.rootView = rootView;
    this.taskBarView = taskBar;
  }

  @Override
  @NonNull
  public TaskBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBarItemBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup touches rootView. Casting null succeeds in Java, so without
    // this check a null root would yield a holder whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    TaskBarView taskBar = (TaskBarView) rootView;
    return new TaskBarItemBinding((TaskBarView) rootView, taskBar);
  }
}
