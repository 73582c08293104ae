/*
 * Binds the empty-comment layout, whose root LinearLayout is also its only exposed view. The
 * inflate methods inflate the layout and pass the root to bind, which checks for null and wraps
 * the root without any child lookup.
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

public final class ItemCommentEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout emptyLayout;

  private ItemCommentEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommentEmpty) {
    this.root = rootView;
    // emptyLayout and root are the same LinearLayout object, so a change made through either field
    // affects one view.
    this.emptyLayout = llCommentEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_comment_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llCommentEmpty = (LinearLayout) rootView;

    return new ItemCommentEmptyViewBinding((LinearLayout) rootView, llCommentEmpty);
  }
}
