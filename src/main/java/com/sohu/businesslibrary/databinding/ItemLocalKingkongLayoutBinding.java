/*
 * Binds the item_local_kingkong_layout layout, a FrameLayout root, to typed fields for an
 * ImageView and a TextView. They are found under iv_special and tv_special_name and exposed as
 * icon and name. Inflation passes the root to bind, which resolves the image first, then the text.
 * It stops with a NullPointerException naming the first ID it cannot find.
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

public final class ItemLocalKingkongLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ItemLocalKingkongLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSpecial, @NonNull TextView tvSpecialName) {
    this.rootView = rootView;
    this.icon = ivSpecial;
    this.name = tvSpecialName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalKingkongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, passing a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalKingkongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the FrameLayout root itself; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_kingkong_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalKingkongLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_special is missing, the break happens here with id still iv_special, so
      // tv_special_name is never searched and the message names iv_special.
      id = R.id.iv_special;
      ImageView ivSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a failure here reports tv_special_name rather than
      // the earlier ID.
      id = R.id.tv_special_name;
      TextView tvSpecialName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialName == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemLocalKingkongLayoutBinding((FrameLayout) rootView, ivSpecial, tvSpecialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
