/*
 * Wraps one inflated ad-video item layout and holds direct references to its twelve named views,
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, which resolves every child by id and stops at the first one that is absent.
 * bind can also be called alone on a tree inflated elsewhere. All references are final and set at
 * construction, so one instance belongs to exactly one view tree.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.widget.button.UIButton;

public final class ItemVerticalVideoAdVideoBinding implements ViewBinding {
  @NonNull
  private final DispachRelativeLayout rootView;

  @NonNull
  public final UIButton action;

  @NonNull
  public final UIButton action1;

  @NonNull
  public final TextView adFlag;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout complete;

  @NonNull
  public final TextView description;

  @NonNull
  public final DispachRelativeLayout dispatch;

  @NonNull
  public final View jump;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView replay;

  @NonNull
  public final SoHuVerticalVideo video;

  /**
   * Private so that instances only come out of bind, after every reference has been checked
   * non-null.
   */
  private ItemVerticalVideoAdVideoBinding(@NonNull DispachRelativeLayout rootView,
      @NonNull UIButton action, @NonNull UIButton action1, @NonNull TextView adFlag,
      @NonNull ImageView avatar, @NonNull FrameLayout complete, @NonNull TextView description,
      @NonNull DispachRelativeLayout dispatch, @NonNull View jump, @NonNull ImageView mediaImage,
      @NonNull TextView name, @NonNull TextView replay, @NonNull SoHuVerticalVideo video) {
    this.rootView = rootView;
    this.action = action;
    this.action1 = action1;
    this.adFlag = adFlag;
    this.avatar = avatar;
    this.complete = complete;
    this.description = description;
    this.dispatch = dispatch;
    this.jump = jump;
    this.mediaImage = mediaImage;
    this.name = name;
    this.replay = replay;
    this.video = video;
  }

  @Override
  @NonNull
  public DispachRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalVideoAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalVideoAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; parent is still used to build the
    // root's layout params, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_vertical_video_ad_video, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalVideoAdVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored in the shared variable before its lookup, so a break leaves the failing
      // id there for the message below.
      id = R.id.action;
      UIButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_1;
      UIButton action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.ad_flag;
      TextView adFlag = ViewBindings.findChildViewById(rootView, id);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.complete;
      FrameLayout complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root's own id can never match and
      // the root is cast instead. A root of another type throws ClassCastException here rather
      // than the missing-view error.
      DispachRelativeLayout dispatch = (DispachRelativeLayout) rootView;

      id = R.id.jump;
      View jump = ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.video;
      SoHuVerticalVideo video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // rootView and dispatch receive the same object.
      return new ItemVerticalVideoAdVideoBinding((DispachRelativeLayout) rootView, action, action1,
          adFlag, avatar, complete, description, dispatch, jump, mediaImage, name, replay, video);
    }
    // Example: if every lookup before avatar succeeds and avatar is absent, id holds R.id.avatar
    // and the message ends with a name of the form package:id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
