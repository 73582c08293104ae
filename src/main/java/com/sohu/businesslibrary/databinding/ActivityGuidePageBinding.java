/*
 * Binds the guide page's layout, whose only bound view is the LinearLayout root itself. inflate
 * creates the layout and bind wraps the root, with no child lookups.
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

public final class ActivityGuidePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlRoot;

  private ActivityGuidePageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlRoot) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePageBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected explicitly
    // here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlRoot is the root view itself, so rlRoot and getRoot return the same object; the cast
    // throws if the layout's root is not a LinearLayout.
    LinearLayout rlRoot = (LinearLayout) rootView;

    return new ActivityGuidePageBinding((LinearLayout) rootView, rlRoot);
  }
}
