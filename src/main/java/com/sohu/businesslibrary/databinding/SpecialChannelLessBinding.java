/*
 * Binds the special_channel_less layout, a FrameLayout holding an image and a text label, to typed
 * fields. inflate turns the resource into views, and bind finds the two children by ID. The
 * ImageView with ID iv_special is stored as icon and the TextView with ID tv_special_name as
 * specialName. A missing child stops binding with a NullPointerException naming its ID.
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

public final class SpecialChannelLessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView specialName;

  private SpecialChannelLessBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSpecial,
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
  public static SpecialChannelLessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialChannelLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards lets parent supply the root's
    // layout params in both cases. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.special_channel_less, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialChannelLessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_special;
      // If iv_special is found but tv_special_name is not, id holds R.id.tv_special_name at the
      // break, and the thrown message names that view.
      ImageView ivSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.tv_special_name;
      TextView tvSpecialName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialName == null) {
        break missingId;
      }

      return new SpecialChannelLessBinding((FrameLayout) rootView, ivSpecial, tvSpecialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
