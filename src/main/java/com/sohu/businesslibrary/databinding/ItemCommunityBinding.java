/*
 * Declares the data-binding type for the community list item, exposing its selected-state image
 * and its community name text. The inflate and bind overloads that take no component fill in
 * DataBindingUtil's default component. They then route to ViewDataBinding's inflateInternal or
 * bind with the item_community layout ID, which return the binding for that layout. The field
 * values arrive from the subclass through the protected constructor.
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

public abstract class ItemCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView communityName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, passed through to
   * ViewDataBinding.
   */
  protected ItemCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, TextView tvCommunityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedImage = ivSelected;
    this.communityName = tvCommunityName;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityBinding>inflateInternal(inflater, R.layout.item_community, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityBinding>inflateInternal(inflater, R.layout.item_community, null, false, component);
  }

  public static ItemCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, bind carries no NonNull annotation, so callers should not assume a non-null
    // result.
    return (ItemCommunityBinding)bind(component, view, R.layout.item_community);
  }
}
