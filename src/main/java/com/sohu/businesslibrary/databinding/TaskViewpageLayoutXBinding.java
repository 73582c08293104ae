/*
 * Gives typed access to the views of the task_viewpage_layout_x layout: a RelativeLayout root
 * holding a LinearLayout for dots and a TaskViewPagerX pager. Callers inflate through either
 * overload, or call bind on an existing view, and both paths check that every child exists before
 * the private constructor runs.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerX;

public final class TaskViewpageLayoutXBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dotLayout;

    @NonNull
    public final TaskViewPagerX taskViewpager;

    private TaskViewpageLayoutXBinding(@NonNull RelativeLayout rootView,
        @NonNull LinearLayout dotLayout, @NonNull TaskViewPagerX taskViewpager) {
      this.rootView = rootView;
      this.dotLayout = dotLayout;
      this.taskViewpager = taskViewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static TaskViewpageLayoutXBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and no attach, the root's layout attributes have no parent to produce
      // layout params, and the caller must add the view itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskViewpageLayoutXBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attachment is always done by the next step, not by the inflater, so a true flag with a
      // null parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.task_viewpage_layout_x, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static TaskViewpageLayoutXBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // Lookups run dot_layout first, then task_viewpager; if the dot layout is present and the
      // pager absent, id holds R.id.task_viewpager when the break runs.
      missingId: {
        id = R.id.dot_layout;
        LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
        if (dotLayout == null) {
          break missingId;
        }

        id = R.id.task_viewpager;
        TaskViewPagerX taskViewpager = ViewBindings.findChildViewById(rootView, id);
        if (taskViewpager == null) {
          break missingId;
        }

        // The root must really be a RelativeLayout, or this cast throws ClassCastException even
        // though both children were found.
        return new TaskViewpageLayoutXBinding((RelativeLayout) rootView, dotLayout, taskViewpager);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
