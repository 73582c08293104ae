/*
 * Declares the data-binding view holder for the reply list item layout, with twelve non-null view
 * references and static factories that either inflate that layout or bind a view that is already
 * inflated. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart, which hands
 * R.layout.item_reply_list to ViewDataBinding. A concrete subclass such as
 * ItemReplyListBindingImpl passes the found views to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;

public abstract class ItemReplyListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llOriginalContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvOriginalArticle;

  @NonNull
  public final TextView tvOriginalComment;

  @NonNull
  public final TextView tvReplyBtn;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks. The views are stored as passed, so a subclass must supply them in this parameter
   * order.
   */
  protected ItemReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivLike, LinearLayout llLike, LinearLayout llOriginalContent,
      TextView tvLikeNum, TextView tvOriginalArticle, TextView tvOriginalComment,
      TextView tvReplyBtn, TextView tvReplyContent, TextView tvReplyTime, TextView tvTitle,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.llLike = llLike;
    this.llOriginalContent = llOriginalContent;
    this.tvLikeNum = tvLikeNum;
    this.tvOriginalArticle = tvOriginalArticle;
    this.tvOriginalComment = tvOriginalComment;
    this.tvReplyBtn = tvReplyBtn;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated view gets no layout params from a container and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view, and attachToRoot decides
    // whether the view is also added to it.
    return ViewDataBinding.<ItemReplyListBinding>inflateInternal(inflater, R.layout.item_reply_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReplyListBinding>inflateInternal(inflater, R.layout.item_reply_list, null, false, component);
  }

  public static ItemReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_reply_list, because that layout id picks
    // the binding class returned by bind.
    return (ItemReplyListBinding)bind(component, view, R.layout.item_reply_list);
  }
}
