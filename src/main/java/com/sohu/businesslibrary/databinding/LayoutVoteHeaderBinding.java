/*
 * Binds the layout_vote_header layout to a holder of nine typed view references under a
 * FrameLayout root. inflate creates the view tree and passes it to bind, which checks each
 * required id in declaration order. The first id that resolves to no view is reported by resource
 * name in a NullPointerException, so no holder is ever built with a null field. Callers then reach
 * views through the public final fields and the tree through getRoot.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutVoteHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView groupSmallIcon;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final LinearLayout groupLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private LayoutVoteHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAuthorAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivGroupSmall, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llGroup, @NonNull View maskBg, @NonNull TextView tvAuthorName,
      @NonNull TextView tvGroupName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authorAvatar = ivAuthorAvatar;
    this.backgroundImage = ivBg;
    this.groupSmallIcon = ivGroupSmall;
    this.videoIcon = ivVideo;
    this.groupLayout = llGroup;
    this.maskView = maskBg;
    this.authorNameText = tvAuthorName;
    this.groupNameText = tvGroupName;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the ViewBinding return type to FrameLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static LayoutVoteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached, and its XML layout
    // params are not applied because no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here even when attachToParent is true; attaching happens through
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_vote_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_author_avatar;
      // The result type is inferred from the assignment, so a view with this id that is not an
      // ImageView throws ClassCastException instead of breaking out.
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_group_small;
      ImageView ivGroupSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSmall == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.mask_bg;
      // The lookup returns a plain View, so mask_bg may be any View subtype.
      View maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a different root type throws
      // ClassCastException here rather than the missing-view exception.
      return new LayoutVoteHeaderBinding((FrameLayout) rootView, ivAuthorAvatar, ivBg, ivGroupSmall,
          ivVideo, llGroup, maskBg, tvAuthorName, tvGroupName, tvTitle);
    }
    // Example: if the first eight lookups succeed and tv_title is absent, id equals R.id.tv_title
    // and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
