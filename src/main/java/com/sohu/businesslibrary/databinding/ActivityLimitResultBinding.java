/*
 * Binds the activity_limit_result layout, which exposes no child views: the binding holds only the
 * root, typed as RelativeLayout, and both inflate overloads end in bind.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

import java.util.Objects;

public final class ActivityLimitResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityLimitResultBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_limit_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitResultBinding bind(@NonNull View rootView) {
    // With no children to look up, a null rootView is the only check, failing with a
    // NullPointerException whose message is "rootView"; a non-RelativeLayout root fails at the
    // cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityLimitResultBinding((RelativeLayout) rootView);
  }
}
