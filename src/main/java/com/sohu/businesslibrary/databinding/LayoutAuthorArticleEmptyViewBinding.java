/*
 * Wraps a layout whose root is itself the only bound view: bind does no child lookups and just
 * casts the root to LinearLayout. inflate still follows the shared inflate-then-bind path.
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

public final class LayoutAuthorArticleEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llArticleEmpty;

  private LayoutAuthorArticleEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llArticleEmpty) {
    this.rootView = rootView;
    this.llArticleEmpty = llArticleEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthorArticleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthorArticleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_author_article_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthorArticleEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only validation; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llArticleEmpty and rootView end up as the same object, so changes through either field
    // affect one view. A root of another class throws ClassCastException here.
    LinearLayout llArticleEmpty = (LinearLayout) rootView;

    return new LayoutAuthorArticleEmptyViewBinding((LinearLayout) rootView, llArticleEmpty);
  }
}
