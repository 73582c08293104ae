/*
 * Gives typed access to the views of the item_patch_card layout: a LinearLayout root holding a
 * button, a check box, an image, two RelativeLayout containers and three text views. inflate
 * builds the view tree and hands it to bind, which resolves all eight children by ID in a fixed
 * order and stops at the first one it cannot find. A returned instance therefore has every field
 * set to a view under the given root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.button.UIButton;

public final class ItemPatchCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIButton btnClick;

  @NonNull
  public final CheckBox cbxClick;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout rlBtmContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpiraTime;

  @NonNull
  public final TextView tvTitle;

  private ItemPatchCardBinding(@NonNull LinearLayout rootView, @NonNull UIButton btnClick,
      @NonNull CheckBox cbxClick, @NonNull ImageView ivType,
      @NonNull RelativeLayout rlBtmContainer, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvDesc, @NonNull TextView tvExpiraTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.cbxClick = cbxClick;
    this.ivType = ivType;
    this.rlBtmContainer = rlBtmContainer;
    this.rlContainer = rlContainer;
    this.tvDesc = tvDesc;
    this.tvExpiraTime = tvExpiraTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item's own root; attaching, when requested,
    // happens on the next lines, so bind still receives that root.
    View root = inflater.inflate(R.layout.item_patch_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatchCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, with btn_click first and tv_title last. If both iv_type and
    // tv_desc are missing, only iv_type is reported, because break happens at the first null.
    missingId: {
      id = R.id.btn_click;
      UIButton btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.cbx_click;
      CheckBox cbxClick = ViewBindings.findChildViewById(rootView, id);
      if (cbxClick == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rl_btm_container;
      RelativeLayout rlBtmContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBtmContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_expira_time;
      TextView tvExpiraTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiraTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight views are found; rootView must itself be a LinearLayout or
      // the cast throws ClassCastException.
      return new ItemPatchCardBinding((LinearLayout) rootView, btnClick, cbxClick, ivType,
          rlBtmContainer, rlContainer, tvDesc, tvExpiraTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
