/*
 * Wraps the reply-list layout with fields for its recycler view and blank page, and supplies the
 * static inflate and bind entry points. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_reply_list. The overloads without a component first fetch DataBindingUtil's
 * default component. bind wraps an existing view through the base class's bind, and the resulting
 * object is a subclass that has already resolved both views before calling the protected
 * constructor.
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

public abstract class FragmentReplyListBinding extends ViewDataBinding {
  @NonNull
  public final SohuRecyclerView replyRecyclerView;

  @NonNull
  public final UIBlankPage blankPage;

  /**
   * The views come in already resolved from the subclass; the field count goes to the base class,
   * which keeps one listener slot per observed field.
   */
  protected FragmentReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SohuRecyclerView replyRecyclerView, UIBlankPage blankPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyRecyclerView = replyRecyclerView;
    this.blankPage = blankPage;
  }

  @NonNull
  public static FragmentReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the caller must add the returned root; root still supplies layout
    // parameters.
    return ViewDataBinding.<FragmentReplyListBinding>inflateInternal(inflater, R.layout.fragment_reply_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching return the root detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentReplyListBinding>inflateInternal(inflater, R.layout.fragment_reply_list, null, false, component);
  }

  public static FragmentReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_reply_list; the layout id selects the binding class, and
    // the cast relies on that match.
    return (FragmentReplyListBinding)bind(component, view, R.layout.fragment_reply_list);
  }
}
