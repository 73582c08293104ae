/*
 * Binds one comment row: a LinearLayout root containing avatar, user, time, location, content and
 * like views, a comment RelativeLayout, a reply list and a show-more control. The inflate
 * overloads inflate the row and pass it to bind. bind looks up all thirteen children under the
 * root before building the binding, so every public field is non-null on a returned binding. A
 * missing child ends the lookup with a NullPointerException naming that child's resource ID.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public final class ItemDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView replyShowMoreImage;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout replyShowMoreLayout;

  /**
   * replyRecyclerView is the list of replies; no adapter or layout manager is set on it here, so
   * the caller has to attach them.
   */
  @NonNull
  public final SohuRecyclerView replyRecyclerView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView replyShowMoreText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userText;

  @NonNull
  public final RelativeLayout commentLayout;

  /**
   * The constructor is private and only stores the views, and bind is its only shown caller.
   * Adding a view therefore means a new parameter, a new field and a new lookup in bind.
   */
  private ItemDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCommentIvAvatar, @NonNull ImageView itemCommentIvLike,
      @NonNull ImageView itemCommentIvReplyShowMore, @NonNull LinearLayout itemCommentLlLike,
      @NonNull LinearLayout itemCommentLlReplyShowMore,
      @NonNull SohuRecyclerView itemCommentRvReply, @NonNull TextView itemCommentTvContent,
      @NonNull TextView itemCommentTvLike, @NonNull TextView itemCommentTvLocation,
      @NonNull TextView itemCommentTvReplyShowMore, @NonNull TextView itemCommentTvTime,
      @NonNull TextView itemCommentTvUser, @NonNull RelativeLayout itemRlComment) {
    // Each parameter goes into one public final field; root stays private and is reached only
    // through getRoot.
    this.root = rootView;
    this.avatarImage = itemCommentIvAvatar;
    this.likeImage = itemCommentIvLike;
    this.replyShowMoreImage = itemCommentIvReplyShowMore;
    this.likeLayout = itemCommentLlLike;
    this.replyShowMoreLayout = itemCommentLlReplyShowMore;
    this.replyRecyclerView = itemCommentRvReply;
    this.contentText = itemCommentTvContent;
    this.likeText = itemCommentTvLike;
    this.locationText = itemCommentTvLocation;
    this.replyShowMoreText = itemCommentTvReplyShowMore;
    this.timeText = itemCommentTvTime;
    this.userText = itemCommentTvUser;
    this.commentLayout = itemRlComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets a non-null parent supply layout params. Attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    // Lookups run in ID-name order and the first null breaks out, so the error always names the
    // earliest missing view and the later ones are never searched.
    missingId: {
      id = R.id.item_comment_iv_avatar;
      // findChildViewById searches below rootView, so a view is found only as a descendant of the
      // root, not when the root itself carries that ID.
      ImageView itemCommentIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvAvatar == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_like;
      ImageView itemCommentIvLike = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvLike == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_reply_show_more;
      ImageView itemCommentIvReplyShowMore = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvReplyShowMore == null) {
        break missingId;
      }

      id = R.id.item_comment_ll_like;
      LinearLayout itemCommentLlLike = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLlLike == null) {
        break missingId;
      }

      id = R.id.item_comment_ll_reply_show_more;
      LinearLayout itemCommentLlReplyShowMore = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLlReplyShowMore == null) {
        break missingId;
      }

      id = R.id.item_comment_rv_reply;
      // The reply list is required like every other view, so a layout without it cannot be bound.
      SohuRecyclerView itemCommentRvReply = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentRvReply == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_content;
      TextView itemCommentTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvContent == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_like;
      TextView itemCommentTvLike = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvLike == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_location;
      TextView itemCommentTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvLocation == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_reply_show_more;
      TextView itemCommentTvReplyShowMore = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvReplyShowMore == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_time;
      TextView itemCommentTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvTime == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_user;
      TextView itemCommentTvUser = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvUser == null) {
        break missingId;
      }

      id = R.id.item_rl_comment;
      RelativeLayout itemRlComment = ViewBindings.findChildViewById(rootView, id);
      if (itemRlComment == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // throws ClassCastException only when all children exist.
      return new ItemDetailCommentBinding((LinearLayout) rootView, itemCommentIvAvatar,
          itemCommentIvLike, itemCommentIvReplyShowMore, itemCommentLlLike,
          itemCommentLlReplyShowMore, itemCommentRvReply, itemCommentTvContent,
          itemCommentTvLike, itemCommentTvLocation, itemCommentTvReplyShowMore, itemCommentTvTime,
          itemCommentTvUser, itemRlComment);
    }
    // Example: if item_comment_tv_time is missing but all earlier views exist, id still holds
    // R.id.item_comment_tv_time and the message ends in <package>:id/item_comment_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
