/*
 * Holds typed references to the like-list layout's recycler view and blank page, and offers static
 * entry points that inflate or bind that layout through the data binding library. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_like_list. The forms without a component
 * argument pass the default component from DataBindingUtil. The bind overloads wrap a view that
 * has already been inflated. The object returned is a subclass that has already found both views
 * and passed them up to the constructor.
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

public abstract class FragmentLikeListBinding extends ViewDataBinding {
  @NonNull
  public final SohuRecyclerView likeRecyclerView;

  @NonNull
  public final UIBlankPage blankPage;

  /**
   * Stores the two views handed over by the subclass; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected FragmentLikeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SohuRecyclerView likeRecyclerView, UIBlankPage blankPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeRecyclerView = likeRecyclerView;
    this.blankPage = blankPage;
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentLikeListBinding>inflateInternal(inflater, R.layout.fragment_like_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters until it is added to
    // one.
    return ViewDataBinding.<FragmentLikeListBinding>inflateInternal(inflater, R.layout.fragment_like_list, null, false, component);
  }

  public static FragmentLikeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLikeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_like_list; the layout id lets the
    // library pick the matching binding class.
    return (FragmentLikeListBinding)bind(component, view, R.layout.fragment_like_list);
  }
}
