/*
 * Binds the view_user_notice layout with its LinearLayout root as the only bound view. inflate
 * builds the tree and bind wraps the root without looking up any child ids.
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

public final class ViewUserNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewUserNoticeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps root as the layout's own view for bind;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_user_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNoticeBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, breaking the non-null
    // result of getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type than LinearLayout throws a ClassCastException here.
    return new ViewUserNoticeBinding((LinearLayout) rootView);
  }
}
