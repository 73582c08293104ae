/*
 * Wraps the item_new_task_footer layout, whose root is a ConstraintLayout and which exposes no
 * child views, so a binding holds only the root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

import java.util.Objects;

public final class ItemNewTaskFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemNewTaskFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent only lending layout params, then adds the view itself
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_task_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, a null rootView is the only condition checked; it raises a
    // NullPointerException whose message is rootView. A root that is not a ConstraintLayout fails
    // at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemNewTaskFooterBinding((ConstraintLayout) rootView);
  }
}
