/*
 * Declares the typed view fields and static factory methods for the splash layout
 * (activity_splash) under the data-binding library rather than plain view binding. The class is
 * abstract: the concrete object comes from ViewDataBinding.inflateInternal or bind, which look up
 * the implementation for R.layout.activity_splash. The overloads without a component fall back to
 * DataBindingUtil's default component, and the deprecated ones take it explicitly. Subclasses pass
 * the views they have already found up through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CommonImageView;

/**
 * 启动页面
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomCover;

  @NonNull
  public final CommonImageView commonImgLottie;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout splashRootContainer;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * are stored as given, with no null checks.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomCover, CommonImageView commonImgLottie, TextView copyright, ImageView ivSplash,
      RelativeLayout rlContainer, RelativeLayout splashRootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCover = bottomCover;
    this.commonImgLottie = commonImgLottie;
    this.copyright = copyright;
    this.ivSplash = ivSplash;
    this.rlContainer = rlContainer;
    this.splashRootContainer = splashRootContainer;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot set to false.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for an existing view, using the activity_splash
    // layout ID and the given component.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
