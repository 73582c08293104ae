/*
 * Holds typed references to the views of the activity_video layout, including a recycler view, a
 * floating view and a ViewStubProxy. The ViewStubProxy wraps a ViewStub whose layout is inflated
 * only when the stub is. Static factories inflate the layout or attach to an existing tree. Each
 * overload without a component forwards DataBindingUtil's default component, so every path reaches
 * ViewDataBinding with the activity_video layout id.
 */
package com.sohu.quicknews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FloatingRedPacketView mFloatingRedPacketView;

  @NonNull
  public final TextView refreshToast;

  @NonNull
  public final SohuRecyclerView rv;

  @NonNull
  public final TextView tvComment;

  /**
   * Typed as a plain View because the concrete binding casts its slot to View.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Until the stub is inflated, the proxy holds only the ViewStub, and the inflated view and its
   * binding are reachable only through the proxy.
   */
  @NonNull
  public final ViewStubProxy vsNetwork;

  /**
   * Stores the looked-up views and the stub proxy in their final fields, in this fixed parameter
   * order.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, FloatingRedPacketView mFloatingRedPacketView, TextView refreshToast,
      SohuRecyclerView rv, TextView tvComment, View viewStatus, ViewStubProxy vsNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mFloatingRedPacketView = mFloatingRedPacketView;
    this.refreshToast = refreshToast;
    this.rv = rv;
    this.tvComment = tvComment;
    this.viewStatus = viewStatus;
    this.vsNetwork = vsNetwork;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  /**
   * Expects a view inflated from activity_video, since that layout id selects the binding.
   */
  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
