/*
 * Abstract data-binding base for the activity_video layout, exposing its views as fields, with the
 * network view stub wrapped in a ViewStubProxy. Every static inflate and bind overload ends in the
 * data binding library's inflateInternal or bind with this layout id. Each uses the default
 * component unless one is passed, and casts the result to this type. The concrete instance is a
 * generated subclass such as ActivityVideoBindingImpl, which supplies the views.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;

public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView refreshToastText;

  @NonNull
  public final SohuRecyclerView recyclerView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final View statusView;

  /**
   * The views inside the stub exist only after the stub is inflated, so none of them is a field
   * here.
   */
  @NonNull
  public final ViewStubProxy networkStub;

  /**
   * _localFieldCount is the number of observable fields this binding tracks;
   * ActivityVideoBindingImpl passes 0.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView refreshToast, SohuRecyclerView rv, TextView tvComment,
      View viewStatus, ViewStubProxy vsNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = ivBack;
    this.refreshToastText = refreshToast;
    this.recyclerView = rv;
    this.commentText = tvComment;
    this.statusView = viewStatus;
    this.networkStub = vsNetwork;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload with the default component: no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library building a subclass of this type for R.layout.activity_video.
    return (ActivityVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from activity_video; binding uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
