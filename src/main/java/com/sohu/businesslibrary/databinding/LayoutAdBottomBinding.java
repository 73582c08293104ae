/*
 * Binds the bottom bar of an ad item: an action text, an ad flag, a media image and name, and an
 * ExpandTouchImageView found by ad_dislike, all under a RelativeLayout root. inflate creates
 * R.layout.layout_ad_bottom and passes the view to bind. bind finds the five children by id in a
 * fixed order and builds the binding only if all are present, otherwise throwing with the missing
 * id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.uiLib.ExpandTouchImageView;

public final class LayoutAdBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView action;

  @NonNull
  public final ExpandTouchImageView adDislike;

  @NonNull
  public final TextView adFlag;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView mediaName;

  private LayoutAdBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull ExpandTouchImageView adDislike, @NonNull TextView adFlag,
      @NonNull ImageView mediaImage, @NonNull TextView mediaName) {
    this.root = rootView;
    this.action = action;
    this.adDislike = adDislike;
    this.adFlag = adFlag;
    this.mediaImage = mediaImage;
    this.mediaName = mediaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAdBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: layout params from the XML root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the return value. The parent only
    // supplies layout params, and attaching happens through addView.
    View root = inflater.inflate(R.layout.layout_ad_bottom, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error. Of action, ad_dislike, ad_flag, media_image and
      // media_name, the first absent id is the one reported.
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ad_dislike;
      ExpandTouchImageView adDislike = ViewBindings.findChildViewById(rootView, id);
      if (adDislike == null) {
        break missingId;
      }

      id = R.id.ad_flag;
      TextView adFlag = ViewBindings.findChildViewById(rootView, id);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new LayoutAdBottomBinding((RelativeLayout) rootView, action, adDislike, adFlag,
          mediaImage, mediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
