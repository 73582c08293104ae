/*
 * Gives typed access to the child views of the item_vertical_immersive_view layout, a
 * FrameLayout-rooted tree with video, danmaku, like, comment, share and author widgets. inflate
 * builds the tree and passes its root to bind. bind looks up each required child by resource id in
 * a fixed order and fails on the first one absent. Only when all are found does it pass them, with
 * the root, to the private constructor. The result holds final references, so one object stays
 * tied to one inflated tree for its whole life.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.VerticalVideoViewHolderX;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuParentView;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuView;
import com.sohu.businesslibrary.articleModel.widget.EllipsizeTextView;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.LikeView;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuVerticalVideo;

public final class ItemVerticalImmersiveViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout and returned by getRoot; it is a different object
   * from the public root field below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final DanMuView danmakuContainerBroadcast;

  @NonNull
  public final LinearLayout danmakuLayout;

  @NonNull
  public final DanMuParentView dpvBroadcast;

  @NonNull
  public final FrameLayout flLikeLabel;

  /**
   * Typed as the nested GuideView class of VerticalVideoViewHolderX, so the view under id guide
   * must be that exact class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalVideoViewHolderX.GuideView guide;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivDanmaku;

  @NonNull
  public final ImageView ivNewsImage;

  /**
   * The Lottie animation view under id like; likeView below is a separate LikeView under its own
   * id, so both must be present for bind to succeed.
   */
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
  public final LinearLayout llInteractionArea;

  @NonNull
  public final LinearLayout llPostLabel;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llUnPostLabel;

  @NonNull
  public final RelativeLayout rlAuthorInfo;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * A RelativeLayout found beneath rootView under id root; despite the name it is not the object
   * getRoot returns, so code that means the whole item should use getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvLikeLabel;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final SoHuVerticalVideo sohuVerticalVideo;

  @NonNull
  public final TextView tvArticleDesc;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvPostResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final EllipsizeTextView tvVideoDesc;

  /**
   * Declared as plain View, so any widget type under id video_shade satisfies bind.
   */
  @NonNull
  public final View videoShade;

  /**
   * Private, so the only way to get an instance is bind, which passes every argument non-null.
   */
  private ItemVerticalImmersiveViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commentCount, @NonNull LinearLayout commentLayout,
      @NonNull DanMuView danmakuContainerBroadcast, @NonNull LinearLayout danmakuLayout,
      @NonNull DanMuParentView dpvBroadcast, @NonNull FrameLayout flLikeLabel,
      @NonNull VerticalVideoViewHolderX.GuideView guide, @NonNull AvatarImageView ivAvatar,
      @NonNull ImageView ivDanmaku, @NonNull ImageView ivNewsImage,
      @NonNull LottieAnimationView like, @NonNull TextView likeCount,
      @NonNull LinearLayout likeLayout, @NonNull LikeView likeView,
      @NonNull LinearLayout llAuthorInfo, @NonNull LinearLayout llInteractionArea,
      @NonNull LinearLayout llPostLabel, @NonNull LinearLayout llReward,
      @NonNull LinearLayout llUnPostLabel, @NonNull RelativeLayout rlAuthorInfo,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout root,
      @NonNull RecyclerView rvLikeLabel, @NonNull LinearLayout shareLayout,
      @NonNull SoHuVerticalVideo sohuVerticalVideo, @NonNull TextView tvArticleDesc,
      @NonNull TextView tvAuthor, @NonNull TextView tvFollow, @NonNull TextView tvPostResult,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalNum, @NonNull EllipsizeTextView tvVideoDesc,
      @NonNull View videoShade) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.danmakuContainerBroadcast = danmakuContainerBroadcast;
    this.danmakuLayout = danmakuLayout;
    this.dpvBroadcast = dpvBroadcast;
    this.flLikeLabel = flLikeLabel;
    this.guide = guide;
    this.ivAvatar = ivAvatar;
    this.ivDanmaku = ivDanmaku;
    this.ivNewsImage = ivNewsImage;
    this.like = like;
    this.likeCount = likeCount;
    this.likeLayout = likeLayout;
    this.likeView = likeView;
    this.llAuthorInfo = llAuthorInfo;
    this.llInteractionArea = llInteractionArea;
    this.llPostLabel = llPostLabel;
    this.llReward = llReward;
    this.llUnPostLabel = llUnPostLabel;
    this.rlAuthorInfo = rlAuthorInfo;
    this.rlHeader = rlHeader;
    this.root = root;
    this.rvLikeLabel = rvLikeLabel;
    this.shareLayout = shareLayout;
    this.sohuVerticalVideo = sohuVerticalVideo;
    this.tvArticleDesc = tvArticleDesc;
    this.tvAuthor = tvAuthor;
    this.tvFollow = tvFollow;
    this.tvPostResult = tvPostResult;
    this.tvTitle = tvTitle;
    this.tvTotalNum = tvTotalNum;
    this.tvVideoDesc = tvVideoDesc;
    this.videoShade = videoShade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the tree's outermost view, which callers such as a list adapter can use as the item
    // view.
    return rootView;
  }

  @NonNull
  public static ItemVerticalImmersiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalImmersiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the root to it. Attaching is then done by hand only when asked; with attachToParent true and
    // a null parent, addView on the null reference throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_vertical_immersive_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes bind throw, so inflate never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static ItemVerticalImmersiveViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    // The block runs 33 lookups; each stores its id in id before the search, so when a lookup
    // returns null the break leaves id pointing at the view that was missing.
    missingId: {
      id = R.id.comment_count;
      // The generic return of findChildViewById is checked against the declared type at this
      // assignment; a view of another class under this id throws ClassCastException instead of
      // reaching the null check.
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // The danmaku views come from the library's own danmuku package; DanMuView and
      // DanMuParentView must match those exact classes or their subclasses.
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

      id = R.id.dpv_broadcast;
      DanMuParentView dpvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (dpvBroadcast == null) {
        break missingId;
      }

      id = R.id.fl_like_label;
      FrameLayout flLikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLikeLabel == null) {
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

      id = R.id.iv_news_image;
      ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      // Lookup order follows the field order, not the on-screen layout, so the view named in an
      // error is simply the first absent one in this sequence.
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

      id = R.id.ll_interaction_area;
      LinearLayout llInteractionArea = ViewBindings.findChildViewById(rootView, id);
      if (llInteractionArea == null) {
        break missingId;
      }

      id = R.id.ll_post_label;
      LinearLayout llPostLabel = ViewBindings.findChildViewById(rootView, id);
      if (llPostLabel == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_unPost_label;
      LinearLayout llUnPostLabel = ViewBindings.findChildViewById(rootView, id);
      if (llUnPostLabel == null) {
        break missingId;
      }

      id = R.id.rl_author_info;
      RelativeLayout rlAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorInfo == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // Searched beneath rootView like every other child, so this finds the RelativeLayout with id
      // root and never rootView itself.
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rv_like_label;
      RecyclerView rvLikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeLabel == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The custom vertical video player; a layout variant lacking it fails here and later ids are
      // never checked.
      id = R.id.sohu_vertical_video;
      SoHuVerticalVideo sohuVerticalVideo = ViewBindings.findChildViewById(rootView, id);
      if (sohuVerticalVideo == null) {
        break missingId;
      }

      id = R.id.tv_article_desc;
      TextView tvArticleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDesc == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_post_result;
      TextView tvPostResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPostResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      EllipsizeTextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 33 children exist under rootView.
      id = R.id.video_shade;
      View videoShade = ViewBindings.findChildViewById(rootView, id);
      if (videoShade == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemVerticalImmersiveViewBinding((FrameLayout) rootView, commentCount,
          commentLayout, danmakuContainerBroadcast, danmakuLayout, dpvBroadcast, flLikeLabel, guide,
          ivAvatar, ivDanmaku, ivNewsImage, like, likeCount, likeLayout, likeView, llAuthorInfo,
          llInteractionArea, llPostLabel, llReward, llUnPostLabel, rlAuthorInfo, rlHeader, root,
          rvLikeLabel, shareLayout, sohuVerticalVideo, tvArticleDesc, tvAuthor, tvFollow,
          tvPostResult, tvTitle, tvTotalNum, tvVideoDesc, videoShade);
    }
    // Example: if comment_count and comment_layout exist but danmaku_container_broadcast does not,
    // id holds R.id.danmaku_container_broadcast. The thrown message then names it in the form
    // package:id/danmaku_container_broadcast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
