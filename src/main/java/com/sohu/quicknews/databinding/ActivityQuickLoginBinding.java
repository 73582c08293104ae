/*
 * Holds typed references to the views of the activity_quick_login layout and offers static
 * factories that either inflate that layout or attach to an already inflated tree. Each overload
 * without a component argument passes DataBindingUtil's default component to the overload that
 * takes one. That overload hands the layout id to ViewDataBinding, which creates the concrete
 * binding. The view fields are final and are set once in the constructor.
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

import com.sohu.quicknews.R;

public abstract class ActivityQuickLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLoginType;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvServiceTerm;

  /**
   * Receives views that the concrete subclass has already looked up; _localFieldCount is the
   * number of observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected ActivityQuickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivHeader, ImageView ivLoginType, TextView tvLoginTips,
      TextView tvName, TextView tvPhoneLogin, TextView tvQuickLogin, TextView tvServiceTerm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivLoginType = ivLoginType;
    this.tvLoginTips = tvLoginTips;
    this.tvName = tvName;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvQuickLogin = tvQuickLogin;
    this.tvServiceTerm = tvServiceTerm;
  }

  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickLoginBinding>inflateInternal(inflater, R.layout.activity_quick_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickLoginBinding>inflateInternal(inflater, R.layout.activity_quick_login, null, false, component);
  }

  /**
   * The view must come from activity_quick_login, because that layout id is what bind passes on to
   * select the binding.
   */
  public static ActivityQuickLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuickLoginBinding)bind(component, view, R.layout.activity_quick_login);
  }
}
