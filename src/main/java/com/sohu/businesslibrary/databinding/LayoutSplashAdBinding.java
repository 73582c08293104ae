/*
 * Gives typed access to the two children of a RelativeLayout-rooted layout: a CountDownCircle and
 * an ImageView. inflate inflates the layout detached and hands the root to bind. bind looks up
 * both children by id and throws with the resource name of whichever is missing first.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.adModel.widget.CountDownCircle;

public final class LayoutSplashAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownCircle countDownCircle;

  @NonNull
  public final ImageView imageView;

  private LayoutSplashAdBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownCircle countDownCircle, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.countDownCircle = countDownCircle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // countDownCircle is checked before imageView, so if both are missing the message names
      // countDownCircle.
      id = R.id.countDownCircle;
      CountDownCircle countDownCircle = (CountDownCircle) ViewBindings.findChildViewById(rootView, id);
      if (countDownCircle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a RelativeLayout throws
      // ClassCastException only after both children have been found.
      return new LayoutSplashAdBinding((RelativeLayout) rootView, countDownCircle, imageView);
    }
    // getResourceName throws Resources.NotFoundException for an id with no name, and that
    // exception escapes in place of this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // During inflation the parent only supplies layout params. It is attached afterwards through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
