/*
 * Holds the item_article_ad_empty layout, which exposes only its LinearLayout root and has no
 * child views to look up.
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

import java.util.Objects;

public final class ItemArticleAdEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemArticleAdEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleAdEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleAdEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_article_ad_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleAdEmptyBinding bind(@NonNull View rootView) {
    // With no children to check, the only failures are a null root, reported as
    // NullPointerException with the message rootView, and a non-LinearLayout root, reported as
    // ClassCastException by the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemArticleAdEmptyBinding((LinearLayout) rootView);
  }
}
