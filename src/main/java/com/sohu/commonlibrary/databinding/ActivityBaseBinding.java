/*
 * Base type for the activity_base binding, offering static factories that either inflate the
 * layout or bind an existing view. The short forms supply DataBindingUtil's default component and
 * delegate to the deprecated forms. Those pass the activity_base layout id to ViewDataBinding and
 * cast the result.
 */
package com.sohu.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.commonlibrary.R;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the result must be added to a view
    // hierarchy by the caller.
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflateDefault(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base, null, false, _bindingComponent);
  }

  /**
   * The root must carry the layout/activity_base_0 tag, or the mapper throws instead of binding.
   */
  public static ActivityBaseBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  public static ActivityBaseBinding bindWithComponent(@NonNull View root,
      @Nullable Object _bindingComponent) {
    return (ActivityBaseBinding)ViewDataBinding.bind(_bindingComponent, root, R.layout.activity_base);
  }
}
