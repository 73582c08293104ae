/*
 * Binds the views of the layout_comment_bar_x layout to typed fields, so callers reach the comment
 * bar's button, icons, containers and count text without their own lookups. Callers can inflate
 * the layout, which builds the view tree detached and may add it to a parent afterward. They can
 * also call bind on a tree they already have; both paths end in bind. bind looks up the ten child
 * ids in a fixed order and builds the object only when all of them are found; otherwise it throws.
 * The root must be a LinearLayout, because bind casts it.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutCommentBarXBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; the cast in bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null on any returned instance, because bind checks each lookup
   * before calling the constructor.
   */
  @NonNull
  public final Button btnCommentAdd;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivCommentLike;

  @NonNull
  public final ImageView ivCommentShare;

  @NonNull
  public final LinearLayout llCommentOperateBar;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlCommentArea;

  @NonNull
  public final RelativeLayout rlCommentLike;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Private, so instances come only from bind, and each argument here has already passed its null
   * check.
   */
  private LayoutCommentBarXBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommentAdd,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCommentIcon,
      @NonNull ImageView ivCommentLike, @NonNull ImageView ivCommentShare,
      @NonNull LinearLayout llCommentOperateBar, @NonNull RelativeLayout rlCollect,
      @NonNull RelativeLayout rlCommentArea, @NonNull RelativeLayout rlCommentLike,
      @NonNull TextView tvCommentNum) {
    this.rootView = rootView;
    this.btnCommentAdd = btnCommentAdd;
    this.ivCollect = ivCollect;
    this.ivCommentIcon = ivCommentIcon;
    this.ivCommentLike = ivCommentLike;
    this.ivCommentShare = ivCommentShare;
    this.llCommentOperateBar = llCommentOperateBar;
    this.rlCollect = rlCollect;
    this.rlCommentArea = rlCommentArea;
    this.rlCommentLike = rlCommentLike;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; same as inflate(inflater, null, false).
   */
  @NonNull
  public static LayoutCommentBarXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBarXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches separately, so the returned view is the layout
    // root rather than the parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_comment_bar_x, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBarXBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the view that was not found.
    int id;
    // A null lookup breaks out of this block to the exception below; reaching the return means all
    // ten views exist.
    missingId: {
      id = R.id.btn_comment_add;
      // Example: if only iv_comment_like is absent, the first three lookups succeed, id is left at
      // R.id.iv_comment_like, and the exception names that id.
      Button btnCommentAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentAdd == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment_icon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView ivCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLike == null) {
        break missingId;
      }

      id = R.id.iv_comment_share;
      ImageView ivCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentShare == null) {
        break missingId;
      }

      id = R.id.ll_comment_operate_bar;
      LinearLayout llCommentOperateBar = ViewBindings.findChildViewById(rootView, id);
      if (llCommentOperateBar == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_comment_area;
      RelativeLayout rlCommentArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentArea == null) {
        break missingId;
      }

      id = R.id.rl_comment_like;
      RelativeLayout rlCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentLike == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // ten views were found.
      return new LayoutCommentBarXBinding((LinearLayout) rootView, btnCommentAdd, ivCollect,
          ivCommentIcon, ivCommentLike, ivCommentShare, llCommentOperateBar, rlCollect,
          rlCommentArea, rlCommentLike, tvCommentNum);
    }
    // Reached only after a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
