/*
 * Gives typed access to the my-points tab layout's recycler view and blank page, and routes every
 * inflate or bind call through the data binding library. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated forms. Those forms call
 * inflateInternal or bind with R.layout.fragment_mypoints_tab. The library returns a subclass
 * instance that has already found both views and passed them up to the protected constructor.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;

public abstract class FragmentMypointsTabBinding extends ViewDataBinding {
  @NonNull
  public final SohuRecyclerView mypointsRecyclerView;

  @NonNull
  public final UIBlankPage blankPage;

  /**
   * Only subclasses call this; they look the views up first, and _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected FragmentMypointsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SohuRecyclerView mypointsRecyclerView, UIBlankPage blankPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mypointsRecyclerView = mypointsRecyclerView;
    this.blankPage = blankPage;
  }

  @NonNull
  public static FragmentMypointsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMypointsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMypointsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether inflation also adds the new root to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMypointsTabBinding>inflateInternal(inflater, R.layout.fragment_mypoints_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMypointsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view is returned detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentMypointsTabBinding>inflateInternal(inflater, R.layout.fragment_mypoints_tab, null, false, component);
  }

  public static FragmentMypointsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMypointsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the one the view came from, or the library cannot produce this
    // binding type and the cast fails.
    return (FragmentMypointsTabBinding)bind(component, view, R.layout.fragment_mypoints_tab);
  }
}
