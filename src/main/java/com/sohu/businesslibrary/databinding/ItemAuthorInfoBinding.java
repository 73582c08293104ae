/*
 * Inflates or wraps item_author_info, a RelativeLayout holding an avatar, an inner RelativeLayout,
 * three TextViews and a follow UIButton. bind checks six child ids in order and throws on the
 * first missing one, naming it. A binding is built only when all six are present, so every public
 * field is non-null.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.uilib.widget.button.UIButton;

public final class ItemAuthorInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final RelativeLayout authorInfoLayout;

  @NonNull
  public final TextView authorNameView;

  @NonNull
  public final TextView identityView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final UIButton followButton;

  private ItemAuthorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView ivAvatar, @NonNull RelativeLayout rlAuthorInfo,
      @NonNull TextView tvAuthorName, @NonNull TextView tvIdentity, @NonNull TextView tvTime,
      @NonNull UIButton uibtnFollow) {
    this.rootView = rootView;
    this.avatarImage = ivAvatar;
    this.authorInfoLayout = rlAuthorInfo;
    this.authorNameView = tvAuthorName;
    this.identityView = tvIdentity;
    this.timeView = tvTime;
    this.followButton = uibtnFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the separate addView follows and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_author_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If tv_identity is absent, the block breaks with id equal
    // to R.id.tv_identity, and the tv_time and uibtn_follow checks never run.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_author_info;
      RelativeLayout rlAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorInfo == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.uibtn_follow;
      UIButton uibtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (uibtnFollow == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all six lookups succeed.
      return new ItemAuthorInfoBinding((RelativeLayout) rootView, ivAvatar, rlAuthorInfo,
          tvAuthorName, tvIdentity, tvTime, uibtnFollow);
    }
    // getResourceName converts the saved int id into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
