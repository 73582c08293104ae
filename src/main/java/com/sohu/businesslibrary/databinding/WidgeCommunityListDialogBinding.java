/*
 * Declares the data-binding type for the community list dialog layout, exposing its one
 * RecyclerView as rvCommunity. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * the widge_community_list_dialog layout, and each bind overload ends in the base bind with that
 * same layout id, which decides the concrete instance returned. Overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and delegate to the overload that takes
 * one.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;

public abstract class WidgeCommunityListDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCommunity;

  /**
   * Only subclasses construct it, and they pass in the RecyclerView already found in the inflated
   * tree.
   */
  protected WidgeCommunityListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCommunity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCommunity = rvCommunity;
  }

  @NonNull
  public static WidgeCommunityListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgeCommunityListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgeCommunityListDialogBinding>inflateInternal(inflater,R.layout.widge_community_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static WidgeCommunityListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgeCommunityListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent.
    return ViewDataBinding.<WidgeCommunityListDialogBinding>inflateInternal(inflater,R.layout.widge_community_list_dialog, null, false, component);
  }

  public static WidgeCommunityListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgeCommunityListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from widge_community_list_dialog.
    return (WidgeCommunityListDialogBinding)bind(component, view, R.layout.widge_community_list_dialog);
  }
}
