/*
 * Binds twelve child views of a RelativeLayout root: an AvatarImageView, three ImageViews, two
 * LinearLayouts, five TextViews and a UIButton. inflate creates the tree and delegates to bind,
 * which checks each id in order and throws a NullPointerException naming the first one it cannot
 * find. The constructor is private and runs only after every check passes, so every public field
 * is non-null for the life of the binding.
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
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.uilib.widget.button.UIButton;

public final class LayoutAuthorDetailHeaderBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot; the child fields all point to views
   * below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AvatarImageView, so the view at iv_avatar must be that class or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivIdentityLevel;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivIntroMore;

  @NonNull
  public final LinearLayout llIdentityInfo;

  @NonNull
  public final LinearLayout llIntro;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final TextView tvArticleViews;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final UIButton uibtnFollow;

  /**
   * Stores the references as given and does no checks of its own; it relies on bind having already
   * rejected every null.
   */
  private LayoutAuthorDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView ivAvatar, @NonNull ImageView ivIdentityLevel,
      @NonNull ImageView ivIntro, @NonNull ImageView ivIntroMore,
      @NonNull LinearLayout llIdentityInfo, @NonNull LinearLayout llIntro,
      @NonNull TextView tvArticleCount, @NonNull TextView tvArticleViews,
      @NonNull TextView tvAuthorName, @NonNull TextView tvIdentity, @NonNull TextView tvIntro,
      @NonNull UIButton uibtnFollow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIdentityLevel = ivIdentityLevel;
    this.ivIntro = ivIntro;
    this.ivIntroMore = ivIntroMore;
    this.llIdentityInfo = llIdentityInfo;
    this.llIntro = llIntro;
    this.tvArticleCount = tvArticleCount;
    this.tvArticleViews = tvArticleViews;
    this.tvAuthorName = tvAuthorName;
    this.tvIdentity = tvIdentity;
    this.tvIntro = tvIntro;
    this.uibtnFollow = uibtnFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthorDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-generated layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthorDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root, which bind needs; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_author_detail_header, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthorDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The twelve lookups run in field order. If only tv_identity were missing, the first nine
    // would succeed, id would be left at R.id.tv_identity, and the break would skip tv_intro and
    // uibtn_follow.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_identity_level;
      ImageView ivIdentityLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityLevel == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_intro_more;
      ImageView ivIntroMore = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroMore == null) {
        break missingId;
      }

      id = R.id.ll_identity_info;
      LinearLayout llIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (llIdentityInfo == null) {
        break missingId;
      }

      id = R.id.ll_intro;
      LinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.tv_article_count;
      TextView tvArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.tv_article_views;
      TextView tvArticleViews = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleViews == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.uibtn_follow;
      UIButton uibtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (uibtnFollow == null) {
        break missingId;
      }

      // Runs only after all twelve views were found; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new LayoutAuthorDetailHeaderBinding((RelativeLayout) rootView, ivAvatar, ivIdentityLevel,
          ivIntro, ivIntroMore, llIdentityInfo, llIntro, tvArticleCount, tvArticleViews,
          tvAuthorName, tvIdentity, tvIntro, uibtnFollow);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
