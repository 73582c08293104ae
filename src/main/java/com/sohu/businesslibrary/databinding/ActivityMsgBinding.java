/*
 * Declares the data-binding class for the activity_msg layout, exposing its tab layout, view pager
 * and navigation bar as fields. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component. All of them go through ViewDataBinding, which creates the
 * binding for R.layout.activity_msg.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.msgModel.widget.MsgChannelTabLayout;
import com.sohu.uilib.widget.UINavigation;

public abstract class ActivityMsgBinding extends ViewDataBinding {
  @NonNull
  public final MsgChannelTabLayout msgTabs;

  @NonNull
  public final ViewPager msgViewPager;

  @NonNull
  public final UINavigation uiNavigation;

  /**
   * The pager passed as msgVp is stored in msgViewPager; the superclass receives the component,
   * root and count of observed local fields.
   */
  protected ActivityMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MsgChannelTabLayout msgTabs, ViewPager msgVp, UINavigation uiNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgTabs = msgTabs;
    this.msgViewPager = msgVp;
    this.uiNavigation = uiNavigation;
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to activity_msg; root and attachToRoot are passed on unchanged.
    return ViewDataBinding.<ActivityMsgBinding>inflateInternal(inflater, R.layout.activity_msg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<ActivityMsgBinding>inflateInternal(inflater, R.layout.activity_msg, null, false, component);
  }

  public static ActivityMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from activity_msg.
    return (ActivityMsgBinding)bind(component, view, R.layout.activity_msg);
  }
}
