/*
 * Declares the data-binding type for the feedback report dialog layout, exposing a cancel Button,
 * a UIDivider, a RecyclerView and three TextViews. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the widge_feed_back_report_dialog layout, and each bind
 * overload ends in the base bind with that layout id, which decides the concrete instance
 * returned. Overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the overload that takes one.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIDivider;

public abstract class WidgeFeedBackReportDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final UIDivider divider;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAdultContent;

  @NonNull
  public final TextView tvReportContact;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in the order cancelBtn, divider, rvContent, tvAdultContent, tvReportContact,
   * tvTitle. A subclass must pass them in exactly this order, because three of them share the
   * TextView type and a swap among those would still compile.
   */
  protected WidgeFeedBackReportDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, UIDivider divider, RecyclerView rvContent,
      TextView tvAdultContent, TextView tvReportContact, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.rvContent = rvContent;
    this.tvAdultContent = tvAdultContent;
    this.tvReportContact = tvReportContact;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WidgeFeedBackReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgeFeedBackReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged, so root supplies the layout params and,
    // when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<WidgeFeedBackReportDialogBinding>inflateInternal(inflater,R.layout.widge_feed_back_report_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static WidgeFeedBackReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgeFeedBackReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgeFeedBackReportDialogBinding>inflateInternal(inflater,R.layout.widge_feed_back_report_dialog, null, false, component);
  }

  public static WidgeFeedBackReportDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgeFeedBackReportDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from widge_feed_back_report_dialog.
    return (WidgeFeedBackReportDialogBinding)bind(component, view, R.layout.widge_feed_back_report_dialog);
  }
}
