/*
 * Binds the withdraw item layout, a FrameLayout root holding an image and two text views. inflate
 * creates R.layout.item_withdraw and passes it to bind. bind finds iv_img, tv_tag and tv_text by
 * id and throws, naming the id, at the first one that is missing.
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

public final class ItemWithdrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivImg;

  /**
   * Same view as the root: bind fills it with the root itself, not with an id lookup.
   */
  @NonNull
  public final FrameLayout llWithdrawItem;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvText;

  private ItemWithdrawBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull FrameLayout llWithdrawItem, @NonNull TextView tvTag, @NonNull TextView tvText) {
    this.root = rootView;
    this.ivImg = ivImg;
    this.llWithdrawItem = llWithdrawItem;
    this.tvTag = tvTag;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Because the root is cast here, a root that is not a FrameLayout throws ClassCastException
      // after iv_img is found but before tv_tag and tv_text are checked.
      FrameLayout llWithdrawItem = (FrameLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemWithdrawBinding((FrameLayout) rootView, ivImg, llWithdrawItem, tvTag, tvText);
    }
    // Example: if only tv_text is missing, id is R.id.tv_text at the break, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
