/*
 * Gives typed access to the child views of the item_vertical_video_ad_image layout, whose root is
 * a DispachRelativeLayout. inflate builds the tree and passes its root to bind. bind finds each
 * child by id in a fixed order, takes dispatch directly from the root instead of searching for it,
 * and passes all of them to the private constructor. The object keeps final references to one
 * inflated tree.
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
import com.sohu.uilib.widget.button.UIButton;

public final class ItemVerticalVideoAdImageBinding implements ViewBinding {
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

  /**
   * Set from the same object as rootView, so dispatch and getRoot() refer to one view.
   */
  @NonNull
  public final DispachRelativeLayout dispatch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView replay;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemVerticalVideoAdImageBinding(@NonNull DispachRelativeLayout rootView,
      @NonNull UIButton action, @NonNull UIButton action1, @NonNull TextView adFlag,
      @NonNull ImageView avatar, @NonNull FrameLayout complete, @NonNull TextView description,
      @NonNull DispachRelativeLayout dispatch, @NonNull ImageView image,
      @NonNull ImageView mediaImage, @NonNull TextView name, @NonNull TextView replay) {
    this.rootView = rootView;
    this.action = action;
    this.action1 = action1;
    this.adFlag = adFlag;
    this.avatar = avatar;
    this.complete = complete;
    this.description = description;
    this.dispatch = dispatch;
    this.image = image;
    this.mediaImage = mediaImage;
    this.name = name;
    this.replay = replay;
  }

  @Override
  @NonNull
  public DispachRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalVideoAdImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalVideoAdImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent supplies only layout params; attaching is done by hand
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vertical_video_ad_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalVideoAdImageBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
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

      // The root itself is cast here rather than searched for, so no id is checked for dispatch. A
      // root of another type throws ClassCastException here, after action through description have
      // already been found.
      DispachRelativeLayout dispatch = (DispachRelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root is cast again for the rootView argument, which keeps the same object in both
      // fields.
      return new ItemVerticalVideoAdImageBinding((DispachRelativeLayout) rootView, action, action1,
          adFlag, avatar, complete, description, dispatch, image, mediaImage, name, replay);
    }
    // Example: if every view through media_image is present but name is missing, id holds
    // R.id.name, so the message names it in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
