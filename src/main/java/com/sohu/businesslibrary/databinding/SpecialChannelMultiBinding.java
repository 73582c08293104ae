/*
 * Gives typed access to the special_channel_multi layout, whose FrameLayout root holds an
 * ImageView and a TextView. bind looks up iv_special and then tv_special_name and stores them as
 * icon and specialName. It throws a NullPointerException naming the first ID it cannot find.
 * inflate just builds the tree from the resource and hands its root to bind.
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

/**
 * Uses the same child IDs, field names and root type as the other special-channel holders, so code
 * reading icon and specialName works the same on each. Only the layout resource differs.
 */
public final class SpecialChannelMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView specialName;

  private SpecialChannelMultiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSpecial,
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
  public static SpecialChannelMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialChannelMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_channel_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialChannelMultiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_special;
      ImageView ivSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.tv_special_name;
      TextView tvSpecialName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialName == null) {
        break missingId;
      }

      // The root's type is checked only here, after both lookups. A wrong root type therefore
      // surfaces as ClassCastException rather than as the missing-view error.
      return new SpecialChannelMultiBinding((FrameLayout) rootView, ivSpecial, tvSpecialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
