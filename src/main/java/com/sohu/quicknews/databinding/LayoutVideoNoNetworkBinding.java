/*
 * Gives typed access to the single retry TextView of the layout_video_no_network layout. Its
 * inflate and bind factories work like those of the other bindings: overloads without a component
 * forward DataBindingUtil's default one to ViewDataBinding with this layout id.
 */
package com.sohu.quicknews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.quicknews.R;

public abstract class LayoutVideoNoNetworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRetry;

  /**
   * Stores the retry view that the concrete subclass found.
   */
  protected LayoutVideoNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoNoNetworkBinding>inflateInternal(inflater, R.layout.layout_video_no_network, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoNoNetworkBinding>inflateInternal(inflater, R.layout.layout_video_no_network, null, false, component);
  }

  /**
   * Expects a view inflated from layout_video_no_network, since that layout id selects the
   * binding.
   */
  public static LayoutVideoNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVideoNoNetworkBinding)bind(component, view, R.layout.layout_video_no_network);
  }
}
