/*
 * Turns the special_channel_new layout into a holder with an icon image and a name label under a
 * FrameLayout root. Creation always goes through bind, either directly on an existing tree or
 * through inflate. bind builds a holder only when both the iv_special and tv_special_name views
 * are present.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class SpecialChannelNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView specialName;

  private SpecialChannelNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSpecial,
      @NonNull TextView tvSpecialName) {
    this.rootView = rootView;
    this.icon = ivSpecial;
    this.specialName = tvSpecialName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialChannelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialChannelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked. parent may therefore be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.special_channel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialChannelNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_special;
      // Both lookups search below the root, and the first absent one leaves its ID in id. For
      // example, a tree lacking both views reports iv_special, because the break happens before
      // tv_special_name is tried.
      ImageView ivSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.tv_special_name;
      TextView tvSpecialName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialName == null) {
        break missingId;
      }

      return new SpecialChannelNewBinding((FrameLayout) rootView, ivSpecial, tvSpecialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
