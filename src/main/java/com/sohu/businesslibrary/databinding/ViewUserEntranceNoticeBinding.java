/*
 * Binds the view_user_entrance_notice layout, exposing only its LinearLayout root. bind looks up
 * no child ids, so it fails only for a null root or one that is not a LinearLayout.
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

public final class ViewUserEntranceNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewUserEntranceNoticeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserEntranceNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserEntranceNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching, so bind gets the layout root; attaching
    // happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_entrance_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserEntranceNoticeBinding bind(@NonNull View rootView) {
    // A cast of null would pass unnoticed and leave getRoot returning null, so a null root is
    // rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout root is any type other than LinearLayout.
    return new ViewUserEntranceNoticeBinding((LinearLayout) rootView);
  }
}
