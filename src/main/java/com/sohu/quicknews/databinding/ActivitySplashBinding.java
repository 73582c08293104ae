/*
 * Holds typed references to the views of the activity_splash layout: two RelativeLayouts, two
 * ImageViews and a CommonImageView. It offers static factories that inflate the layout or attach
 * to an existing view tree. Every overload without a component argument forwards DataBindingUtil's
 * default component, so all paths end in ViewDataBinding with the activity_splash layout id.
 */
package com.sohu.quicknews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.CommonImageView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomCover;

  @NonNull
  public final CommonImageView commonImgLottie;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout splashRootContainer;

  /**
   * Takes the views that the subclass looked up, in this fixed parameter order, and stores each
   * one in its final field.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomCover, CommonImageView commonImgLottie, ImageView ivSplash,
      RelativeLayout rlContainer, RelativeLayout splashRootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCover = bottomCover;
    this.commonImgLottie = commonImgLottie;
    this.ivSplash = ivSplash;
    this.rlContainer = rlContainer;
    this.splashRootContainer = splashRootContainer;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * Expects a view inflated from activity_splash, since that layout id is passed on to find the
   * binding.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
