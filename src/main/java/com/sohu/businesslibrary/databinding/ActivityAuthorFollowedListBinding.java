/*
 * Defines the data-binding type for the followed-authors list screen, with the recycler list,
 * blank page and navigation bar as public final fields. The two non-deprecated inflate overloads
 * and the one-argument bind add the default binding component. Every path then reaches
 * ViewDataBinding with the activity_author_followed_list layout id. View lookup happens in
 * ActivityAuthorFollowedListBindingImpl, which passes the found views into this constructor.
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

public abstract class ActivityAuthorFollowedListBinding extends ViewDataBinding {
  @NonNull
  public final SohuRecyclerView shrvList;

  @NonNull
  public final UIBlankPage uiBlank;

  @NonNull
  public final UINavigation uiNavigation;

  /**
   * Stores the already resolved views; _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ActivityAuthorFollowedListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SohuRecyclerView shrvList, UIBlankPage uiBlank,
      UINavigation uiNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shrvList = shrvList;
    this.uiBlank = uiBlank;
    this.uiNavigation = uiNavigation;
  }

  @NonNull
  public static ActivityAuthorFollowedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the default component into the overload that uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthorFollowedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorFollowedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates this layout and returns its binding; the view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityAuthorFollowedListBinding>inflateInternal(inflater, R.layout.activity_author_followed_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorFollowedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attach false, so the root is detached and has no parent layout
    // params.
    return ViewDataBinding.<ActivityAuthorFollowedListBinding>inflateInternal(inflater, R.layout.activity_author_followed_list, null, false, component);
  }

  public static ActivityAuthorFollowedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorFollowedListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind; the view must be the root of this same layout.
    return (ActivityAuthorFollowedListBinding)bind(component, view, R.layout.activity_author_followed_list);
  }
}
