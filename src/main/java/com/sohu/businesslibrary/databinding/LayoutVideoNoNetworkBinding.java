/*
 * Declares the data-binding base type for the layout_video_no_network layout, exposing its tvRetry
 * TextView. All static factories forward to ViewDataBinding.bind or inflateInternal with that
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so
 * every path ends in one of two calls.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;

public abstract class LayoutVideoNoNetworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRetry;

  /**
   * _localFieldCount tells the base class how many observed fields exist. The Impl subclass passes
   * 0.
   */
  protected LayoutVideoNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetry = tvRetry;
  }

  public static LayoutVideoNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads end here, and the result depends on the view matching
    // R.layout.layout_video_no_network.
    return ViewDataBinding.<LayoutVideoNoNetworkBinding>bind(component, view, R.layout.layout_video_no_network);
  }

  @NonNull
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the inflate overload below with no parent and no attaching, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes beside it, this path hands attachToRoot straight to
    // inflateInternal instead of inflating detached and calling addView itself.
    return ViewDataBinding.<LayoutVideoNoNetworkBinding>inflateInternal(inflater, R.layout.layout_video_no_network, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutVideoNoNetworkBinding>inflateInternal(inflater, R.layout.layout_video_no_network, null, false, component);
  }
}
