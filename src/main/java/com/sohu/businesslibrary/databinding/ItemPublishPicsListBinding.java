/*
 * Declares the views of the item_publish_pics_list layout for the data binding library: two image
 * views, a delete image and a TextView named ivUploadError. The class is abstract. Its static
 * inflate and bind methods go through ViewDataBinding, which builds the binding for this layout
 * and returns it cast to this type. Overloads without a component argument fill in
 * DataBindingUtil's default component.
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

import com.sohu.businesslibrary.R;

public abstract class ItemPublishPicsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView ivUploadError;

  protected ItemPublishPicsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivContent, ImageView ivDelete, TextView ivUploadError) {
    // The local field count goes to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivContent = ivContent;
    this.ivDelete = ivDelete;
    this.ivUploadError = ivUploadError;
  }

  @NonNull
  public static ItemPublishPicsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishPicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return ViewDataBinding.<ItemPublishPicsListBinding>inflateInternal(inflater, R.layout.item_publish_pics_list, null, false, component);
  }

  @NonNull
  public static ItemPublishPicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishPicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout using root's layout params and binds the result with the given
    // component.
    return ViewDataBinding.<ItemPublishPicsListBinding>inflateInternal(inflater, R.layout.item_publish_pics_list, root, attachToRoot, component);
  }

  public static ItemPublishPicsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using the given binding component, passed as an Object.
   */
  @Deprecated
  public static ItemPublishPicsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view from the layout ID and component, then casts the result to
    // this type.
    return (ItemPublishPicsListBinding)bind(component, view, R.layout.item_publish_pics_list);
  }
}
