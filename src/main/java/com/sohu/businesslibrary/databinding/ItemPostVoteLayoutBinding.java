/*
 * Holds typed references to the ConstraintLayout root of item_post_vote_layout and its nine
 * children: a nested ConstraintLayout, two image views and six text views. The static inflate
 * overloads produce the view tree and pass it to bind. bind looks up each child by ID and either
 * returns a fully populated instance or throws, naming the first missing view. Fields are final
 * and set once by the private constructor, so one instance stays tied to one inflated view tree.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemPostVoteLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; clTop is a separate ConstraintLayout that bind looks
   * up by ID beneath this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivMyPost;

  @NonNull
  public final ImageView ivPostMore;

  @NonNull
  public final TextView tvMyPostCount;

  @NonNull
  public final TextView tvMyPostFail;

  @NonNull
  public final TextView tvMyPostStatus;

  @NonNull
  public final TextView tvMyPostTime;

  @NonNull
  public final TextView tvMyPostTitle;

  @NonNull
  public final TextView tvMyPostView;

  private ItemPostVoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivMyPost, @NonNull ImageView ivPostMore,
      @NonNull TextView tvMyPostCount, @NonNull TextView tvMyPostFail,
      @NonNull TextView tvMyPostStatus, @NonNull TextView tvMyPostTime,
      @NonNull TextView tvMyPostTitle, @NonNull TextView tvMyPostView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivMyPost = ivMyPost;
    this.ivPostMore = ivPostMore;
    this.tvMyPostCount = tvMyPostCount;
    this.tvMyPostFail = tvMyPostFail;
    this.tvMyPostStatus = tvMyPostStatus;
    this.tvMyPostTime = tvMyPostTime;
    this.tvMyPostTitle = tvMyPostTitle;
    this.tvMyPostView = tvMyPostView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root rather than the parent; here the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_post_vote_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostVoteLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Nine lookups run in a fixed order, from cl_top to tv_my_post_view. If tv_my_post_fail is
    // absent, the lookups after it never run and id stays R.id.tv_my_post_fail for the error
    // below.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_my_post;
      ImageView ivMyPost = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPost == null) {
        break missingId;
      }

      id = R.id.iv_post_more;
      ImageView ivPostMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPostMore == null) {
        break missingId;
      }

      id = R.id.tv_my_post_count;
      TextView tvMyPostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPostCount == null) {
        break missingId;
      }

      id = R.id.tv_my_post_fail;
      TextView tvMyPostFail = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPostFail == null) {
        break missingId;
      }

      id = R.id.tv_my_post_status;
      TextView tvMyPostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPostStatus == null) {
        break missingId;
      }

      id = R.id.tv_my_post_time;
      TextView tvMyPostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPostTime == null) {
        break missingId;
      }

      id = R.id.tv_my_post_title;
      TextView tvMyPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPostTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_post_view;
      TextView tvMyPostView = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPostView == null) {
        break missingId;
      }

      // All nine views exist at this point; the cast needs rootView to be a ConstraintLayout.
      return new ItemPostVoteLayoutBinding((ConstraintLayout) rootView, clTop, ivMyPost, ivPostMore,
          tvMyPostCount, tvMyPostFail, tvMyPostStatus, tvMyPostTime, tvMyPostTitle, tvMyPostView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
