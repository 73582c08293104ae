/*
 * Wraps the dialog_video_comment_layout tree so that its comment bar, close icon, comment list,
 * title row and count text can be reached as fields. inflate creates the views and sends the root
 * into bind, where five id lookups must all succeed before the private constructor runs. A missing
 * id ends the labelled block early, and the method throws a NullPointerException built from that
 * id's resource name.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.commentX.CommentBarViewX;

public final class DialogVideoCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentBarViewX commentBarViewX;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * Typed as RelativeLayout, not RecyclerView; a view of another class under rv_title fails the
   * cast at its assignment in bind.
   */
  @NonNull
  public final RelativeLayout rvTitle;

  @NonNull
  public final TextView tvNum;

  private DialogVideoCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentBarViewX commentBarViewX, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvComments, @NonNull RelativeLayout rvTitle, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.commentBarViewX = commentBarViewX;
    this.ivClose = ivClose;
    this.rvComments = rvComments;
    this.rvTitle = rvTitle;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only informs layout parameters at this step; attaching is left to
    // addView, so bind receives the inflated root itself in both cases.
    View root = inflater.inflate(R.layout.dialog_video_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCommentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.commentBarViewX;
      CommentBarViewX commentBarViewX = ViewBindings.findChildViewById(rootView, id);
      if (commentBarViewX == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      // Typed as the androidx RecyclerView, so a subclass declared in the layout is accepted but
      // any unrelated view class fails the cast.
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RelativeLayout rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new DialogVideoCommentLayoutBinding((RelativeLayout) rootView, commentBarViewX,
          ivClose, rvComments, rvTitle, tvNum);
    }
    // Reached only through a break, so id is the lookup that returned null; an absent tv_num, for
    // example, yields a message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
