/*
 * Binds the fl_task_progressbar layout, a FrameLayout root with one required child looked up by
 * view_tast_progress. inflate creates the tree and optionally adds it to parent. bind then either
 * returns the holder or throws naming that id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class FlTaskProgressbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so any view class declared under that id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewTastProgress;

  private FlTaskProgressbarBinding(@NonNull FrameLayout rootView,
      @NonNull View viewTastProgress) {
    this.rootView = rootView;
    this.viewTastProgress = viewTastProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlTaskProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlTaskProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fl_task_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlTaskProgressbarBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold view_tast_progress when the exception message is
    // built.
    int id;
    missingId: {
      id = R.id.view_tast_progress;
      View viewTastProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewTastProgress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the child has
      // already been found.
      return new FlTaskProgressbarBinding((FrameLayout) rootView, viewTastProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
