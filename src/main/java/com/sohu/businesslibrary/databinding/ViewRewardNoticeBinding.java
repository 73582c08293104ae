/*
 * Binds the view_reward_notice layout, whose only bound view is its LinearLayout root. No child
 * ids are looked up, so bind can fail only on a null root or a root of the wrong type.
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

public final class ViewRewardNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewRewardNoticeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached separately so bind sees the layout
    // root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_reward_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardNoticeBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store a null root, so this check keeps getRoot from
    // ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with a ClassCastException.
    return new ViewRewardNoticeBinding((LinearLayout) rootView);
  }
}
