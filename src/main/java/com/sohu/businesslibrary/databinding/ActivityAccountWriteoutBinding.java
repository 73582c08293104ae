/*
 * Data-binding class for the activity_account_writeout layout. Its twelve public view references
 * are set once through the constructor, and the static inflate and bind helpers create instances
 * from a LayoutInflater or from an already inflated View. The class is abstract: instances come
 * from ViewDataBinding.inflateInternal or bind, which resolve the concrete subclass for the layout
 * id, such as ActivityAccountWriteoutBindingImpl. The helpers that take no component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public abstract class ActivityAccountWriteoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ScrollView scvTips;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCurrentName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final UIButton tvWriteOutCancel;

  @NonNull
  public final TextView tvWriteOutConfirm;

  @NonNull
  public final UINavigation uiNavigation;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored in the field
   * with the matching name, so the argument order must match the subclass's super call.
   */
  protected ActivityAccountWriteoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mLlCoin, LinearLayout mLlTip, ScrollView mScvTips, TextView mTvCoin,
      TextView mTvCurrentName, TextView mTvName, TextView mTvTip, TextView mTvTip1, TextView mTvTip3,
      UIButton mTvWriteOutCancel, TextView mTvWriteOutConfirm, UINavigation uiNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCoin = mLlCoin;
    this.llTip = mLlTip;
    this.scvTips = mScvTips;
    this.tvCoin = mTvCoin;
    this.tvCurrentName = mTvCurrentName;
    this.tvName = mTvName;
    this.tvTip = mTvTip;
    this.tvTip1 = mTvTip1;
    this.tvTip3 = mTvTip3;
    this.tvWriteOutCancel = mTvWriteOutCancel;
    this.tvWriteOutConfirm = mTvWriteOutConfirm;
    this.uiNavigation = uiNavigation;
  }

  @NonNull
  public static ActivityAccountWriteoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountWriteoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountWriteoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here, and the layout id decides both which layout is inflated and
    // which binding subclass is created.
    return ViewDataBinding.<ActivityAccountWriteoutBinding>inflateInternal(inflater, R.layout.activity_account_writeout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountWriteoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityAccountWriteoutBinding>inflateInternal(inflater, R.layout.activity_account_writeout, null, false, component);
  }

  public static ActivityAccountWriteoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountWriteoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view hierarchy; the cast assumes the view was inflated from
    // activity_account_writeout.
    return (ActivityAccountWriteoutBinding)bind(component, view, R.layout.activity_account_writeout);
  }
}
