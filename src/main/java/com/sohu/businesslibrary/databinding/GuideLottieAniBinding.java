/*
 * Binds the guide_lottie_ani layout, whose FrameLayout root also serves as animationLayout and
 * holds one required Lottie animation view. inflate produces a detached root, adds it to a parent
 * if asked, and then delegates to bind, the only place that resolves children.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sohu.businesslibrary.R;

public final class GuideLottieAniBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout animationLayout;

  @NonNull
  public final LottieAnimationView animationView;

  private GuideLottieAniBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout animationLayout, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLottieAniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLottieAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.guide_lottie_ani, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLottieAniBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is reused rather than looked up, so it needs no id check. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout animationLayout = (FrameLayout) rootView;

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new GuideLottieAniBinding((FrameLayout) rootView, animationLayout, animationView);
    }
    // At this point id can only be animation_view, because that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
