/*
 * Binds the no-more-comments layout, exposing only its root FrameLayout. Both inflate overloads
 * end in bind, which throws NullPointerException with the message rootView for a null view and
 * otherwise casts it.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

public final class ItemCommentNoMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ItemCommentNoMoreBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root from the parent's layout params without
    // adding it.
    View root = inflater.inflate(R.layout.item_comment_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentNoMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs a FrameLayout root; any other root view type throws ClassCastException.
    return new ItemCommentNoMoreBinding((FrameLayout) rootView);
  }
}
