/*
 * Wraps layout_more_content_view, whose only bound view is its LinearLayout root, exposed both
 * through getRoot and as llMoreContent. Having no child ids to check, bind cannot fail on a
 * missing view; it only rejects a null root and casts the root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

public final class LayoutMoreContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final LinearLayout llMoreContent;

  private LayoutMoreContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreContent) {
    this.rootView = rootView;
    this.llMoreContent = llMoreContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_more_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreContentViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and would
    // yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llMoreContent = (LinearLayout) rootView;

    return new LayoutMoreContentViewBinding((LinearLayout) rootView, llMoreContent);
  }
}
