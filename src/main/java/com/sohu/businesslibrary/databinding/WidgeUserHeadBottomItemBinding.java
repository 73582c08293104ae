/*
 * Binds the widge_user_head_bottom_item layout: two image views and a title text view are looked
 * up under a LinearLayout root, and the root is also exposed as parentLayout. Callers go through
 * inflate, which delegates to bind, or call bind on a view they inflated themselves. bind throws
 * on the first required child it cannot find.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class WidgeUserHeadBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemPrompt;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView title;

  /**
   * Parameter names follow the layout ids, while field names drop the iv and tv prefixes.
   * parentLayout and rootView are the same object.
   */
  private WidgeUserHeadBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemImage, @NonNull ImageView ivItemPrompt,
      @NonNull LinearLayout parentLayout, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.itemImage = ivItemImage;
    this.itemPrompt = ivItemPrompt;
    this.parentLayout = parentLayout;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgeUserHeadBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgeUserHeadBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widge_user_head_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgeUserHeadBottomItemBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order iv_item_image, iv_item_prompt, tv_title. When both images
    // exist but tv_title is missing, id is R.id.tv_title at the break and the exception names it.
    missingId: {
      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.iv_item_prompt;
      ImageView ivItemPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPrompt == null) {
        break missingId;
      }

      // parentLayout is not searched for: the root serves as parentLayout. A root of another type
      // therefore fails with ClassCastException at this cast, before tv_title is checked.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgeUserHeadBottomItemBinding((LinearLayout) rootView, ivItemImage, ivItemPrompt,
          parentLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
