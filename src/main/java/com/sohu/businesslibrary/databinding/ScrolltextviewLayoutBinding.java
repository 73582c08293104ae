/*
 * Wraps the scrolltextview_layout view tree in a holder of typed references. The two inflate
 * methods build the tree from the layout resource and pass its root to bind. bind finds six
 * descendants by ID and hands them, with the CoordinatorLayout root, to the private constructor.
 * All fields are final and are set once there. If any required child is absent, no holder is built
 * and bind throws a NullPointerException naming the missing ID.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ScrolltextviewLayoutBinding implements ViewBinding {
  /**
   * Inflated root returned by getRoot. bind casts the given view to CoordinatorLayout, so any
   * other root type fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView allNumber;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout scrollChild;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout topLayout;

  private ScrolltextviewLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView allNumber, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView number, @NonNull LinearLayout scrollChild, @NonNull TextView text,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.allNumber = allNumber;
    this.nestedScrollView = nestedScrollView;
    this.number = number;
    this.scrollChild = scrollChild;
    this.text = text;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrolltextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrolltextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // can come from it, and attaching happens below. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.scrolltextview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrolltextviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first miss. If all_number is found but
      // nested_scroll_view is absent, id still holds R.id.nested_scroll_view at the break, so the
      // message names that view and the last four are never searched.
      id = R.id.all_number;
      TextView allNumber = ViewBindings.findChildViewById(rootView, id);
      if (allNumber == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.scroll_child;
      LinearLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollChild == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new ScrolltextviewLayoutBinding((CoordinatorLayout) rootView, allNumber,
          nestedScrollView, number, scrollChild, text, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
