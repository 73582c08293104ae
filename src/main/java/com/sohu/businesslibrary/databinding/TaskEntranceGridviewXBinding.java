/*
 * Binds the task_entrance_gridview_x layout, a LinearLayout root containing one GridView with ID
 * task_entrance_gv, exposed as entranceGrid. inflate builds the tree from the resource, and bind
 * finds the grid. If the grid is absent, bind throws a NullPointerException carrying its full
 * resource name, and no holder is made.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class TaskEntranceGridviewXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView entranceGrid;

  private TaskEntranceGridviewXBinding(@NonNull LinearLayout rootView,
      @NonNull GridView taskEntranceGv) {
    this.rootView = rootView;
    this.entranceGrid = taskEntranceGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskEntranceGridviewXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskEntranceGridviewXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. The root is added only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.task_entrance_gridview_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEntranceGridviewXBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.task_entrance_gv;
      GridView taskEntranceGv = ViewBindings.findChildViewById(rootView, id);
      if (taskEntranceGv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. The grid was found as a descendant of it, not as
      // the root.
      return new TaskEntranceGridviewXBinding((LinearLayout) rootView, taskEntranceGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
