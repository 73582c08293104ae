/*
 * Holds direct, final references to the views of a vertical video feed item, from the video player
 * and danmaku views to the like, comment, share and author areas, twenty public references in all.
 * inflate builds the tree from the layout and hands it to bind, and bind may also be used on its
 * own for a tree created elsewhere. bind looks up each child by id in a fixed order and stops at
 * the first one that is absent, so a returned instance has every field non-null. One instance is
 * tied to a single view tree for its lifetime.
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

import com.airbnb.lottie.LottieAnimationView;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.VerticalVideoViewHolderX;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuView;
import com.sohu.businesslibrary.articleModel.widget.EllipsizeTextView;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.LikeView;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuVerticalVideo;

public final class ItemVerticleItemVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final DanMuView danmakuContainerBroadcast;

  @NonNull
  public final LinearLayout danmakuLayout;

  /**
   * Typed as a nested class of the view holder; if the view under this id is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalVideoViewHolderX.GuideView guide;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivDanmaku;

  @NonNull
  public final LottieAnimationView like;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final LinearLayout llAuthorInfo;

  @NonNull
  public final LinearLayout llReward;

  /**
   * The root itself, taken by cast rather than by lookup, so it holds the same reference as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final SoHuVerticalVideo sohuVerticalVideo;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final EllipsizeTextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTotalNum;

  private ItemVerticleItemVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentCount, @NonNull LinearLayout commentLayout,
      @NonNull DanMuView danmakuContainerBroadcast, @NonNull LinearLayout danmakuLayout,
      @NonNull VerticalVideoViewHolderX.GuideView guide, @NonNull AvatarImageView ivAvatar,
      @NonNull ImageView ivDanmaku,
      @NonNull LottieAnimationView like, @NonNull TextView likeCount,
      @NonNull LinearLayout likeLayout, @NonNull LikeView likeView,
      @NonNull LinearLayout llAuthorInfo, @NonNull LinearLayout llReward,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout shareLayout,
      @NonNull SoHuVerticalVideo sohuVerticalVideo, @NonNull TextView tvAuthor,
      @NonNull EllipsizeTextView tvDesc, @NonNull TextView tvFollow,
      @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.danmakuContainerBroadcast = danmakuContainerBroadcast;
    this.danmakuLayout = danmakuLayout;
    this.guide = guide;
    this.ivAvatar = ivAvatar;
    this.ivDanmaku = ivDanmaku;
    this.like = like;
    this.likeCount = likeCount;
    this.likeLayout = likeLayout;
    this.likeView = likeView;
    this.llAuthorInfo = llAuthorInfo;
    this.llReward = llReward;
    this.rootLayout = rootLayout;
    this.shareLayout = shareLayout;
    this.sohuVerticalVideo = sohuVerticalVideo;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was passed to bind, not a copy, so changes made through it show in the
    // live tree.
    return rootView;
  }

  @NonNull
  public static ItemVerticleItemVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticleItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false here, so attaching is controlled only by attachToParent
    // below, while a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_verticle_item_video_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticleItemVideoViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup writes its id first, so a break carries that id to the error below. Because
      // the order is fixed, only the first absent view is reported, even when several are missing.
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.danmaku_container_broadcast;
      DanMuView danmakuContainerBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (danmakuContainerBroadcast == null) {
        break missingId;
      }

      id = R.id.danmaku_layout;
      LinearLayout danmakuLayout = ViewBindings.findChildViewById(rootView, id);
      if (danmakuLayout == null) {
        break missingId;
      }

      id = R.id.guide;
      VerticalVideoViewHolderX.GuideView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_danmaku;
      ImageView ivDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmaku == null) {
        break missingId;
      }

      id = R.id.like;
      LottieAnimationView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.ll_author_info;
      LinearLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorInfo == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root's own id is never
      // matched. The cast takes the root directly and throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.sohu_vertical_video;
      SoHuVerticalVideo sohuVerticalVideo = ViewBindings.findChildViewById(rootView, id);
      if (sohuVerticalVideo == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      EllipsizeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object here.
      return new ItemVerticleItemVideoViewBinding((RelativeLayout) rootView, commentCount,
          commentLayout, danmakuContainerBroadcast, danmakuLayout, guide, ivAvatar, ivDanmaku, like,
          likeCount, likeLayout, likeView, llAuthorInfo, llReward, rootLayout, shareLayout,
          sohuVerticalVideo, tvAuthor, tvDesc, tvFollow, tvTotalNum);
    }
    // Example: if comment_count and comment_layout are found but danmaku_container_broadcast is
    // absent, id holds that id and the message ends with a name of the form
    // package:id/danmaku_container_broadcast. getResourceName throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
