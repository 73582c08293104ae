/*
 * Declares the data-binding class for the author filter list screen, exposing its list, blank page
 * and navigation views as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the activity_author_filter_list layout id.
 * ActivityAuthorFilterListBindingImpl maps the views and hands them to the constructor.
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
import com.sohu.uilib.widget.UINavigation;

public abstract class ActivityAuthorFilterListBinding extends ViewDataBinding {
  @NonNull
  public final SohuRecyclerView shrvList;

  @NonNull
  public final UIBlankPage uiBlank;

  @NonNull
  public final UINavigation uiNavigation;

  /**
   * _localFieldCount goes straight to the superclass; the views arrive already found and are
   * stored without checks.
   */
  protected ActivityAuthorFilterListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SohuRecyclerView shrvList, UIBlankPage uiBlank,
      UINavigation uiNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shrvList = shrvList;
    this.uiBlank = uiBlank;
    this.uiNavigation = uiNavigation;
  }

  @NonNull
  public static ActivityAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default binding component, then uses the overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the binding in one step, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityAuthorFilterListBinding>inflateInternal(inflater, R.layout.activity_author_filter_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthorFilterListBinding>inflateInternal(inflater, R.layout.activity_author_filter_list, null, false, component);
  }

  public static ActivityAuthorFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorFilterListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated; the cast assumes the view came from this layout.
    return (ActivityAuthorFilterListBinding)bind(component, view, R.layout.activity_author_filter_list);
  }
}
